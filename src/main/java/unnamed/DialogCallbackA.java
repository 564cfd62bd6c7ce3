package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * The first of the startup dialog's two callbacks (DialogHelper.show, LauncherTask 25), made with the home; no file
 * shows what it does.
 */
public final class DialogCallbackA {
    public final MainActivity activity;

    public DialogCallbackA(MainActivity activity) {
        this.activity = activity;
    }
}
