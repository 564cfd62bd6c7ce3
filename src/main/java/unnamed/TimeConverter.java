/*
 * Converts a value in one of two ways chosen by the mode byte, passing the result through the
 * delegate converter.
 */
package unnamed;

public final class TimeConverter implements Converter {
    public final byte mode;
    public final Converter delegate;

    public TimeConverter(Converter converter, byte messageId) {
        this.mode = messageId;
        this.delegate = converter;
    }

    @Override
    public final Object convert(Object initialValue) {
        switch (this.mode) {
            case 0: {
                // Mode 0 wraps the scope in an observer with a unique id taken from a shared
                // counter under its lock.
                ObservedScope scope = (ObservedScope) initialValue;
                long id;
                synchronized (ScopeIds.LOCK) {
                    id = ScopeIds.nextId++;
                }
                return new ScopeObserver(id, scope, this.delegate);
            }
            default: {
                // Any other mode divides the number by 1,000,000 before delegating; integer
                // division truncates, so 2,500,000 becomes 2.
                long longValue = ((Number) initialValue).longValue();
                return this.delegate.convert(longValue / 1000000L);
            }
        }
    }
}
