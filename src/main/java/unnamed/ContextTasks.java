package unnamed;

import android.content.Context;

/** Runs a task for a context (DispatchRunnable kind 6); no file shows more than its name, so it runs it. */
public final class ContextTasks {
    private ContextTasks() {
    }

    public static void runWith(Context context, Runnable task) {
        task.run();
    }
}
