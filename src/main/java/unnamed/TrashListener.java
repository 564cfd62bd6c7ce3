package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

/**
 * The move-to-bin chain: each call moves the next selected entry into the recycle bin
 * (moveToTrash); when none is left, half a second later the folder is reloaded and "Files moved to
 * bin" is shown unless selection mode is still on.
 */
public final class TrashListener {
    final FileListFragment fragment;
    private final byte kind;

    public TrashListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void proceed() {
        FileListFragment t = fragment;
        if (t.selectedEntries == null) {
            return;
        }
        if (!t.selectedEntries.isEmpty()) {
            t.moveToTrash();
            return;
        }
        t.homeView.postDelayed(() -> {
            if (t.isAdded()) {
                t.runMainActivityTask();
                t.refresh();
                Activity activity = t.activity;
                if (!t.selectionMode && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, R.string.fm_files_moved_to_bin, Toast.LENGTH_SHORT).show();
                }
            }
        }, 500L);
    }
}
