package unnamed;

/** Work handed to a background thread (TaskRunnable4 kind 0): process runs it there. What the work is, no file shows. */
public abstract class PendingWork {
    public static void process(PendingWork work) {
        work.process();
    }

    public abstract void process();
}
