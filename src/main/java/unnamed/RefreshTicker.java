package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A display that ticks: TaskRunnable3 kind 9 updates it every 100 ms while it runs in mode 1, and
 * TaskRunnable4 kind 4 schedules its timer. What update shows and what the timer does, no file shows.
 */
public abstract class RefreshTicker {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;
    public Timer timer;

    public abstract void update();

    public abstract int getMode();

    public interface Timer {
        void schedule(int delay, int period);
    }
}
