/*
 * Holds the resume state for a suspending call. On resume it stores the result, sets the label's
 * highest bit, and calls caller.call again with this continuation.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final SuspendingCaller caller;

    public SuspendCallContinuation(SuspendingCaller suspendingCaller, ContinuationBase continuationBase) {
        super(continuationBase);
        this.caller = suspendingCaller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.caller.call(null, null, this);
    }
}
