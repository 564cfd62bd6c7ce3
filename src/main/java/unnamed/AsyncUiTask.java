/*
 * Bundles one of four deferred jobs into a Runnable: loading a dock icon, setting the wallpaper,
 * passing a response to a RequestHolder's listener, or recording a metric. Each constructor sets
 * taskType and fills index and the four Object fields in its own fixed order. run switches on
 * taskType and casts those fields back, so a constructor and its case in run must always change
 * together. All fields are final, so a task's inputs are fixed once it is built.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.Pair;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.Map;

/**
 * Runnable with four untyped slots chosen by taskType. Each constructor fixes the slot layout that
 * the matching case in run casts back. Case 0 loads a dock icon (DesktopTask's refresh).
 */
public final class AsyncUiTask implements Runnable {
    public final byte taskType;
    public final int index;
    public final Object value;
    public final Object value2;
    public final Object value3;
    public final Object value4;

    /**
     * Dock icon task: i is a position in MainActivity.appRecords, and str and str2 are the package
     * and icon key used only when that position has no record.
     */
    public AsyncUiTask(MainActivity mainActivity, int i, ImageView imageView, String str, String str2) {
        this.taskType = (byte) 0;
        this.value4 = mainActivity;
        this.index = i;
        this.value = imageView;
        this.value2 = str;
        this.value3 = str2;
    }

    /**
     * Metric task: taskType 3 is handled by run's default branch, so any type other than 0, 1 or 2
     * would also be treated as a metric.
     */
    public AsyncUiTask(MeterBinding binding, Pair pair, MetricLabels labels, MetricContext metricContext, int i) {
        this.taskType = (byte) 3;
        this.value = binding;
        this.value2 = pair;
        this.value3 = labels;
        this.value4 = metricContext;
        this.index = i;
    }

    @Override
    public final void run() {
        MetricSink sink;
        switch (this.taskType) {
            case 0:
                ImageView imageView = (ImageView) this.value;
                MainActivity mainActivity = (MainActivity) this.value4;
                int position = this.index;
                // The null and bounds checks make a stale or negative position fall back to the
                // stored strings instead of throwing; for example, position 5 with three records
                // uses value2 and value3.
                AppRecord appRecord = (position < 0 || mainActivity.appRecords == null || position >= mainActivity.appRecords.size()) ? null : (AppRecord) mainActivity.appRecords.get(position);
                if (appRecord != null) {
                    String title = appRecord.title;
                    String packageName = appRecord.packageName;
                    String activityName = appRecord.activityName;
                    String iconKey = appRecord.iconKey;
                    boolean isApp = appRecord.isApp;
                    boolean running = MainActivity.active;
                    mainActivity.loadAppIcon(title, packageName, activityName, imageView, iconKey, isApp);
                    return;
                }
                String fallbackPackage = (String) this.value2;
                String fallbackIcon = (String) this.value3;
                boolean runningFlag = MainActivity.active;
                // Fallback load passes an empty title and activity name and treats the entry as an
                // app.
                mainActivity.loadAppIcon("", fallbackPackage, "", imageView, fallbackIcon, true);
                return;
            case 1:
                Bitmap bitmap = (Bitmap) this.value2;
                WallpaperManager wallpaperManager = (WallpaperManager) this.value;
                Activity activity = (Activity) this.value3;
                int mode = this.index;
                try {
                    String message = "";
                    // 0: home screen, 1: lock screen, 2: both
                    if (mode != 0) {
                        if (mode != 1) {
                            if (mode == 2) {
                                // Mode 2 makes two calls, with flag 1 (system) and then flag 2
                                // (lock); if the second throws, the home wallpaper has already
                                // changed and the catch still reports failure.
                                wallpaperManager.setBitmap(bitmap, null, true, 1);
                                wallpaperManager.setBitmap(bitmap, null, true, 2);
                                message = activity.getString(R.string.wallpaper_set_home_lock);
                            }
                        } else {
                            wallpaperManager.setBitmap(bitmap, null, true, 2);
                            message = activity.getString(R.string.wallpaper_set_lock);
                        }
                    } else {
                        wallpaperManager.setBitmap(bitmap, null, true, 1);
                        message = activity.getString(R.string.wallpaper_set_home);
                    }
                    // A mode outside 0 to 2 sets nothing but still posts the success runnable,
                    // with an empty message.
                    activity.runOnUiThread(new TaskHolder(this, message, false, (byte) 18));
                    return;
                } catch (Exception e) {
                    // On failure the error is logged and a different runnable is posted, so in
                    // both paths the outcome reaches the UI through runOnUiThread.
                    AppLog.logException("Util", e);
                    activity.runOnUiThread(new TaskRunnable3(this, (byte) 27));
                    return;
                }
            case 2:
                RequestHolder holder = (RequestHolder) this.value;
                ((ResponseListener) holder.listener).onResponse((String) holder.url, this.index, (Exception) this.value2, (byte[]) this.value3, (Map) this.value4);
                return;
            default:
                MeterBinding binding = (MeterBinding) this.value;
                Pair pair = (Pair) this.value2;
                // Unboxing pair.first throws NullPointerException if it is null.
                int intValue = ((Integer) pair.first).intValue();
                MetricValue metricValue = (MetricValue) pair.second;
                sink = (MetricSink) binding.meters.recorder;
                sink.record(intValue, metricValue, (MetricLabels) this.value3, (MetricContext) this.value4, this.index);
                return;
        }
    }

    /**
     * Response task: each argument goes into the slot that case 2 reads back.
     */
    public AsyncUiTask(RequestHolder holder, int i, Exception exc, byte[] bArr, Map map) {
        this.taskType = (byte) 2;
        this.value = holder;
        this.index = i;
        this.value2 = exc;
        this.value3 = bArr;
        this.value4 = map;
    }

    /**
     * Wallpaper task: i is the mode that case 1 reads to choose home, lock or both.
     */
    public AsyncUiTask(int i, WallpaperManager wallpaperManager, Bitmap bitmap, Activity activity, Stoppable stoppable) {
        this.taskType = (byte) 1;
        this.index = i;
        this.value = wallpaperManager;
        this.value2 = bitmap;
        this.value3 = activity;
        this.value4 = stoppable;
    }
}
