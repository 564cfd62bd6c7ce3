package unnamed;

/**
 * A dock slot's position found off the UI thread (StartupTask 8-12 look up "call", "message", "chrome", "camera"
 * and "store"), handed back on it by kind (3 to 7).
 */
public final class IntResultTask implements Runnable {
    public final StartupTask task;
    public final int value;
    public final byte kind;

    public IntResultTask(StartupTask task, int value, byte kind) {
        this.task = task;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // No file shows kinds 3-7's work (what the home does with the slot's position).
    }
}
