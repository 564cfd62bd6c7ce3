/*
 * Continuation for the task's run: each resume stores the result, sets the label's sign bit, and
 * calls run with 0 and this continuation.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendingTask owner;

    public SuspendStateMachine(SuspendingTask task, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(0, this);
    }
}
