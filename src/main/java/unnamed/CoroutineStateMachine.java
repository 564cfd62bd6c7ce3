/*
 * Saves the local state of a suspended animateScroll call so it can resume. invokeSuspend records
 * the value it resumes with, then re-enters animateScroll with this object as the continuation.
 */
package unnamed;

public final class CoroutineStateMachine extends ContinuationBase {
    public IntHolder emitterState;
    public IntRef collectorState;
    public BoolRef sourceFlow;
    public int counter;
    public byte flagByte;
    public int savedIndex;
    public float startFraction;
    public float endFraction;
    public float currentFraction;
    public Object result;
    public int label;
    public ScrollStrategy owner;

    public CoroutineStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return ScrollAnimator.animateScroll(null, 0, 0, null, this);
    }
}
