/*
 * Builds fixed-size thread pools whose idle threads, core ones included, end after sixty seconds.
 * It also runs tasks either on one shared four-thread pool or on an executor the caller passes in.
 * newPool only forwards to createExecutor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The app's background pools. */
public final class ExecutorUtils2 {
    /**
     * Built when the class loads, with the default thread factory since factory is null.
     */
    private static final ThreadPoolExecutor SHARED = createExecutor(4, null);

    private ExecutorUtils2() {
    }

    /** A pool of at most {@code threads} threads; idle threads end after a minute. */
    public static ThreadPoolExecutor createExecutor(int threads, ThreadFactory factory) {
        // Core and maximum size are equal and the queue is unbounded, so the pool never grows past
        // threads and extra tasks wait in the queue. threads below one makes the constructor throw
        // IllegalArgumentException.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        if (factory != null) {
            pool.setThreadFactory(factory);
        }
        // Lets even core threads time out, so an idle pool shrinks to zero threads after sixty
        // seconds.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static ThreadPoolExecutor newPool(int threads, ThreadFactory factory) {
        return createExecutor(threads, factory);
    }

    public static void execute(Runnable task) {
        SHARED.execute(task);
    }

    public static void execute(Executor executor, Runnable task) {
        executor.execute(task);
    }
}
