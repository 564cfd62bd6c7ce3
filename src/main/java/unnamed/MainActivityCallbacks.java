package unnamed;

import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Activity-side callbacks for dock icon loading and purchase results, all acting on the held
 * MainActivity. (The themed dock icon loading and the purchase result wait in
 * MainActivityCallbacksPending.) It is the home dock's host: HomeDock binds its icons and the apps
 * button through it, and its touch listeners open the apps with showDockBar.
 */
public final class MainActivityCallbacks implements DockHost {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    // homeB2: the dock's icons without a theme (the themed forms, loadShortcutIcon and
    // loadAppsIcon, wait in MainActivityCallbacksPending for ThemedIconUtils).
    public void bindIcon(DockItem2 item, ImageView view) {
        view.setImageDrawable(DockItemIconSource.load(activity, item));
    }

    public void bindAppsButton(ImageView view) {
        view.setImageResource(R.drawable.mi_dock_apps);
    }

    // The apps button (and a fling up on the dock) opens the apps: in this home, the start menu.
    public void showDockBar() {
        activity.openStartMenu();
    }
}
