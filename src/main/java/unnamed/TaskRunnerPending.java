package unnamed;

// Cases of TaskRunner.run(), kept verbatim but out of the build (on the exclusion list):
// 4 an app list set up in a sheet: new AppListAdapter(context, iconCache, labelCache, listener, 0), but AppListAdapter
//   is an R8-merged adapter, abstract in the build (the font list's role, SwitchTask2 13), and no file shows its
//   list role 0 (rows, holders, binding); SpacingDecoration's offsets and AppListHolder/AppListHost likewise. (It may be
//   another generation of TaskRunnable3 10, the gesture chooser's apps tab, whose adapter is ChooseAppActionAdapter of
//   another shape: not the same lines, so not joined.)
// 26 the newer home's bin emptying: BindingLambda 24 and RecycleBinAction 1 are Room writes on the bin's desktop row
//   whose SQL no file shows (they could be hooks, as IntAction/SizeSpec), but 26 ends by posting TaskRunner 25, which
//   stays out (below): brought in alone, that post would fall to TaskRunner's default and run another job.
// 25 its UI end (posted only by 26): it empties the bin's folder, StorageUtils.getRecycleDir, which is the explorer's
//   FileUtils3.getRecycleBinDir (/sdcard/...: deleting there touches the machine outside the app), through
//   MainActivity.emptyBin/BinEmptier 14, whose deletion no file shows (the explorer's deleteRecursive needs its
//   FileListFragment); ContextHolder2.context/ActivityContext are another shape than the built ContextHolder2
//   (appContext). MainActivity.refreshDesktop and HomeScreenView.closeFolder are built.
// Back earlier: 2, 3, 6, 7, 9-15, 17, 18, 20, 22, 24, 27 and default; library cases 0, 1, 5, 8, 19, 21, 23, 28 went
// to the kept-out TaskRunnerInternals, 16 to FirebaseRemoteConfigInternals.

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.tools.ToolActivity;

import desktop.Entity.ViewItem;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONArray;

final class TaskRunnerPending {
    public byte taskId;
    public Object payload;

    public final void run() {
        switch (this.taskId) {
            case 4:
                AppListHolder appListHolder = (AppListHolder) this.payload;
                RecyclerView recyclerView = (RecyclerView) ((View) appListHolder.root).findViewById(R.id.recycler);
                AppListHost appListHost = (AppListHost) appListHolder.host;
                // The layout manager and decoration are set before the adapter. The layout
                // animation is started last so it applies to the first bound rows.
                recyclerView.setLayoutManager(new LinearLayoutManager(appListHost.context));
                recyclerView.h(new SpacingDecoration(appListHost.context));
                appListHost.adapter = new AppListAdapter(appListHost.context, appListHost.iconCache, appListHost.labelCache, appListHost.listener, (byte) 0);
                recyclerView.setAdapter(appListHost.adapter);
                Interpolators.runLayoutAnimation(recyclerView, R.anim.w11_layout_anim_list);
                return;
            case 25:
                // Runs on the UI thread after task 26. Its payload is the task-26 runner.
                ContextHolder2 contextHolder2 = (ContextHolder2) ((TaskRunner) this.payload).payload;
                MainActivity binActivity = (MainActivity) ((ActivityContext) contextHolder2.context).activity;
                File recycleDir = StorageUtils.getRecycleDir();
                // On the main thread the files are deleted on a separate "empty-bin" thread.
                // refreshDesktop below does not wait for that thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    new Thread(new BinEmptier(binActivity, recycleDir, (byte) 14), "empty-bin").start();
                } else {
                    binActivity.emptyBin(recycleDir);
                }
                ((MainActivity) ((ActivityContext) contextHolder2.context).activity).refreshDesktop();
                HomeScreenView homeScreenView = (HomeScreenView) ((ActivityContext) contextHolder2.context).home;
                if (homeScreenView != null) {
                    homeScreenView.closeFolder(null);
                    return;
                }
                return;
            case 26:
                DatabaseManager binDatabase = FileExplorerApp.getDatabase().viewItemDao();
                ActivityContext activityContext = (ActivityContext) ((ContextHolder2) this.payload).context;
                // Both database calls run before task 25 is posted to the UI thread.
                ToastMaker.execute((AppDatabase_Impl) binDatabase.database, false, true, new BindingLambda("recycle_bin", "rec_empty", ((MainActivity) activityContext.activity).getString(R.string.recycle_bin), (byte) 24));
                ToastMaker.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().viewItemDao().database, false, true, new RecycleBinAction("recycle_bin", "rec_empty", (byte) 1));
                ((MainActivity) activityContext.activity).runOnUiThread(new TaskRunner(this, (byte) 25));
                return;
        }
    }
}
