package unnamed;

/**
 * Wraps a task submitted to a pool with the name of the place that submitted it (TaggedDispatcher.submitTask:
 * "MainActivity"); running it runs the task.
 */
public final class ExecutorRunnable implements Runnable {
    public final Runnable task;
    public final String name;

    public ExecutorRunnable(Runnable task, String name) {
        this.task = task;
        this.name = name;
    }

    @Override
    public void run() {
        this.task.run();
    }
}
