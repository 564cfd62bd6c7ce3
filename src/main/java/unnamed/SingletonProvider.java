/*
 * Provider with a shared static instance; get returns the value of a ValueHolder that wraps a
 * DefaultComponent built in the constructor.
 */
package unnamed;

public final class SingletonProvider implements InstanceProvider {

    public static final SingletonProvider INSTANCE = new SingletonProvider();

    public final ValueHolder holder;

    public SingletonProvider() {
        this.holder = new ValueHolder(new DefaultComponent());
    }

    @Override
    public final Object get() {
        return this.holder.value;
    }
}
