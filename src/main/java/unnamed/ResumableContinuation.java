/*
 * When resumed, stores the resumed value in result, sets the top bit of label and calls
 * target.execute again with null arguments and itself, returning whatever that call returns.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {

    public final SuspendingSource target;
    public Object result;
    public int label;
    public SuspendState savedState;
    public int savedIndex;
    public int savedCount;
    public Object savedValue;

    public ResumableContinuation(SuspendingSource target, ContinuationBase completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // flags the state machine as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.target.execute(null, null, this);
    }
}
