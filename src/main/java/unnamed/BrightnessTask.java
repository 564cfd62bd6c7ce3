package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * The brightness read back on the UI thread (MainActivityTask's default posts kind 2 with the
 * setting on its square-root curve): the control centre's brightness slider shows it.
 */
public final class BrightnessTask implements Runnable {
    public final MainActivity activity;
    public final int value;
    public final byte kind;

    public BrightnessTask(MainActivity activity, int value, byte kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && activity.controlCenter != null) {
            activity.controlCenter.brightnessFrame.bar.setValue(value);
        }
    }
}
