/*
 * Reacts to edits of a file list fragment's text fields, chosen by kind. Kind 0 asks the fragment
 * to rebuild its breadcrumbs, and any other kind filters the adapter's snapshot into the entries
 * it shows.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.mh.xiaomilauncher.model.FileListEntry;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Kind 0 watches the address field and rebuilds the breadcrumbs from it; kind 1 watches the
 * search field and shows only the entries of the folder whose names contain the query.
 */
public final class TextChangeWatcher implements TextWatcher {
    private final FileListFragment fragment;
    private final byte kind;

    public TextChangeWatcher(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            fragment.updateBreadcrumbs();
            return;
        }
        FileListAdapter adapter = fragment.adapter;
        // There is nothing to filter until the adapter and its snapshot exist.
        if (adapter == null || adapter.snapshot == null) {
            return;
        }
        // Matching ignores case and outer spaces, and an empty query shows every entry. For
        // example, " PIC " matches "vacation_pic.jpg".
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList shown = new ArrayList<>();
        for (Object o : adapter.snapshot) {
            FileListEntry entry = (FileListEntry) o;
            if (query.isEmpty() || String.valueOf(entry.getName()).toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(entry);
            }
        }
        // Only entries is replaced and snapshot stays whole, so a shorter query widens the list
        // again.
        adapter.entries = shown;
        adapter.notifyDataSetChanged();
    }
}
