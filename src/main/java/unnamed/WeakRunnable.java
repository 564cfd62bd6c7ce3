package unnamed;

import java.lang.ref.WeakReference;

/**
 * Runnable that holds its target weakly and, if the target is still reachable when run, dispatches
 * one shared action object: PrimaryActions for kind 0, SecondaryActions for every other kind.
 */
public final class WeakRunnable implements Runnable {
    public final byte kind;
    public final WeakReference ref;

    public WeakRunnable(ActionTarget actionTarget, byte b) {
        this.kind = b;
        // Both branches build the same weak reference; the kind only matters in run.
        switch (b) {
            case 1:
                this.ref = new WeakReference(actionTarget);
                return;
            default:
                this.ref = new WeakReference(actionTarget);
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActionReceiver target = (ActionTarget) this.ref.get();
                // A collected target makes the run a no-op rather than keeping the target alive.
                if (target != null) {
                    target.dispatch(PrimaryActions.INSTANCE);
                    return;
                }
                return;
            default:
                ActionReceiver otherTarget = (ActionTarget) this.ref.get();
                if (otherTarget != null) {
                    otherTarget.dispatch(SecondaryActions.INSTANCE);
                    return;
                }
                return;
        }
    }
}
