package unnamed;

/**
 * A yes/no found off the UI thread, handed back on it by kind (StartupTask 14's kind 4: whether the camera has a
 * flash; the kept-out MainActivityTask3 names it FlagTask, the built ActionHolder is an item menu's holder).
 */
public final class FlagTask implements Runnable {
    public final byte kind;
    public final Object task;
    public final boolean value;

    public FlagTask(byte kind, Object task, boolean value) {
        this.kind = kind;
        this.task = task;
        this.value = value;
    }

    @Override
    public final void run() {
        // No file shows kind 4's work (what the home does with the flash answer).
    }
}
