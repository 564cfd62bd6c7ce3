package unnamed;

/**
 * Holds one action to run later; SwitchRunnable 16 runs it once and clears it, kind 7 drops it and
 * calls update (no file shows what update does, so it is abstract).
 */
public abstract class PendingActionHolder {
    public Runnable pendingAction;

    public abstract void update();
}
