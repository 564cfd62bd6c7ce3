package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.io.File;

/**
 * The delete chain inside the recycle bin: each call deletes the next selected entry for good;
 * when none is left the folder is reloaded and "Files deleted" is shown.
 */
public final class DeleteListener {
    final FileListFragment fragment;
    private final byte kind;

    public DeleteListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void proceed() {
        FileListFragment t = fragment;
        if (t.selectedEntries == null) {
            return;
        }
        if (t.selectedEntries.isEmpty()) {
            t.runMainActivityTask();
            t.refresh();
            Activity activity = t.activity;
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                Toast.makeText(activity, R.string.fm_files_deleted, Toast.LENGTH_LONG).show();
            }
            return;
        }
        File sel = t.firstSelectedFile();
        t.selectedEntries.remove(0);
        delete(sel);
    }

    /** Deletes the file off the UI thread, then goes on with the next one. */
    public void delete(File file) {
        new Thread(() -> {
            FileUtils3.deleteRecursive(fragment, file);
            fragment.runOnUi(this::proceed);
        }).start();
    }
}
