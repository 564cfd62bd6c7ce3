package unnamed;

/**
 * The task the change-icon picker's dismiss runs (LauncherActionRunnable 5, kind 12) over the picker's state. No file
 * shows kind 12's work, so run does nothing.
 */
public final class CheckinEndTask implements Runnable {
    public final Object target;
    public final byte kind;

    public CheckinEndTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // No file shows kind 12's work.
    }
}
