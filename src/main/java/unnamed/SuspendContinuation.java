/*
 * Holds the suspended state of a call into StateOwner. invokeSuspend stores the resumed value,
 * sets label's top bit while keeping its lower bits, and re-enters owner.handleSuspend with this
 * object.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public Object result;

    public int label;

    public final StateOwner owner;

    public StateOwner callerScope;

    public SuspendContinuation(StateOwner stateOwner, ContinuationBase continuationBase) {
        super(continuationBase);
        owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= 0x80000000;
        return owner.handleSuspend(this);
    }
}
