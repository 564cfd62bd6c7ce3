/*
 * Singleton value source that wraps one QtImpl in a Memoized holder, and whose get returns that
 * holder's value field cast to QtImpl.
 */
package unnamed;

public final class QtSupplier implements ValueSource {
    public static final QtSupplier INSTANCE = new QtSupplier();
    public final Memoized getAndroid;

    public QtSupplier() {
        this.getAndroid = new Memoized(new QtImpl());
    }

    @Override
    public final Object get() {
        return (QtImpl) this.getAndroid.value;
    }

}
