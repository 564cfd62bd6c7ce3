/*
 * Continuation for the traversal owner's traverse: each resume stores the result, sets the label's
 * sign bit, and calls traverse with a null argument and this continuation.
 */
package unnamed;

public final class TraversalSuspendImpl extends ContinuationBase {
    public final TraversalOwner owner;
    public TraversalState state;
    public Object result;
    public int label;

    public TraversalSuspendImpl(TraversalOwner traversalOwner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = traversalOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.traverse(null, this);
    }
}
