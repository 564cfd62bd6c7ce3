/*
 * Gives the DAO tests the app's shared database, plus a helper that runs one call on a fresh
 * worker thread and blocks until it ends. The void overload reuses the callable one by returning
 * null.
 */
package com.mh.xiaomilauncher.db;

import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs DAO calls off the main thread, as the app's callers do, on FileExplorerApp's database. */
final class DbTestSupport {
    private DbTestSupport() {
    }

    static AppDatabase db() {
        return FileExplorerApp.getDatabase();
    }

    /**
     * Each call makes its own single-thread executor and shuts it down in finally, so the thread
     * ends even when the call throws. get blocks the test thread, and a failure in the call comes
     * back wrapped in an ExecutionException.
     */
    static <T> T bg(Callable<T> call) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    static void bg(ThrowingRunnable run) throws Exception {
        bg(() -> {
            run.run();
            return null;
        });
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }
}
