/*
 * Supplier whose kind byte picks the result: kind 0 computes a boolean from the owner's state,
 * clock and enabled flag, and other kinds return owner.compute().
 */
package unnamed;

public final class StateCheckSupplier implements ValueSupplier {
    public final StateOwner2 owner;
    public final byte kind;

    public StateCheckSupplier(StateOwner2 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * False only when the state value equals currentKey, the clock's last tick is Long.MIN_VALUE,
     * and enabled is false, all at once.
     */
    private boolean checkIntroState() {
        return !ObjectUtils.areEqual(this.owner.state.getValue(), this.owner.currentKey())
                || (this.owner.clock.lastTick() != Long.MIN_VALUE
                || ((Boolean) this.owner.enabled.getValue()).booleanValue());
    }

    private Object isEnabled() {
        return this.owner.compute();
    }

    @Override
    public Object get() {
        if (this.kind == 0) {
            return checkIntroState();
        } else {
            return isEnabled();
        }
    }

}
