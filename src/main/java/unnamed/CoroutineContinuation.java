/*
 * Continuation for SuspendOwner.c: on resume, q stores the result, sets the top bit of state and
 * calls c again with itself.
 */
package unnamed;

public final class CoroutineContinuation extends xv0 {
    public int state;
    public final SuspendOwner this$0;
    public Object value;

    public CoroutineContinuation(SuspendOwner suspendOwner, xv0 continuation) {
        super(continuation);
        this.this$0 = suspendOwner;
    }

    @Override
    public final Object q(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.c(this);
    }
}
