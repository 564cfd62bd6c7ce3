package unnamed;

/**
 * A task run on FileHelper's executor, chosen by kind. Kind 8 follows BackgroundTask3's default
 * case once a picked photo replaced a PhotoKitFileManager's working file.
 */
public final class ExecutorTask implements Runnable {
    public final Object target;
    public final byte kind;

    public ExecutorTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // No file shows kind 8's work (the one kind built here).
    }
}
