package unnamed;

// Cases of UiTaskRunnable2.run(), kept verbatim but out of the build (on the exclusion list). Came back: 0, 4, 12,
// 15, 16, 24-27 (toolsP2, homeP); 18, 19, 23 (pendL); 2, 7, 20 (pendAE); 1, 8, 10, 11, 14 (pendAQ, fourth pass). Case 28 went to PageIndicatorViewInternals.
// What stays and why (third pass, pendAE):
// 5: MainActivity.placePanel (a hook since case 1 came back) and the saved-widget restore
//    (WidgetLoader, LauncherPreferences' saved-widget count keys, restorePending, finishWidgetRestore): a whole
//    subsystem no file shows; its poster is StartupTaskPending (pendAD).
// 3: MainActivity.handleApp(AppDetail, callback) is in no file and its callback ProgressManager kind 15 is the
//    kept-out ProgressManager (Crashlytics' merged class), which has no kind 15.
// 9: the saved-widget restore's page reload (WidgetLoader, HomeCallback kind 8, getHomeScreenAt,
//    finishWidgetRestore), posted only by the kept-out DispatchTask.2: the subsystem of case 5.
// 13: the dock lookup reports to AdapterListener.onItemRemoved, but the built AdapterListener is the file
//    explorer's row-tap handler (a final class): giving it a dock callback would mix two jobs (the twin
//    MainActivityTask2 20's PositionListener is in no file); AppRemoveAdapter and MainActivity.dockItems neither.
// 17: the default-theme reset over some twenty MainActivity members (cached bitmap/theme/style, the component
//    registry's Lifecycle/Resume/Pause/DestroyListener reset, recreateViews, reloadDockItems) no file shows; its
//    poster is StartupTaskPending (pendAD).

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.SongModel;
import com.rd.PageIndicatorView;

import desktop.Entity.ViewItem;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * One Runnable for many tasks: taskType selects both the action and the type payload is cast to. A
 * mismatched payload throws ClassCastException. Several cases repost this same instance to repeat
 * themselves.
 */
public final class UiTaskRunnable2Pending implements Runnable {
    public final byte taskType;
    public final Object payload;

    /**
     * Argument order is payload first, then type.
     */
    public UiTaskRunnable2Pending(Object payload, byte taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every value not listed, including anything above 28, falls to the particle schedule in
        // default.
        switch (this.taskType) {
            case 3: {
                ItemHolderBase itemHolder = (ItemHolderBase) this.payload;
                ArrayList items = (ArrayList) itemHolder.items;
                int itemCount = items.size();
                // The size is read once, so items appended during the loop are not visited.
                for (int index = 0; index < itemCount; index++) {
                    AppDetail appDetail = (AppDetail) items.get(index);
                    ((MainActivity) itemHolder.host).handleApp(appDetail, new ProgressManager(this, (byte) 15));
                }
                return;
            }
            case 5: {
                MainActivity activity = ((StartupTask) this.payload).activity;
                // The restore check and the counter updates run under the activity's monitor.
                synchronized (activity) {
                    // Restore is skipped once the activity is finishing or destroyed. The panel
                    // placement below still runs.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.restorePending = false;
                        if (LauncherPreferences.hasSavedWidgets(activity.thisActivity)) {
                            int widgetCount = LauncherPreferences.getSavedWidgetCount(activity.thisActivity);
                            // The count is set before any loader thread starts.
                            activity.pendingWidgetCount = widgetCount;
                            // One loader thread per saved widget
                            for (int index = 0; index < widgetCount; index++) {
                                WidgetLoader widgetLoader = new WidgetLoader(activity, index);
                                ThreadPoolExecutor threadPoolExecutor = ThreadPools.executor;
                                new Thread(new DeferredAction(index, activity.thisActivity, widgetLoader, (byte) 4)).start();
                            }
                            // The flag is cleared after all loaders have been started.
                            LauncherPreferences.setHasSavedWidgets(activity.thisActivity, false);
                        }
                        // Zero here when nothing was saved or the saved count was 0, so the
                        // restore finishes at once.
                        if (activity.pendingWidgetCount == 0) {
                            activity.finishWidgetRestore();
                        }
                    }
                }
                // Runs whether or not the restore block ran, but only while homeScreenView exists.
                MainActivity current = ((StartupTask) this.payload).activity;
                if (current.homeScreenView != null) {
                    current.placePanel(20, 10008, false, true, null);
                    MainActivity target = ((StartupTask) this.payload).activity;
                    // Same offset formula as case 1.
                    target.placePanel((int) StorageUtils.pxToDp(target.homeScreenView.getHeight() - StorageUtils.dpToPx(450.0f, ((StartupTask) this.payload).activity.thisActivity), ((StartupTask) this.payload).activity.thisActivity), 10006, false, true, null);
                    return;
                }
                return;
            }
            case 9: {
                AppRepository appRepository = (AppRepository) ((DispatchTask) this.payload).payload;
                // If there is no screen at the loader's index, the restore is finished directly
                // instead of reloading.
                HomeScreenView screenView = ((WidgetLoader) appRepository.loader).activity.getHomeScreenAt(((WidgetLoader) appRepository.loader).index);
                if (screenView != null) {
                    screenView.reload(new HomeCallback(this, screenView, false, (byte) 8));
                } else {
                    ((WidgetLoader) appRepository.loader).activity.finishWidgetRestore();
                }
                return;
            }
            case 10: {
                MainActivity activity = ((AppActionHolder) this.payload).activity;
                AppDetail appDetail = ((AppActionHolder) this.payload).app;
                activity.setAppFlag(appDetail, true, "is_lock_app");
                activity.appsAdapter.notifyChanged();
                activity.refreshState();
                return;
            }
            case 11: {
                BackgroundTask5 backgroundTask = (BackgroundTask5) this.payload;
                MainActivity activity = (MainActivity) backgroundTask.target;
                AppDetail appDetail = (AppDetail) backgroundTask.payload;
                activity.setAppFlag(appDetail, false, "is_lock_app");
                if (((DialogCallback) backgroundTask.extra) != null) {
                    ((DialogCallback) backgroundTask.extra).dismiss();
                }
                int appIndex = backgroundTask.code;
                // -1 means no list position is known, so the whole list is rebuilt.
                if (appIndex == -1) {
                    activity.rebuildAppList();
                    return;
                }
                ((AppDetail) activity.allApps.get(appIndex)).isLocked = false;
                activity.appsAdapter.notifyChanged();
                return;
            }
            case 13: {
                AppRemoveAdapter appRemoveAdapter = (AppRemoveAdapter) this.payload;
                AppDetail appDetail = (AppDetail) appRemoveAdapter.app;
                MainActivity activity = (MainActivity) appRemoveAdapter.activity;
                // Stays 0 when no dock item matches.
                int position = 0;
                for (int index = 0; index < activity.dockItems.size(); index++) {
                    // Dock items with a null activityName never match.
                    if (((DockItem) activity.dockItems.get(index)).packageName.equals(appDetail.pkg) && ((DockItem) activity.dockItems.get(index)).activityName != null && ((DockItem) activity.dockItems.get(index)).activityName.equals(appDetail.activityInfoName)) {
                        position = index;
                        break;
                    }
                }
                ((AdapterListener) appRemoveAdapter.listener).onItemRemoved(position);
                return;
            }
            case 14: {
                MainActivity activity = ((AppActionHolder) this.payload).activity;
                AppDetail appDetail = ((AppActionHolder) this.payload).app;
                activity.setAppFlag(appDetail, true, "is_app_uninstall");
                activity.refreshAppList();
                return;
            }
            case 17: {
                MainActivity activity = ((StartupTask) this.payload).activity;
                activity.dockItems.clear();
                // Because cachedBitmap is nulled here, the later recycle only reaches a bitmap
                // assigned by the calls in between.
                activity.cachedBitmap = null;
                activity.cachedTheme = null;
                activity.cachedStyle = null;
                activity.reloadDockItems();
                activity.refreshAppList();
                activity.resetWorkspace();
                SharedPreferences.Editor edit = PrefsProvider.getPrefs(activity.thisActivity.getApplicationContext()).edit();
                edit.putString("time_color", "#ffffff");
                edit.apply();
                LauncherPreferences.setCustomTheme(activity.thisActivity, "");
                HomeDock homeDock = activity.homeDock;
                if (homeDock != null) {
                    homeDock.refresh();
                }
                activity.refreshLayout();
                // Each listener list is fetched fresh and its size read once before resetting.
                ArrayList lifecycleListeners = activity.componentRegistry.getAll(LifecycleListener.class);
                int lifecycleCount = lifecycleListeners.size();
                for (int index = 0; index < lifecycleCount; index++) {
                    ((LifecycleListener) lifecycleListeners.get(index)).reset(activity.thisActivity);
                }
                ArrayList resumeListeners = activity.componentRegistry.getAll(ResumeListener.class);
                int resumeCount = resumeListeners.size();
                for (int index = 0; index < resumeCount; index++) {
                    ((ResumeListener) resumeListeners.get(index)).reset(activity.thisActivity);
                }
                ArrayList pauseListeners = activity.componentRegistry.getAll(PauseListener.class);
                int pauseCount = pauseListeners.size();
                for (int index = 0; index < pauseCount; index++) {
                    ((PauseListener) pauseListeners.get(index)).reset(activity.thisActivity);
                }
                ArrayList destroyListeners = activity.componentRegistry.getAll(DestroyListener.class);
                int destroyCount = destroyListeners.size();
                for (int index = 0; index < destroyCount; index++) {
                    ((DestroyListener) destroyListeners.get(index)).reset(activity.thisActivity);
                }
                LauncherPreferences.setThemeConfig(activity.thisActivity, null);
                LauncherPreferences.setThemePackage(activity.thisActivity, activity.getPackageName());
                Bitmap bitmap = activity.cachedBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    activity.cachedBitmap = null;
                }
                activity.recreateViews();
                // These edits are written only by the apply below.
                activity.prefsEditor.putBoolean("isApplyDefaultTheme", false);
                activity.prefsEditor.putString("taskbar_drawable_id", null);
                activity.prefsEditor.apply();
                return;
            }
        }
    }
}
