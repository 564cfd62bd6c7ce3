/*
 * Holds one value. As a consumer it calls invoke on the CallbackTarget it receives; as a provider
 * it returns the stored value.
 */
package unnamed;

public final class ValueHolder implements ObjectConsumer, TaskProvider {
    public final Object value;

    public ValueHolder(ValueOwner owner, Object value, long j) {
        this.value = value;
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public void accept(Object obj) {
        // The argument must be a CallbackTarget, or the cast throws.
        CallbackTarget target = (CallbackTarget) obj;
        target.invoke();
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
