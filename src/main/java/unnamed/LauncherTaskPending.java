package unnamed;

// (homeP: cases 9, 12, 17, 19, 20, 21, 23 and 27 came back; homeP2: 5, 7, 13, 26 and default.)
// (pendS: 15, the theme/wallpaper/widgets system icons removed.)

// (pendAD: 4, the Bluetooth state to the control centre's tile; 14, the Customize icon; 18, the remove-ads sweep.)

// Cases of LauncherTask.run(), kept verbatim but out of the build (on the exclusion list). What stays and why:
// 11: the screenshot request: StorageUtils.sendRequest/buildRequestData (what data the
//     "com.system.request.screen.shot" broadcast carries, and who receives it) no file shows: an invented
//     protocol; PanelActionListener 12 posts 11 and reaches LauncherTask's default until then.
// 16, 22: the apps-and-games icon check: 22 hands its answer to LauncherRunnableB kind 3, whose body (what the
//     home does with it) no file shows (MainActivityAction's ToggleIconRunnable 2 neither); 16 runs 22 through
//     runInBackground, so without 22 it would reach LauncherTask's default.
// 25: the startup dialog: DialogHelper.show(activity, DialogCallbackA, DialogCallbackB 0): the dialog and its
//     two callbacks are in no file.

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

/**
 * Each code selects one action. Cases 4, 15, 18, 19, 22, 27 and 28 hand their result to the UI
 * thread with runOnUiThread. Codes 20, 21 and 22 are also queued by other cases here.
 */
public final class LauncherTaskPending implements Runnable {
    public final byte code;
    public final MainActivity activity;

    public LauncherTaskPending(MainActivity mainActivity, byte b) {
        this.code = b;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity;
        boolean running;
        switch (this.code) {
            case 11:
                mainActivity = this.activity;
                running = MainActivity.isRunning;
                if (mainActivity.isReady()) {
                    File file = StorageUtils.baseDir;
                    StorageUtils.sendRequest(mainActivity, "com.system.request.screen.shot", StorageUtils.buildRequestData(mainActivity, mainActivity.screenshotTarget));
                    return;
                }
                return;
            case 16:
                mainActivity = this.activity;
                running = MainActivity.isRunning;
                // A null instance skips the placed-flag check. When the icon is already placed or
                // the activity is ending, the in-progress flag is cleared here instead.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && (mainActivity.instance == null || !Geometry.getBoolean(mainActivity.instance, "is_apps_games_icon_placed", false))) {
                    mainActivity.runInBackground(new LauncherTask(mainActivity, (byte) 22));
                    return;
                }
                mainActivity.placingAppsGamesIcon = false;
                return;
            case 22:
                mainActivity = this.activity;
                running = MainActivity.isRunning;
                mainActivity.getClass();
                // The loop sets this to true only when no row for the package has type SystemIcon.
                // This comparison is case-sensitive, unlike code 15.
                boolean noSystemIcon = false;
                Iterator gameIterator = FileExplorerApp.getInstance().getRepository().getItemsByPackage("launcher_apps_games").iterator();
                while (true) {
                    if (gameIterator.hasNext()) {
                        if ("SystemIcon".equals(((DesktopRow) gameIterator.next()).itemType)) {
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
                running = MainActivity.isRunning;
                // The pending dialog is dropped even when the activity is not ready to show it.
                mainActivity.pendingDialog = null;
                if (mainActivity.isReady()) {
                    DialogHelper.show(mainActivity, new DialogCallbackA(mainActivity), new DialogCallbackB((byte) 0));
                    return;
                }
                return;
        }
    }
}
