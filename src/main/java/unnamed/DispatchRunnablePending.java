package unnamed;

// Cases of DispatchRunnable.run(), kept verbatim but out of the build (on the exclusion list): 28 (the newer home's
// page reload: ItemsReloadTask, HomeScreenView.loadGeneration/setItems/gridConfig: the built page is a DesktopView of
// ViewItem rows its DAO loads, with no ItemInfo2 list to set; DeferredAction2Pending 23 is the same lambda) and the
// default (SettingsLauncher.apply, a static whose work no file shows; SettingsLauncher elsewhere is a Compose screen's
// render, FlowLambda). Every other case is back in DispatchRunnable (25 by pendAG). Bring a case back once it compiles.

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.settings.GridPreviewView;
import com.mh.xiaomilauncher.tools.ExploreActivity;
import com.mh.xiaomilauncher.tools.ToolsActivity;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

final class DispatchRunnablePending {
    final byte kind = 0;
    final Object target = null;
    final Object argument = null;

    void run() {
        byte kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        int i = 0;
        switch (kind) {
            case 28:
                ItemsReloadTask itemsReloadTask = (ItemsReloadTask) target;
                ArrayList items = (ArrayList) argument;
                HomeScreenView homeScreenView = itemsReloadTask.homeScreenView;
                int generation = itemsReloadTask.generation;
                Activity reloadActivity = itemsReloadTask.activity;
                ConcurrentHashMap.KeySetView loadingKeys = HomeScreenView.loadingKeys;
                // Results from an older load generation are dropped. The follow-up task carries
                // the same generation, so icon results are checked the same way.
                if (generation == homeScreenView.loadGeneration) {
                    homeScreenView.setItems(items);
                    BitmapBlender.loadIcons(reloadActivity, items, homeScreenView.gridConfig, new ItemsReloadTask(homeScreenView, generation, reloadActivity));
                    return;
                }
                return;
            default:
                HomeScreenSettingsActivity homeScreenSettingsActivity = (HomeScreenSettingsActivity) target;
                ArrayList selectedItems = (ArrayList) argument;
                Bundle savedState = HomeScreenSettingsActivity.savedState;
                // Applies the selected items with an empty second list.
                SettingsLauncher.apply(homeScreenSettingsActivity, selectedItems, Collections.EMPTY_LIST);
                return;
        }
    }
}
