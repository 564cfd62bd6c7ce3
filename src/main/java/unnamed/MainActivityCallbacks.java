package unnamed;

import android.content.SharedPreferences;

import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * Activity-side callbacks for dock icon loading and purchase results, all acting on the held
 * MainActivity. (The themed dock icon loading waits in MainActivityCallbacksPending.) It is the home dock's host: HomeDock binds its icons and the apps
 * button through it, and its touch listeners open the apps with showDockBar.
 */
public final class MainActivityCallbacks implements DockHost, PurchaseListener {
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

    @Override // unnamed.PurchaseListener
    public void onPurchaseResult(CellState resultHolder) {
        // Only response code 0 marks ads as removed; any other result leaves the flag and
        // preferences untouched.
        if (resultHolder.responseCode == 0) {
            // The static flag is set first, so this process sees it even before apply finishes its
            // asynchronous write.
            MainActivity.isAdRemoved = true;
            com.mh.xiaomilauncher.activity.MainActivity activity = this.activity;
            // Mode 0 is MODE_PRIVATE, the activity's own preferences file.
            SharedPreferences.Editor editSP = activity.mainActivity.getPreferences(0).edit();
            editSP.putBoolean("isAdRemoved", true);
            editSP.apply();
            // runOnUiThread runs the task at once when already on the UI thread, otherwise posts
            // it.
            activity.runOnUiThread(new UiTaskRunnable2(this, (byte) 6));
        }
    }
}
