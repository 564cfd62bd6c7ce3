/*
 * Continuation for the page loader's suspending load: each resume stores the result, sets the
 * label's sign bit, and calls load again with null arguments and this continuation.
 */
package unnamed;

public final class PagingSuspendImpl extends ContinuationBase {
    public final PageLoader owner;
    public PagingState state;
    public Page page;
    public Object result;
    public int label;

    public PagingSuspendImpl(PageLoader pageLoader, Continuation continuation) {
        super(continuation);
        this.owner = pageLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
