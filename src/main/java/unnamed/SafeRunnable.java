package unnamed;

/**
 * Runs a startup job on the executor (StartupTask 4 wraps its executor jobs in it): an exception the job
 * throws is logged under the tag and goes no further, so one failed job leaves the pool's thread and the
 * other jobs running.
 */
public final class SafeRunnable implements Runnable {
    public final Runnable task;
    public final String tag;

    public SafeRunnable(Runnable task, String tag) {
        this.task = task;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            AppLog.logException(tag, e);
        }
    }
}
