package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.callbacks.AddItemsCallback;

/**
 * Hears whether the home placed a system icon it was asked to add (MainActivity.addShortcut).
 * Kind 0 is the Customize icon LauncherTask 14 places once: its "isCustomiseIconPlaced" flag (the
 * one that case reads through Geometry.getBoolean) is recorded once the icon found a cell.
 */
public final class LauncherRunnableD implements AddItemsCallback {
    public final MainActivity activity;
    public final byte kind;

    public LauncherRunnableD(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(boolean isAdded) {
        switch (this.kind) {
            case 0:
                if (isAdded) {
                    Geometry.putBoolean(PrefsHelper.getPreferences(this.activity.getApplicationContext()), "isCustomiseIconPlaced", true);
                }
                return;
        }
    }
}
