package unnamed;

import android.util.Log;

/** Usage events. No analytics service is in the build, so events only go to the log. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String name) {
        Log.d("Analytics", name);
    }

    /** Runs a deferred analytics task at once (no service queues them). */
    public static void send(Runnable task) {
        task.run();
    }
}
