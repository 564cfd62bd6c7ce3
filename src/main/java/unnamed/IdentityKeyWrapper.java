/*
 * Wraps a KeyedFunction so that it equals any object that is both a DelegateCallback and a
 * KeyProvider whose key equals the wrapped function; hashCode delegates to keep equal objects
 * hashing alike.
 */
package unnamed;

public final class IdentityKeyWrapper implements DelegateCallback, KeyProvider {
    public final KeyedFunction delegate;

    public IdentityKeyWrapper(KeyedFunction delegate) {
        this.delegate = delegate;
    }

    @Override
    public final FunctionKey getKey() {
        return this.delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DelegateCallback && obj instanceof KeyProvider) {
            FunctionKey key = ((KeyProvider) obj).getKey();
            return this.delegate.equals(key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
