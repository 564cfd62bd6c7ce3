/*
 * Holds the resume state for awaitValue. On resume it stores the result, sets the label's highest
 * bit, and calls awaitValue again with null and 0.0f.
 */
package unnamed;

public final class SuspendOwnerContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final SuspendingOwner owner;

    public SuspendOwnerContinuation(SuspendingOwner suspendingOwner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = suspendingOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitValue(null, 0.0f, this);
    }
}
