/*
 * A continuation that, when resumed, stores the result, sets the top bit of resultFlags and
 * re-enters owner.load with itself. A suspension marker is returned unchanged, and any other
 * outcome is wrapped in a Result.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public final Owner owner;
    public int resultFlags;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only bit 31.
        this.resultFlags |= Integer.MIN_VALUE;
        Object outcome = this.owner.load(null, 0, 0L, this);
        Object obj = CoroutineSuspension.COROUTINE_SUSPENDED;
        return outcome == obj ? outcome : new Result(outcome);
    }

    public SuspendingContinuation(Owner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }
}
