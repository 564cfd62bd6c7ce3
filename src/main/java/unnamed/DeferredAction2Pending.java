package unnamed;

// Cases of DeferredAction2.run(), kept verbatim but out of the build (on the exclusion list). pendN: the
// second copies (4, 7, 8, 12, 13, 10) and 9 and 24 are back in DeferredAction2, 20 too (pendAG, a copy of
// DispatchRunnable 25); what stays is the newer home's 23 (the page reload: ItemSetReceiver,
// HomeScreenView.pageIndex/setItems/iconCache: the built page is a DesktopView of ViewItem rows with no ItemInfo2
// list to set; DispatchRunnablePending 28 is the same lambda).

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.settings.GridPreviewView;
import com.mh.xiaomilauncher.tools.ExploreActivity;
import com.mh.xiaomilauncher.tools.ToolsActivity;
import desktop.CustomViews.TopViewDrawing;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class DeferredAction2Pending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
      case 23: {
         ItemSetReceiver receiver = (ItemSetReceiver)this.target;
         ArrayList items = (ArrayList)this.argument;
         HomeScreenView homeScreen = receiver.homeScreen;
         int generation = receiver.generation;
         Activity activity = receiver.activity;
         // Ignore results that belong to an outdated page.
         if (generation == homeScreen.pageIndex) {
            homeScreen.setItems(items);
            // The new receiver keeps the same generation, so icon results are dropped too if the
            // page changes meanwhile.
            DialogHelper.loadIcons(activity, items, homeScreen.iconCache, new ItemSetReceiver(homeScreen, generation, activity));
         }

         return;
      }
        }
    }
}
