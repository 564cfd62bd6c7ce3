package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * The sound timer's state as its sound-kind icons (ToolIconView's second style) read it: which of
 * the seven kinds are picked, and its running display (TaskRunnable3 kind 12 ticks it every second
 * until endTimeMillis, 0 for none). The timer's page itself is not in the first commit.
 */
public abstract class CountdownTimer extends ToolPage {
    public final boolean[] selectedKinds = new boolean[7];
    /** Whether the timer counts down now (SwitchClickListener 26: its start/stop button reads it). */
    public boolean running;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long endTimeMillis;

    public CountdownTimer(ToolActivity activity) {
        super(activity);
    }

    public abstract void start();

    public abstract void stop(boolean flag);

    public abstract void updateDisplay();

    public abstract void finish(boolean completed);
}
