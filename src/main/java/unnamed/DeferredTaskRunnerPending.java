package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaperManager;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import com.mh.xiaomilauncher.tools.ToolActivity;
import desktop.CustomViews.VideoWallpaperView;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import org.json.JSONArray;
import org.json.JSONObject;

// Cases of DeferredTaskRunner.run(), kept verbatim but out of the build (on the exclusion list): lambdas of
// other areas (start menu, analytics, player profile, tools, widgets, wallpapers, depth) that need classes
// still missing. Split off by parts32 so that cases 5, 17, 18 and 21 can build; bring a case back once it compiles.
// Came back since: 27 (pendQ: the new folder's placeholder scan, FileUtils3.runFileTask), 11 (widgets), 22 (widgetsP: the to-do page's Clear done), 23 (widgetsP: ReleasableLock is built); 4, 7, 8, 25 went to DeferredTaskRunnerInternals (libraries); 15, 16 (widgetsP: EventLogger is Analytics), 19, 28, 2, 3 (widgetsP). 26 (pendD: the Bluetooth switch, BackgroundSyncTask 14 its settings fallback).
// pendT: 0, 1, 9, 10, 12, 13, 14 came back; 20 stays (Room-generated DAO code of no built DAO).

final class DeferredTaskRunnerPending {

    public final void run() {
        switch (mode) {
            case 20:
                DatabaseManager databaseManager = (DatabaseManager) this.target;
                AppEntry appEntry = (AppEntry) this.payload;
                ((HiddenAppsStore) databaseManager.store).update(appEntry, 3);
                return;
        }
    }
}
