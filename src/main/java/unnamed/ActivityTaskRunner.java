package unnamed;

import android.app.Activity;

/**
 * Runs a task for an activity (ActionClickListener2 kind 1 hands it the tool's finish twice, as the
 * step to run and the step when that cannot be done). No file shows more than its name, so it runs the
 * first step.
 */
public final class ActivityTaskRunner {
    private ActivityTaskRunner() {
    }

    public static void run(Activity activity, Runnable task, Runnable fallback) {
        task.run();
    }
}
