package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.Collections;

/**
 * A row of FileUtils3.showAppMenu, the older drawer's app popup (MainActivityAction with an app and a drawer
 * type in the first commit; the kept-out MainActivityAction.java is another class). No file shows its body;
 * each row is the built home's job of that name: 1 create shortcut places the app on the desktop (as
 * AddToHomeListener places a key), 2 hide/unhide, 3 lock/unlock, 4 uninstall and 5 properties (app info) are
 * the built drawer menu's MainActivity.listLongClickShowPopup options 2, 3, 1 and 0 (no list position here).
 */
public final class AppMenuAction implements Runnable {
    public final MainActivity activity;
    public final AppDetail app;
    public final int drawerType;
    public final byte kind;

    public AppMenuAction(MainActivity activity, AppDetail app, int drawerType, byte kind) {
        this.activity = activity;
        this.app = app;
        this.drawerType = drawerType;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                android.content.Context context = activity.getApplicationContext();
                ExecutorUtils2.execute(() -> {
                    MainActivity.placeOnDesktop(Collections.singletonList(app));
                    PreferenceHelper.setReloadApps(context, true);
                });
                return;
            }
            case 2:
                activity.listLongClickShowPopup(app, 2, -1);
                return;
            case 3:
                activity.listLongClickShowPopup(app, 3, -1);
                return;
            case 4:
                activity.listLongClickShowPopup(app, 1, -1);
                return;
            default:
                activity.listLongClickShowPopup(app, 0, -1);
        }
    }
}
