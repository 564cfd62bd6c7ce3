/*
 * Filters a list adapter as text is typed. After each change the adapter is refilled with the
 * items of the full list whose search text contains the query, and the list is told of the new
 * items once.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import java.util.List;
import java.util.Locale;

/** Keeps in the adapter only the items of all that match the typed text; kind 1: world clock zones by searchText. */
public final class FilterWatcher implements TextWatcher {
    public final ArrayAdapter adapter;
    public final List all;
    public final byte kind;

    public FilterWatcher(ArrayAdapter adapter, List all, byte kind) {
        this.adapter = adapter;
        this.all = all;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterTextChanged(Editable s) {
        // The query is trimmed and lowercased with the default locale; an empty query keeps every
        // item.
        String query = s.toString().trim().toLowerCase(Locale.getDefault());
        // Notifications stay off during the clear and the adds, so the list is told once, at the
        // end, instead of after each change.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (Object item : all) {
            if (query.isEmpty() || ((ZoneEntry) item).searchText.contains(query)) adapter.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}
