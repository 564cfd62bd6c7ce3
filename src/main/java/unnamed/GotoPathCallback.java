/*
 * Handles a path typed for "go to" in a FileListFragment: an existing directory clears the
 * selection, is loaded and shows the list, while anything else gets a not-found toast.
 */
package unnamed;

import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.io.File;

/** "Go to": opens the typed folder, or says it does not exist. */
public final class GotoPathCallback {
    public final FileListFragment fragment;
    public final byte kind;

    public GotoPathCallback(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onPath(String path) {
        File dir = new File(path);
        // isDirectory is false both for a missing path and for a plain file, so both show the
        // toast.
        if (dir.isDirectory()) {
            fragment.resetSelection();
            fragment.loadDirectory(dir, null);
            fragment.showList();
        } else {
            Toast.makeText(fragment.activity, R.string.fm_path_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
