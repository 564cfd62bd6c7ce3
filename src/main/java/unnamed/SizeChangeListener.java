package unnamed;

import android.app.Activity;

/**
 * What the settings' size dialog (DialogHelper.showDialog, DispatchTask2 20) tells of a change: made with the
 * settings screen and a flag; no file shows what it does with a change.
 */
public final class SizeChangeListener {
    public final Activity activity;
    public final boolean flag;

    public SizeChangeListener(Activity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }
}
