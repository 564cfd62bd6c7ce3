package unnamed;

// Cases of UiTaskRunnable2.run(), kept verbatim but out of the build (on the exclusion list). Came back: 0, 4, 12,
// 15, 16, 24-27 (toolsP2, homeP); 18, 19, 23 (pendL); 2, 7, 20 (pendAE); 1, 8, 10, 11, 13, 14, 17 (pendAQ, fourth pass). Case 28 went to PageIndicatorViewInternals.
// What stays and why (fourth pass, pendAQ):
// 5: MainActivity.placePanel (a hook since case 1 came back) and the saved-widget restore
//    (WidgetLoader, LauncherPreferences' saved-widget count keys, restorePending, finishWidgetRestore): a whole
//    subsystem no file shows; its poster is StartupTaskPending (pendAD).
// 3: MainActivity.handleApp(AppDetail, callback) is in no file and its callback ProgressManager kind 15 is the
//    kept-out ProgressManager (Crashlytics' merged class), which has no kind 15.
// 9: the saved-widget restore's page reload (WidgetLoader, HomeCallback kind 8, getHomeScreenAt,
//    finishWidgetRestore), posted only by the kept-out DispatchTask.2: the subsystem of case 5.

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
        }
    }
}
