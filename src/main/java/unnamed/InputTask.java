/*
 * Walks the folder tree under dir breadth-first on the calling thread, collecting each file and
 * folder whose name contains the input, ignoring case. When the walk ends, the matches replace the
 * fragment's entries on the UI thread, and the adapter is refreshed.
 */
package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

/** Searches the folder tree under dir for names containing the input, then shows the matches. */
public final class InputTask implements Runnable {
    public final FileListFragment fragment;
    public final File dir;
    public final Activity activity;
    public final String input;
    public final byte kind;

    public InputTask(FileListFragment fragment, File dir, Activity activity, String input, byte kind) {
        this.fragment = fragment;
        this.dir = dir;
        this.activity = activity;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both sides are lowercased with Locale.ROOT, so matching doesn't change with the device
        // language.
        String query = input.toLowerCase(Locale.ROOT);
        ArrayList<FileListEntry> found = new ArrayList<>();
        LinkedList<File> queue = new LinkedList<>();
        queue.add(dir);
        // An empty input skips the walk, so the list shows empty rather than everything.
        while (!queue.isEmpty() && !query.isEmpty()) {
            File[] children = queue.removeFirst().listFiles();
            // listFiles gives null for an unreadable folder, which is skipped without ending the
            // search.
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.getName().toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(new FileListEntry(child));
                }
                // A matching folder is both listed and searched further.
                if (child.isDirectory()) {
                    queue.add(child);
                }
            }
        }
        fragment.runOnUi(() -> {
            FileListAdapter adapter = fragment.adapter;
            fragment.entries.clear();
            fragment.entries.addAll(found);
            adapter.entries = fragment.entries;
            // snapshot gets its own copy, so later edits to entries leave it as it is.
            adapter.snapshot = new ArrayList<>(fragment.entries);
            fragment.updateEmptyState(found.isEmpty());
            adapter.notifyDataSetChanged();
        });
    }
}
