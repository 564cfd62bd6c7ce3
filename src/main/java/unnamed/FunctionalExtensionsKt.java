package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** The first commit's executor helpers (StartupTask 4). */
public final class FunctionalExtensionsKt {
    /** Runs the job on the executor unless it is shut down (execute would throw), as StartupTask 4 checks first. */
    public static void executeSafely(ThreadPoolExecutor executor, Runnable job) {
        if (!executor.isShutdown() && !executor.isTerminated()) {
            executor.execute(job);
        }
    }

    /** Runs the job off the calling thread: on the app's shared background executor (PhotoKitUtils2.runAsync). */
    public static void runAsync(Runnable job) {
        PhotoKitUtils2.runAsync(job);
    }
}
