/*
 * Dispatches on the stored byte code to one task on the held activity, and each branch returns
 * when done. Branches that read or change the item database, preferences or files hand their
 * visible effects to the UI thread by posting another runnable. Codes 16 and 19 post this class
 * again with codes 20 and 22, code 21 posts MainActivityTask 14 and code 28 posts MainActivityTask
 * 9. Codes 5 and 23 post ToggleIconRunnable, and the default branch posts DockUpdateRunnable. Code
 * 17 chains to code 23 through postDeferred, and code 27 schedules MainActivityTask3 on the
 * activity's timer.
 */
package unnamed;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.notifications.NotificationService;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/** Runs one of the launcher's {@link MainActivity} tasks, chosen by its action code. */
public final class MainActivityAction implements Runnable {
    /**
     * Selects the branch in run(): codes 0 to 28 each have a case, and any other value, including
     * negative bytes, reaches the default branch, which rebuilds the dock item list.
     */
    public final byte action;
    /**
     * Every branch reads or changes this activity, and it is passed on to each follow-up runnable
     * a branch posts, so those runnables act on the same instance.
     */
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each case ends in a return, so no branch falls through into the next one.
        switch (action) {
            case 0:
                LauncherStateHelper.loadStateFile(activity);
                return;
            case 1:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // The value comes from a static field, so it is whatever was last stored there
                    // at the moment this runs, not when the action was created.
                    int orientation = LauncherStateHelper.pendingOrientation;
                    // -2 means no orientation is pending
                    if (orientation != -2) {
                        activity.setRequestedOrientation(orientation);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                LauncherStateHelper.reset(activity, null);
                return;
            case 3:
                activity.ttl();
                return;
            case 4:
                // Both isViewReady and a non-null homeView are required, because the view field
                // can still be null when the activity reports itself ready.
                if (activity.isViewReady()) {
                    HomeScreenView homeView = activity.homeView;
                    if (homeView != null) {
                        homeView.refreshGrid();
                    }
                }
                return;
            case 5: {
                // getDefaultAdapter returns null on devices without Bluetooth, which is treated
                // here as disabled instead of failing.
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                boolean enabled = adapter != null && adapter.isEnabled();

                // The adapter state is read on the thread running this action, and only the icon
                // change is handed to the UI thread with ToggleIconRunnable mode 0.
                activity.runOnUiThread(new ToggleIconRunnable(activity, enabled, (byte) 0));
                return;
            }
            case 6:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ItemsListController controller = activity.itemsListController;
                    if (controller != null) {
                        controller.updateItemsList();
                    }
                    // The notification refresh runs whenever the activity is alive, even if there
                    // is no items controller to update.
                    NotificationService.refreshNotifications();
                    return;
                }
                return;
            case 7: {
                activity.prevLayer = false;
                Context context = activity.context;
                // The key is homeColumnsOwed plus the suffix from getScreenSizeSuffix, so each
                // screen size keeps its own flag and only the current one is set to false.
                PrefsHelper.getPrefs(context.getApplicationContext()).edit()
                        .putBoolean("homeColumnsOwed".concat(PreferenceHelper.getScreenSizeSuffix(context, false)), false)
                        .apply();
                return;
            }
            case 8:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // The title text is stored before applyTitle is called, and neither step runs
                    // once the activity is finishing or destroyed.
                    activity.settext = "Customize";
                    activity.applyTitle();
                    return;
                }
                return;
            case 9: {
                // findHomeScreenView can return null, and then no hidden-apps header is shown.
                HomeScreenView homeView = activity.findHomeScreenView();
                if (homeView != null) {
                    homeView.showHeader(activity.getString(R.string.hidden_apps));
                    return;
                }
                return;
            }
            case 10:
                activity.addState();
                return;
            case 11:
                Analytics.track("games_tip_open");
                // The event is tracked before the launch, so it is recorded whatever
                // startActivitySafely does with the GamesActivity intent.
                DialogUtils.startActivitySafely(activity, new Intent(activity, GamesActivity.class));
                return;
            case 12:
                if (activity.isViewReady()) {
                    // The screenshot target is resolved only when this runs, from the current
                    // value of activity.screenshotTarget.
                    DialogUtils.sendAction(activity, "com.system.request.screen.shot",
                            DialogUtils.resolveScreenshot(activity, activity.screenshotTarget));
                    return;
                }
                return;
            case 13:
                activity.resetLayout();
                return;
            case 14:
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.w.i.compareTo(wl3.RESUMED) >= 0) {
                    Bundle extras = HomeScreenSettingsActivity.collectPendingExtras(activity.context);
                    // The pending bundles are cleared right after collecting, whether or not a
                    // Bundle came back, so the same extras are not collected again on a later run.
                    HomeScreenSettingsActivity.pendingBundles.clear();
                    if (extras != null) {
                        activity.restoreState(extras);
                        return;
                    }
                    return;
                }
                return;
            case 15:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    MainActivity context = activity.context;
                    // A null context, or an unset isCustomiseIconPlaced flag (default false), adds
                    // the Customize icon on the ViewPager's current page, and AddIconCallback mode
                    // 0 gets the result.
                    if (context == null || !GridMath.getBoolean(context, "isCustomiseIconPlaced", false)) {
                        activity.addViewItem(new ViewItem(activity.getString(R.string.customize), "SystemIcon",
                                "launcher_customise", "launcher_customise", activity.viewPager.getCurrentItem()),
                                new AddIconCallback(activity, (byte) 0));
                        return;
                    }
                    return;
                }
                return;
            case 16: {
                // Removes the system icons of the theme, wallpaper and widgets entries
                int removed;
                // The lookups and deletes all happen while iconLock is held, and the UI refresh is
                // posted only after the lock is released.
                synchronized (activity.iconLock) {
                    String[] packages = {"computer.theme", "launcher_wallpaper", "launcher_widgets"};
                    removed = 0;
                    for (int index = 0; index < packages.length; index++) {
                        String packageName = packages[index];
                        for (ItemEntity item : (List<ItemEntity>) FileExplorerApp.getInstance().getItemDao()
                                .getViewItems(packageName)) {
                            // The type test ignores case, so items stored under these names with
                            // any other type are left in place.
                            if ("SystemIcon".equalsIgnoreCase(item.type)) {
                                FileExplorerApp.getInstance().getItemDao().deleteItem(item);
                                removed++;
                            }
                        }
                    }
                }

                if (removed > 0) {
                    // The refresh is posted once however many items went, e.g. two matching items
                    // give removed = 2 and one post; with none removed nothing is posted.
                    activity.runOnUiThread(new MainActivityAction(activity, (byte) 20));
                    return;
                }
                return;
            }
            case 17:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    MainActivity context = activity.context;
                    if (context == null || !GridMath.getBoolean(context, "is_apps_games_icon_placed", false)) {
                        // With the flag unset the icon check moves to code 23 and isPlacingIcons
                        // is left as it is; a set flag or a finishing or destroyed activity clears
                        // isPlacingIcons below.
                        activity.postDeferred(new MainActivityAction(activity, (byte) 23));
                        return;
                    }
                }

                activity.isPlacingIcons = false;
                return;
            case 18:
                activity.runOn();
                return;
            case 19: {
                // Removes the ad icons and the cached ad data
                boolean removed = false;

                // A failure anywhere in the query, deletes or cache cleanup is only logged, and
                // items already deleted still lead to the reload, because removed is set inside
                // the loop.
                try {
                    for (ItemEntity item : (List<ItemEntity>) vub.f(
                            (AppDatabase_Impl) FileExplorerApp.getInstance().getItemDao().database, true, false,
                            new ItemQuery("AppAdIcon", (byte) 25))) {
                        FileExplorerApp.getInstance().getItemDao().deleteItem(item);
                        removed = true;
                    }

                    MainActivity context = activity.context;
                    SharedPreferences preferences = PrefsHelper.getPrefs(context.getApplicationContext());
                    // Both keys are removed together, and the write happens only when at least one
                    // of them exists.
                    if (preferences.contains("last_ads_fetch_time") || preferences.contains("promotionAppPkg")) {
                        preferences.edit().remove("last_ads_fetch_time").remove("promotionAppPkg").apply();
                    }
                    // The two cached files are deleted whenever the branch gets this far, even if
                    // no ad item was found.
                    FileCache.delete(context, "cached_ads_response");
                    FileCache.delete(context, "saved_promotion_ad");
                } catch (Exception e) {
                    AppLog.e("MainActivity", e);
                }

                if (removed) {
                    activity.runOnUiThread(new MainActivityAction(activity, (byte) 22));
                    return;
                }
                return;
            }
            case 20:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.refreshLauncher();
                    return;
                }
                return;
            case 21: {
                MainActivity context = activity.context;
                if (GridMath.getBoolean(context, "launcherShowsWallpaper", false)) {
                    int wallpaperId = WallpaperIdUtils.getWallpaperId(context);
                    int appliedId = PrefsHelper.getPrefs(context.getApplicationContext()).getInt("appliedWallpaperId", 0);
                    // An appliedWallpaperId of 0 means none was recorded yet: the current id is
                    // stored and the branch ends without disabling or copying anything.
                    if (appliedId == 0) {
                        PreferenceHelper.setAppliedWallpaperId(context, wallpaperId);
                        return;
                    }

                    // Only a changed, nonzero id gets past here, e.g. applied 5 and current 7
                    // enters, while current 0 or current 5 does not.
                    if (wallpaperId != 0 && wallpaperId != appliedId) {
                        PreferenceHelper.setLauncherShowsWallpaper(context, false);
                        WallpaperIdUtils.setLocalWallpaper(context, false);
                        // Below API level 33 the system wallpaper is read and copied; on 33 and
                        // later the branch goes straight to the UI post.
                        if (Build.VERSION.SDK_INT < 33) {
                            // Keeps a copy of the current system wallpaper
                            try {
                                Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
                                // Only a BitmapDrawable with a bitmap is written, and other
                                // drawables leave the file, the stored path and appliedWallpaperId
                                // unchanged.
                                if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                                    File file = new File(context.getFilesDir(), "launcher_wallpaper.png");
                                    // try-with-resources closes the stream even if compress
                                    // throws, and the PNG format ignores the quality value 100.
                                    try (FileOutputStream stream = new FileOutputStream(file)) {
                                        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    }
                                    // The path and id are saved only after the file has been
                                    // written, so a failed write keeps the old appliedWallpaperId.
                                    PreferenceHelper.setLocalWallpaperPath(context, file.getAbsolutePath());
                                    PreferenceHelper.setAppliedWallpaperId(context, wallpaperId);
                                }
                            } catch (Exception | OutOfMemoryError e) {
                                // OutOfMemoryError is caught too, since reading or compressing a
                                // full wallpaper bitmap can exhaust memory, and the failure is
                                // only logged.
                                Log.w("LauncherWallpaper", "system wallpaper not copied: " + e.getMessage());
                            }
                        }

                        // The UI-thread task runs whether or not the copy worked, once the id has
                        // changed.
                        activity.runOnUiThread(new MainActivityTask(activity, (byte) 14));
                    }
                }

                return;
            }
            case 22:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.reloadDesktop();
                }

                return;
            case 23: {
                // Stops at the first launcher_apps_games item whose type is exactly SystemIcon;
                // unlike code 16, this match is case-sensitive.
                Iterator iterator = FileExplorerApp.getInstance().getItemDao().findViewItems("launcher_apps_games").iterator();
                boolean found = false;

                while (iterator.hasNext()) {
                    if ("SystemIcon".equals(((ItemEntity) iterator.next()).type)) {
                        found = true;
                        break;
                    }
                }

                // ToggleIconRunnable mode 2 is told whether such an icon exists, and false is sent
                // when the list is empty.
                activity.runOnUiThread(new ToggleIconRunnable(activity, found, (byte) 2));
                return;
            }
            case 24:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.refreshDrawer();
                    return;
                }
                return;
            case 25:
                activity.finalizeSetup();
                return;
            case 26:
                // pendingBundle is cleared even when the view is not ready and no permission
                // request is made.
                activity.pendingBundle = null;
                if (activity.isViewReady()) {
                    PermissionChecker.requestPermission(activity, new BannerCallback(activity), new BannerDismissCallback((byte) 0));
                    return;
                }
                return;
            case 27:
                try {
                    // MainActivityTask3 code 6 is posted to run 2000 ms later, and an exception
                    // while posting is logged rather than thrown.
                    activity.timer.postDelayed(new MainActivityTask3(activity, (byte) 6), 2000L);
                    return;
                } catch (Exception e) {
                    AppLog.e("MainActivity", e);
                    return;
                }
            case 28: {
                Context applicationContext = activity.getApplicationContext();
                // defaultWallpaperApplied is set once, only while it is still unset and
                // canApplyDefaultWallpaper agrees, and MainActivityTask code 9 is posted in every
                // case.
                if (!PrefsHelper.getPrefs(applicationContext.getApplicationContext()).getBoolean("defaultWallpaperApplied", false)
                        && WallpaperIdUtils.canApplyDefaultWallpaper(applicationContext)) {
                    PrefsHelper.getPrefs(applicationContext.getApplicationContext()).edit()
                            .putBoolean("defaultWallpaperApplied", true).apply();
                }

                activity.runOnUiThread(new MainActivityTask(activity, (byte) 9));
                return;
            }
            default: {
                MainActivity context = activity.context;
                String savedItems = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                        .getString("home_dock_items", null);
                ArrayList dockItems;
                // Without saved items a default list is built and saved: type 1 only with
                // telephony, then types 2 to 5, e.g. a device without telephony gets four items
                // and a phone five.
                if (savedItems == null) {
                    dockItems = new ArrayList<>(5);
                    if (context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                        dockItems.add(DockItem.ofType(1));
                    }

                    dockItems.add(DockItem.ofType(2));
                    dockItems.add(DockItem.ofType(3));
                    dockItems.add(DockItem.ofType(4));
                    dockItems.add(DockItem.ofType(5));
                    DockSaver.save(context, dockItems);
                } else {
                    dockItems = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray(savedItems);
                        for (int index = 0; index < array.length(); index++) {
                            // fromJson can return null, and such entries are skipped rather than
                            // added.
                            DockItem item = DockItem.fromJson(array.getJSONObject(index));
                            // Type 1 items are only kept on devices with telephony
                            if (item != null && (item.type != 1
                                    || context.getPackageManager().hasSystemFeature("android.hardware.telephony"))) {
                                dockItems.add(item);
                            }
                        }
                    } catch (Exception e) {
                        // Unreadable saved data keeps the items parsed so far
                    }
                }

                // The list handed to the UI thread can be empty, for example when the saved JSON
                // fails at its first entry.
                activity.runOnUiThread(new DockUpdateRunnable(activity, dockItems, (byte) 0));
            }
        }
    }
}
