/*
 * Stores the value it is resumed with, sets the sign bit of label, and re-enters
 * SuspendHelpers.execute passing only itself.
 */
package unnamed;

public final class ExecuteContinuation extends ut0 {
    public w66 flow;
    public int label;
    public Object result;
    public ju4 scope;

    public StateHolder2 state;

    public ExecuteContinuation(st0 continuation) {
        super(continuation);
    }


    @Override
    public final Object q(Object value) {
        this.result = value;
        label |= Integer.MIN_VALUE;

        return SuspendHelpers.execute(null, null, null, this);
    }
}
