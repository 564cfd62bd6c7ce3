package unnamed;

/** Holds one action to run later; SwitchRunnable 16 runs it once and clears it. */
public class PendingActionHolder {
    public Runnable pendingAction;
}
