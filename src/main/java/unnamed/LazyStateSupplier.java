/*
 * Shared singleton whose get returns the StateValue wrapped in a StateHolder that is created once,
 * in the constructor.
 */
package unnamed;

public final class LazyStateSupplier implements ValueProvider {
    public static final LazyStateSupplier INSTANCE = new LazyStateSupplier();
    public final StateHolder state;

    public LazyStateSupplier() {
        StateValue stateValue = new StateValue();
        this.state = new StateHolder(stateValue);
    }

    @Override
    public final Object get() {
        return (StateValue) this.state.value;
    }
}
