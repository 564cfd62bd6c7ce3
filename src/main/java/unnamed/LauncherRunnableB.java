package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * A state found off the UI thread, handed back to the home on it (LauncherTask's runOnUiThread).
 * Kind 2 is the Bluetooth adapter's on/off (LauncherTask 4): the control centre's Bluetooth tile
 * shows it, as ControlCenter.refreshTiles sets it. Kind 3 is LauncherTask 22's answer (no file shows what the
 * home does with it); kind 1's poster (StartupTask 4's onHomeReady) still waits in StartupTaskPending.
 */
public final class LauncherRunnableB implements Runnable {
    public final MainActivity activity;
    public final boolean value;
    public final byte kind;

    public LauncherRunnableB(MainActivity activity, boolean value, byte kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                if (this.activity.controlCenter != null) {
                    this.activity.controlCenter.tile("bluetooth").setOn(this.value);
                }
                return;
            case 1:
                // No file shows kind 1's work (StartupTask 4 hands it, once the home is ready, whether this is the first launch).
                return;
            case 3:
                // No file shows kind 3's work (LauncherTask 22 hands it whether the apps-and-games icon is placed).
                return;
        }
    }
}
