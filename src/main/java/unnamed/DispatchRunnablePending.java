package unnamed;

// Cases of DispatchRunnable.run(), kept verbatim but out of the build (on the exclusion list): lambdas of other
// areas and of GameActivity (13, 14) that need classes still missing. Split off by games5 so that case 15 (the
// games' sound loader) can build; 0, 3, 6, 11, 12 (the fuel log's delete), 16 and 26 are back too. Bring a case
// back once it compiles.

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
            case 1:
                ActionRunnable actionRunnable = (ActionRunnable) target;
                Context context = (Context) argument;
                actionRunnable.run();
                ActionFollowUp.handle(context);
                return;
            case 4:
                ImportCallback importCallback = (ImportCallback) target;
                // The bitmap is stored before the listener is called, so the listener can read it
                // from importCallback.
                importCallback.bitmap = (Bitmap) argument;
                importCallback.listener.onBitmapReady();
                return;
            case 7:
                Context appContext = (Context) target;
                AppDatabase appDatabase = (AppDatabase) argument;
                FileExplorerApp fileExplorerApp = FileExplorerApp.instance;
                try {
                    String absolutePath = appContext.getDatabasePath("Application.db").getAbsolutePath();
                    // Flag 1 is SQLiteDatabase.OPEN_READONLY. If the old file is missing, this
                    // throws, and the outer catch only logs it.
                    SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(absolutePath, null, 1);
                    try {
                        Log.d("FileExplorerApp", "Starting database migration...");
                        // The steps run in this fixed order on one connection. If any step throws,
                        // the old file is kept, and the next run repeats all seven steps.
                        DatabaseMigrator.migrateFirst(openDatabase, appDatabase);
                        DatabaseMigrator.migrateSecond(openDatabase, appDatabase);
                        DatabaseMigrator.migrateThird(openDatabase, appDatabase);
                        DatabaseMigrator.migrateFourth(openDatabase, appDatabase);
                        DatabaseMigrator.migrateFifth(openDatabase, appDatabase);
                        DatabaseMigrator.migrateSixth(openDatabase, appDatabase);
                        DatabaseMigrator.migrateSeventh(openDatabase, appDatabase);
                        Log.d("FileExplorerApp", "Migration completed successfully.");
                        // The old database is deleted only after all seven steps have returned
                        // normally.
                        File file = new File(appContext.getDatabasePath("Application.db").getAbsolutePath());
                        if (file.exists()) {
                            boolean deleted = file.delete();
                            Log.d("FileExplorerApp", "Old database deleted: " + deleted);
                        }
                    } catch (Throwable error) {
                        try {
                            openDatabase.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                    openDatabase.close();
                    return;
                } catch (Exception e) {
                    Log.e("FileExplorerApp", "Error during migration: " + e.getMessage(), e);
                    return;
                }
            case 8:
                WeakReference hostRef = (WeakReference) target;
                WeakReference layoutRef = (WeakReference) argument;
                String[] permissions = ImageTaskHost.PERMISSIONS;
                // Either weak reference may already be cleared. The refresh runs only if both
                // objects are alive, the host is attached with a view, no task is running, and
                // edit mode is off. Otherwise it is dropped, and pendingRefresh is left unchanged.
                ImageTaskHost imageTaskHost = (ImageTaskHost) hostRef.get();
                LinearLayout linearLayout = (LinearLayout) layoutRef.get();
                if (imageTaskHost != null && linearLayout != null && imageTaskHost.isAdded() && imageTaskHost.getView() != null && imageTaskHost.currentTask == null && !MainActivity.isInEditMode) {
                    imageTaskHost.pendingRefresh = null;
                    imageTaskHost.fillLayout(linearLayout);
                    return;
                }
                return;
            case 9:
                ImageTaskHost taskHost = (ImageTaskHost) target;
                Runnable runnable = (Runnable) argument;
                String[] hostPermissions = ImageTaskHost.PERMISSIONS;
                // Skipped once the host is detached or its activity is destroyed, so the runnable
                // never touches UI that has gone away.
                if (!taskHost.isAdded() || taskHost.hostActivity.isDestroyed()) {
                    return;
                }
                runnable.run();
                return;
            case 19:
                ((ToolListController) target).openTool((ToolItem) argument);
                return;
            case 21:
                LauncherUtils launcherUtils = (LauncherUtils) target;
                ImageView imageView = (ImageView) argument;
                launcherUtils.container.removeView(imageView);
                Drawable drawable = imageView.getDrawable();
                // The drawable is detached before recycling, so the view can never draw a recycled
                // bitmap. The bitmap must not be shared elsewhere, because recycle frees it for
                // every holder.
                imageView.setImageDrawable(null);
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() != null) {
                        bitmapDrawable.getBitmap().recycle();
                        return;
                    }
                    return;
                }
                return;
            case 22:
                DragAnimator dragAnimator = (DragAnimator) target;
                HomeItemView homeItemView = (HomeItemView) argument;
                // Any running wobble is stopped first, so at most one animator runs at a time. A
                // new one starts only for the currently dragged view, and only when animations are
                // not disabled by a duration scale of 0.
                dragAnimator.stopWobble();
                if (homeItemView == dragAnimator.draggedView) {
                    if (Settings.Global.getFloat(dragAnimator.root.getContext().getContentResolver(), "animator_duration_scale", 1.0f) > 0.0f) {
                        float translationY = homeItemView.getTranslationY();
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        dragAnimator.wobble = animator;
                        // Each cycle lasts 560 ms. A repeat count of -1 is ValueAnimator.INFINITE,
                        // so the wobble runs until stopWobble. The captured translationY is the
                        // base offset for the listener.
                        animator.setDuration(560L);
                        dragAnimator.wobble.setRepeatCount(-1);
                        dragAnimator.wobble.setInterpolator(new LinearInterpolator());
                        dragAnimator.wobble.addUpdateListener(new AnimationUpdateListener(dragAnimator, homeItemView, translationY));
                        dragAnimator.wobble.start();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                DropTarget dropTarget = (DropTarget) target;
                Rect rect = (Rect) argument;
                ClickHost clickHost = (ClickHost) dropTarget.host;
                // Cancels the queued hideCallback before showing, so an earlier hide cannot fade
                // the new highlight.
                clickHost.pendingRect = null;
                clickHost.removeCallbacks(clickHost.hideCallback);
                if (!clickHost.dismissed) {
                    clickHost.indicator.setAlpha(1.0f);
                    clickHost.highlight(rect);
                    return;
                }
                return;
            case 24:
                ((HomeItemsAdapter) target).submitItems((ArrayList) argument);
                return;
            case 25:
                HomeScreenController homeScreenController = (HomeScreenController) target;
                String change = (String) argument;
                ((HomeScreenView) homeScreenController.homeScreen).applyChange(change);
                return;
            case 27:
                HomeItemView scaledView = (HomeItemView) target;
                ShortcutFinisher shortcutFinisher = (ShortcutFinisher) argument;
                // Scale and alpha are restored before the finisher runs, so the view is left in
                // its normal state.
                scaledView.setScaleX(1.0f);
                scaledView.setScaleY(1.0f);
                scaledView.setAlpha(1.0f);
                shortcutFinisher.run();
                return;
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
