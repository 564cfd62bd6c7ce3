package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The callback DrawerSearchController is made with (StartupTask 4), made with the home; no file shows what it does. */
public final class DrawerSearchCallback {
    public final MainActivity activity;

    public DrawerSearchCallback(MainActivity activity) {
        this.activity = activity;
    }
}
