/*
 * Resumption frame for a suspended await: invokeSuspend records the resumed value, sets the top
 * bit of suspendState and re-enters SuspendOps.await with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public CallbackHolder collector;
    public Object result;
    public int suspendState;
    public UpstreamSource upstream;

    public SuspendContinuation2(ContinuationFrame continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return SuspendOps.await(null, 0L, null, this);
    }
}
