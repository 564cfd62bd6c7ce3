package unnamed;

import android.content.Context;
import android.view.View;

/** A stopwatch that TaskRunner 10 ticks once a second while running, unpaused and attached. */
public abstract class StopwatchView extends View {
    public boolean running;
    public boolean paused;
    public long startMillis;

    public StopwatchView(Context context) {
        super(context);
    }

    public abstract long nowMillis();

    public abstract void updateTimer(int seconds);
}
