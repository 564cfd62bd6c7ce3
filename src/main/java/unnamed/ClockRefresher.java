package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A clock shown once a second: TaskRunnable3 kind 13 refreshes it and posts itself again. */
public abstract class ClockRefresher {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void refresh();
}
