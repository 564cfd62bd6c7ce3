package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

/**
 * Background work of the home-screen settings, chosen by kind. Kind 13 reads the stored "Swipe
 * down" action and hands it to the screen (MultiTaskRunnable 2) with whether it opens a panel.
 */
public final class JumpStepTask implements Runnable {
    public final HomeScreenSettingsActivity activity;
    public final int requestCode;
    public final byte kind;

    public JumpStepTask(HomeScreenSettingsActivity activity, int requestCode, byte kind) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                SettingsCallback current = FileExplorerApp.getDatabase().findGesture("Swipe down");
                boolean panel = HomeScreenSettingsActivity.isControlCenterAction(current);
                activity.runOnUiThread(new MultiTaskRunnable(activity, requestCode, panel ? current.label : null, panel, current));
                return;
            }
        }
    }
}
