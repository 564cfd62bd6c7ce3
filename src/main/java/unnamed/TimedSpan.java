/*
 * Records a span's name and its start time, taken from the elapsed-realtime clock.
 */
package unnamed;

import android.os.SystemClock;

public final class TimedSpan {

    public final String name;

    public final long startTime;

    public TimedSpan(StateOwner time, String name) {
        this.name = name;
        // getClass on the returned clock throws if getClock gives null; the clock is otherwise
        // unused.
        time.getClock().getClass();
        // elapsedRealtime counts from boot, including deep sleep, so wall-clock changes do not
        // affect it.
        this.startTime = SystemClock.elapsedRealtime();
    }
}
