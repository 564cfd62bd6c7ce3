package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

/**
 * Runs on the UI thread when the first commit's settings backup (DispatchTask2 case 21, kind 1) ends:
 * source is that task (its target the settings screen); says whether the backup was written.
 */
public final class BackupResultTask implements Runnable {
    public final byte kind;
    public final Object source;
    public final boolean success;

    public BackupResultTask(byte kind, Object source, boolean success) {
        this.kind = kind;
        this.source = source;
        this.success = success;
    }

    @Override
    public void run() {
        Activity activity = (Activity) ((DispatchTask2) source).target;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ToastMaker.makeText(activity, success ? R.string.backup_done : R.string.something_went_wrong, Toast.LENGTH_LONG).show();
    }
}
