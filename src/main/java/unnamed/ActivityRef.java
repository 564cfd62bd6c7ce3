package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The home activity held by a task (TaskRunnable4 kind 26 opens the clock settings from it). */
public final class ActivityRef {
    public final MainActivity activity;

    public ActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
