package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The home whose theme WidgetRunnable 5 refreshes. No file shows more of it. */
public final class ActivityRefreshTask {
    public final MainActivity activity;

    public ActivityRefreshTask(MainActivity activity) {
        this.activity = activity;
    }
}
