package unnamed;

// (homeP: cases 9, 12, 17, 19, 20, 21, 23 and 27 came back; homeP2: 5, 7, 13, 26 and default.)
// (pendS: 15, the theme/wallpaper/widgets system icons removed.)

// (pendAD: 4, the Bluetooth state to the control centre's tile; 14, the Customize icon; 18, the remove-ads sweep.)
// (pendAP: 16 and 22, the apps-and-games icon check (LauncherRunnableB 3 an empty kind: no file shows it);
//  25, the startup dialog (DialogHelper.show a declared member, DialogCallbackA/B made with what it is given).)

// Case 11 of LauncherTask.run(), kept verbatim but out of the build (on the exclusion list). Why it stays:
// 11: the screenshot request: StorageUtils.sendRequest/buildRequestData (what data the
//     "com.system.request.screen.shot" broadcast carries, and who receives it) no file shows: an invented
//     protocol; PanelActionListener 12 posts 11 and reaches LauncherTask's default until then.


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
        }
    }
}
