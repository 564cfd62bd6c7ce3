/*
 * Reports a rename's result on the UI thread. A failure shows a short toast unless the activity is
 * finishing or destroyed. A success has both the old path and the new path scanned, then reloads
 * the fragment's folder.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.io.File;

/** Back on the UI thread after a rename: reloads the folder, or says the rename failed. */
public final class RenameResultRunnable implements Runnable {
    public final Activity activity;
    public final FileListFragment fragment;
    public final Exception error;
    public final boolean renamed;
    public final RenameCallback callback;
    public final File file;
    public final String name;
    public final File target;

    public RenameResultRunnable(Activity activity, FileListFragment fragment, Exception error, boolean renamed,
                                RenameCallback callback, File file, String name, File target) {
        this.activity = activity;
        this.fragment = fragment;
        this.error = error;
        this.renamed = renamed;
        this.callback = callback;
        this.file = file;
        this.name = name;
        this.target = target;
    }

    @Override
    public void run() {
        // Either flag marks a failure, so a true result that comes with a recorded exception still
        // shows the toast.
        if (!renamed || error != null) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Toast.makeText(activity, R.string.fm_rename_failed, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        FileUtils3.scanFile(activity, file);
        FileUtils3.scanFile(activity, target);
        // The reload is skipped when the fragment is no longer attached by the time the result
        // arrives.
        if (fragment.isAdded()) {
            fragment.refresh();
        }
    }
}
