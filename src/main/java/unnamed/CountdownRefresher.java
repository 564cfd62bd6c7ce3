package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * A one-minute countdown shown on progressBar (0..1000), redrawn every 100 ms by TaskRunnable3
 * kind 21; at the deadline, in state 0, it expires.
 */
public abstract class CountdownRefresher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long deadline;
    public ProgressBar progressBar;
    public int state;

    public abstract void onExpired();
}
