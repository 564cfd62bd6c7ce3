/*
 * Wraps one boolean fixed at construction; getValue returns it autoboxed as a Boolean.
 */
package unnamed;

/** A constant boolean value. */
public final class BooleanValue implements ValueSource {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value;
    }
}
