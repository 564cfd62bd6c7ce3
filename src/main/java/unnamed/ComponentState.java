/*
 * Mutable holder of an id, its owning Lifecycle, current and pending lifecycle states, an animated
 * flag and counters. Both constructors that take arguments start both states at RESUMED and differ
 * only in animated. The no-argument one leaves every field at its Java default.
 */
package unnamed;

public final class ComponentState {
    public int id;
    public Lifecycle parent;
    public LifecycleState pendingState;
    public LifecycleState state;
    public boolean animated;
    public int stepCount;
    public int lastStep;
    public int pendingCount;
    public int retryDelay;


    public ComponentState(int id, Lifecycle lifecycle, int i2) {
        this.id = id;
        this.parent = lifecycle;
        this.animated = true;
        LifecycleState lifecycleState = LifecycleState.RESUMED;
        this.state = lifecycleState;
        this.pendingState = lifecycleState;
    }

    public ComponentState(int id, Lifecycle lifecycle) {
        this.id = id;
        this.parent = lifecycle;
        this.animated = false;
        LifecycleState lifecycleState = LifecycleState.RESUMED;
        this.state = lifecycleState;
        this.pendingState = lifecycleState;
    }

    public ComponentState() {
    }
}
