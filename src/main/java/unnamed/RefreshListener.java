package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.io.File;

/**
 * The paste chain: each call pastes the next selected entry into the current folder; when none is
 * left the folder is reloaded and "move complete" / "copy complete" is shown.
 */
public final class RefreshListener {
    final FileListFragment fragment;
    private final byte kind;

    public RefreshListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void proceed() {
        FileListFragment t = fragment;
        if (t.selectedEntries == null) {
            return;
        }
        if (t.selectedEntries.isEmpty()) {
            if (t.isAdded()) {
                t.runMainActivityTask();
                t.refresh();
                Activity activity = t.activity;
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, t.moveMode ? R.string.move_complete : R.string.copy_complete, Toast.LENGTH_LONG).show();
                }
            }
            return;
        }
        File sel = t.firstSelectedFile();
        t.selectedEntries.remove(0);
        FileUtils3.setCurrentFile(sel, t.moveMode ? 1 : 0);
        new CopyTask(t, sel, this::proceed).execute(t.currentDir);
    }
}
