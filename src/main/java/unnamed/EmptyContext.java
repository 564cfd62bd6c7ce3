/*
 * Represents a context with no elements: adding another context returns that context, lookups find
 * nothing, fold returns the initial value, and removing a key returns itself.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements ContinuationHolder, Serializable {
    private static final long serialVersionUID = 0L;
    public static final EmptyContext INSTANCE = new EmptyContext();

    /**
     * Deserialization returns the shared INSTANCE, so only one instance exists.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final ContinuationHolder plus(ContinuationHolder context) {
        // getClass throws NullPointerException when the argument is null.
        context.getClass();
        return context;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        key.getClass();
        return null;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Object fold(qb2 operation, Object initial) {
        return initial;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final ContinuationHolder minusKey(ContextKey key) {
        key.getClass();
        return this;
    }
}
