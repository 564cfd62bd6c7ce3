/*
 * Runs one launcher action on a MainActivity, chosen by the byte code given at construction. Some
 * codes do database, preference or wallpaper work and then hand a result or a follow-up back
 * through runOnUiThread, often as another LauncherTask: code 15 may schedule 20, 18 may schedule
 * 21, and 16 may queue 22 through runInBackground. Many branches first check that the activity is
 * neither finishing nor destroyed and do nothing if it is.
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
import androidx.lifecycle.Lifecycle;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.adapters.StartMenuGridAdapter;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.notifications.NotificationService;

import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class LauncherTask implements Runnable {
    /**
     * Selects the switch branch in run; codes without a case of their own, such as 11, take the
     * default branch.
     */
    public final byte code;
    public final MainActivity activity;

    public LauncherTask(MainActivity mainActivity, byte b) {
        this.code = b;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity;
        boolean running;
        switch (this.code) {
            case 0:
                ThemeCustomizer.show(this.activity);
                return;
            case 1:
                mainActivity = this.activity;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    // A pending value of -2 leaves the requested orientation unchanged.
                    int orientation = ThemeCustomizer.pendingMode;
                    if (orientation != -2) {
                        mainActivity.setRequestedOrientation(orientation);
                    }
                }
                return;
            case 2:
                ThemeCustomizer.applyStyleToActivity(this.activity, null);
                return;
            case 4:
                mainActivity = this.activity;
                running = MainActivity.active;
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                // Bluetooth state is read on the current thread and only the resulting flag goes
                // to the UI runnable; a device with no adapter counts as disabled.
                mainActivity.runOnUiThread(new LauncherRunnableB(mainActivity, defaultAdapter != null && defaultAdapter.isEnabled(), (byte) 2));
                return;
            case 24:
                this.activity.reloadDock();
                return;
            case 3:
                this.activity.refreshHome();
                return;
            case 6:
                mainActivity = this.activity;
                running = MainActivity.active;
                mainActivity.columnsUpdating = false;
                Context context = mainActivity.instance;
                // The owed-columns flag is stored per screen size, so the key is "homeColumnsOwed"
                // plus the suffix for this screen, and only that screen's flag is cleared.
                PrefsHelper.getPreferences(context.getApplicationContext()).edit().putBoolean("homeColumnsOwed".concat(PreferenceHelper.getScreenSizeSuffix(context, false)), false).apply();
                return;
            case 8:
                mainActivity = this.activity;
                running = MainActivity.active;
                HomeScreenView homeScreenView = mainActivity.getHomeScreenView();
                // With no home screen view, the hidden apps section is simply not opened.
                if (homeScreenView != null) {
                    homeScreenView.openSection(mainActivity.getString(R.string.hidden_apps));
                    return;
                }
                return;
            case 28:
                mainActivity = this.activity;
                running = MainActivity.active;
                MainActivity dockActivity = mainActivity;
                String string = PreferenceManager.getDefaultSharedPreferences(dockActivity.getApplicationContext()).getString("home_dock_items", null);
                ArrayList dockItems;
                // With no saved dock, a default dock is built and saved. Item types 2 to 5 are
                // always added, and type 1 only with telephony, so a device without telephony gets
                // four items.
                if (string == null) {
                    dockItems = new ArrayList(5);
                    if (dockActivity.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                        dockItems.add(DockItem2.create(1));
                    }
                    dockItems.add(DockItem2.create(2));
                    dockItems.add(DockItem2.create(3));
                    dockItems.add(DockItem2.create(4));
                    dockItems.add(DockItem2.create(5));
                    DockStorage.save(PreferenceManager.getDefaultSharedPreferences(dockActivity.getApplicationContext()), dockItems);
                } else {
                    dockItems = new ArrayList();
                    try {
                        JSONArray jSONArray = new JSONArray(string);
                        for (int i = 0; i < jSONArray.length(); i++) {
                            DockItem2 dockItem = DockItem2.fromJson(jSONArray.getJSONObject(i));
                            // Saved items that fail to parse to an item are dropped, as are type-1
                            // items on a device without telephony.
                            if (dockItem != null && (dockItem.type != 1 || dockActivity.getPackageManager().hasSystemFeature("android.hardware.telephony"))) {
                                dockItems.add(dockItem);
                            }
                        }
                    } catch (Exception unused) {
                        // keep the items parsed so far
                    }
                }
                // The list is built off the UI path and handed to the UI thread to show.
                mainActivity.runOnUiThread(new LauncherRunnableC(mainActivity, dockItems, (byte) 0));
                return;
            case 15:
                mainActivity = this.activity;
                running = MainActivity.active;
                int removedCount;
                // Deletions run under dbLock. Only rows of the three packages whose type equals
                // "SystemIcon", ignoring case, are removed and counted.
                synchronized (mainActivity.dbLock) {
                    removedCount = 0;
                    for (String str : new String[]{"computer.theme", "launcher_wallpaper", "launcher_widgets"}) {
                        for (ViewItemTable row : (List<ViewItemTable>) FileExplorerApp.getDatabase().viewItemDao().getItemByPkg(str)) {
                            if ("SystemIcon".equalsIgnoreCase(row.type)) {
                                FileExplorerApp.getDatabase().viewItemDao().delete(row);
                                removedCount++;
                            }
                        }
                    }
                }
                // The home screen is refreshed through code 20 only when at least one row was
                // removed.
                if (removedCount > 0) {
                    mainActivity.runOnUiThread(new LauncherTask(mainActivity, (byte) 20));
                }
                return;
            case 18:
                mainActivity = this.activity;
                running = MainActivity.active;
                boolean removedAds = false;
                try {
                    // Every "AppAdIcon" row is deleted, and one deletion is enough to request a
                    // refresh.
                    for (ViewItemTable row : (List<ViewItemTable>) FileExplorerApp.getDatabase().viewItemDao().getItemsByType("AppAdIcon")) {
                        FileExplorerApp.getDatabase().viewItemDao().delete(row);
                        removedAds = true;
                    }
                    Context adContext = mainActivity.instance;
                    SharedPreferences preferences = PrefsHelper.getPreferences(adContext.getApplicationContext());
                    // The two ad keys are removed together if either one is present.
                    if (preferences.contains("last_ads_fetch_time") || preferences.contains("promotionAppPkg")) {
                        preferences.edit().remove("last_ads_fetch_time").remove("promotionAppPkg").apply();
                    }
                    CacheCleaner.delete(adContext, "cached_ads_response");
                    CacheCleaner.delete(adContext, "saved_promotion_ad");
                } catch (Exception e) {
                    // A failure partway is only logged; rows already deleted still trigger the
                    // code 21 refresh below.
                    AppLog.logError("MainActivity", e);
                }
                if (removedAds) {
                    mainActivity.runOnUiThread(new LauncherTask(mainActivity, (byte) 21));
                }
                return;
            case 14:
                mainActivity = this.activity;
                running = MainActivity.active;
                // The customize shortcut is placed on the current pager page unless the placed
                // flag is set; a null instance counts as not placed.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && (mainActivity.instance == null || !Geometry.getBoolean(mainActivity.instance, "isCustomiseIconPlaced", false))) {
                    mainActivity.addShortcut(new ViewItem(mainActivity.getString(R.string.customize), "SystemIcon", "launcher_customise", "launcher_customise", mainActivity.viewPager.getCurrentItem()), new LauncherRunnableD(mainActivity, (byte) 0));
                    return;
                }
                return;
            case 9:
                mainActivity = this.activity;
                running = MainActivity.active;
                mainActivity.closeOverlays();
                return;
            case 20:
                mainActivity = this.activity;
                running = MainActivity.active;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.refreshHome();
                    return;
                }
                return;
            case 21:
                mainActivity = this.activity;
                running = MainActivity.active;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.refreshHome();
                    return;
                }
                return;
            case 12:
                this.activity.refreshLayout();
                return;
            case 17:
                mainActivity = this.activity;
                running = MainActivity.active;
                mainActivity.applyPendingChanges();
                return;
            case 23:
                mainActivity = this.activity;
                running = MainActivity.active;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.refreshWidgets();
                    return;
                }
                return;
            case 27:
                mainActivity = this.activity;
                running = MainActivity.active;
                Context applicationContext = mainActivity.getApplicationContext();
                // The applied flag is set only when applyDefaultWallpaper returns true, so a
                // failed attempt runs again next time. The UI follow-up is posted either way.
                if (!PrefsHelper.getPreferences(applicationContext.getApplicationContext()).getBoolean("defaultWallpaperApplied", false) && WallpaperUtils.applyDefaultWallpaper(applicationContext)) {
                    PrefsHelper.getPreferences(applicationContext.getApplicationContext()).edit().putBoolean("defaultWallpaperApplied", true).apply();
                }
                mainActivity.runOnUiThread(new MainActivityTask(mainActivity, (byte) 8));
                return;
            case 19:
                mainActivity = this.activity;
                running = MainActivity.active;
                Context wallpaperContext = mainActivity.instance;
                // Compares the system wallpaper id with the one last recorded. A stored 0 means
                // nothing is recorded yet, so the current id is saved and nothing else happens.
                // For example, stored 5 and current 7 stops showing the launcher wallpaper. A
                // current id of 0, or one equal to the stored id, changes nothing.
                if (Geometry.getBoolean(wallpaperContext, "launcherShowsWallpaper", false)) {
                    int wallpaperId = WallpaperUtils.wallpaperId(wallpaperContext);
                    int appliedId = PrefsHelper.getPreferences(wallpaperContext.getApplicationContext()).getInt("appliedWallpaperId", 0);
                    if (appliedId == 0) {
                        PreferenceHelper.setAppliedWallpaperId(wallpaperContext, wallpaperId);
                        return;
                    }
                    if (wallpaperId != 0 && wallpaperId != appliedId) {
                        PreferenceHelper.setLauncherShowsWallpaper(wallpaperContext, false);
                        WallpaperUtils.setDefaultWallpaperFlag(wallpaperContext, false);
                        // Below API 33, the system wallpaper bitmap is copied to
                        // launcher_wallpaper.png in app files. The path and new id are recorded
                        // only after a successful write.
                        if (Build.VERSION.SDK_INT < 33) {
                            try {
                                Drawable drawable = WallpaperManager.getInstance(wallpaperContext).getDrawable();
                                if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
                                    File wallpaperFile = new File(wallpaperContext.getFilesDir(), "launcher_wallpaper.png");
                                    FileOutputStream fileOutputStream = new FileOutputStream(wallpaperFile);
                                    try {
                                        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                        fileOutputStream.close();
                                        PreferenceHelper.setLocalWallpaperPath(wallpaperContext, wallpaperFile.getAbsolutePath());
                                        PreferenceHelper.setAppliedWallpaperId(wallpaperContext, wallpaperId);
                                    } catch (Throwable t) {
                                        try {
                                            fileOutputStream.close();
                                        } catch (Throwable suppressed) {
                                            t.addSuppressed(suppressed);
                                        }
                                        throw t;
                                    }
                                }
                            } catch (Exception | OutOfMemoryError e) {
                                Log.w("LauncherWallpaper", "system wallpaper not copied: " + e.getMessage());
                            }
                        }
                        mainActivity.runOnUiThread(new MainActivityTask(mainActivity, (byte) 12));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                mainActivity = this.activity;
                running = MainActivity.active;
                Analytics.logEvent("games_tip_open");
                mainActivity.startActivitySafely(new Intent(mainActivity, GamesActivity.class));
                return;
            case 7:
                mainActivity = this.activity;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.pendingSettingsSection = "Customize";
                    mainActivity.openSettings();
                    return;
                }
                return;
            case 26:
                mainActivity = this.activity;
                running = MainActivity.active;
                mainActivity.getClass();
                try {
                    // The StartupTask is delayed by 2000 ms on the activity's handler. A failure
                    // to post is logged rather than thrown.
                    mainActivity.handler.postDelayed(new StartupTask(mainActivity, (byte) 6), 2000L);
                    return;
                } catch (Exception e) {
                    AppLog.logError("MainActivity", e);
                    return;
                }
            case 5:
                mainActivity = this.activity;
                running = MainActivity.active;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    // The start menu adapter is refreshed only if it exists, while notifications
                    // are refreshed whenever the activity is alive.
                    StartMenuGridAdapter explorerAdapterBase = mainActivity.startMenuAdapter;
                    if (explorerAdapterBase != null) {
                        explorerAdapterBase.notifyDataSetChanged();
                    }
                    NotificationService.refreshAll();
                    return;
                }
                return;
            case 13:
                mainActivity = this.activity;
                running = MainActivity.active;
                // Pending settings are applied only while the activity is at least RESUMED. The
                // shared extras map is cleared after collection even when no bundle results.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && mainActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    Bundle bundle = HomeScreenSettingsActivity.collectPendingExtras(mainActivity.instance);
                    HomeScreenSettingsActivity.pendingExtras.clear();
                    if (bundle != null) {
                        mainActivity.applySettings(bundle);
                        return;
                    }
                    return;
                }
                return;
            case 16:
                mainActivity = this.activity;
                running = MainActivity.active;
                // If the apps and games icon isn't marked as placed, the database check runs in
                // the background as code 22. Otherwise placingAppsGamesIcon is reset here, and on
                // the code 22 path it stays set.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && (mainActivity.instance == null || !Geometry.getBoolean(mainActivity.instance, "is_apps_games_icon_placed", false))) {
                    mainActivity.runInBackground(new LauncherTask(mainActivity, (byte) 22));
                    return;
                }
                mainActivity.placingAppsGamesIcon = false;
                return;
            case 22:
                mainActivity = this.activity;
                running = MainActivity.active;
                mainActivity.getClass();
                boolean noSystemIcon = false;
                // The scan stops at the first "SystemIcon" row (exact case) for the apps and games
                // package. An empty result sets noSystemIcon, so the UI runnable gets false.
                Iterator gameIterator = FileExplorerApp.getDatabase().viewItemDao().getItemByPkg("launcher_apps_games").iterator();
                while (true) {
                    if (gameIterator.hasNext()) {
                        if ("SystemIcon".equals(((ViewItemTable) gameIterator.next()).type)) {
                            break;
                        }
                    } else {
                        noSystemIcon = true;
                        break;
                    }
                }
                mainActivity.runOnUiThread(new LauncherRunnableB(mainActivity, !noSystemIcon, (byte) 3));
                return;
            case 25:
                mainActivity = this.activity;
                running = MainActivity.active;
                // pendingDialog is cleared whether or not the dialog is then shown.
                mainActivity.pendingDialog = null;
                if (mainActivity.isReady()) {
                    DialogHelper.show(mainActivity, new DialogCallbackA(mainActivity), new DialogCallbackB((byte) 0));
                    return;
                }
                return;
            default:
                // Shows the startup dialog only when the activity reports it is ready.
                mainActivity = this.activity;
                running = MainActivity.active;
                if (mainActivity.isReady()) {
                    mainActivity.showStartupDialog();
                    return;
                }
                return;
        }
    }
}
