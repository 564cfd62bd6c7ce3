/*
 * Holds one value fixed at construction; getValue returns it and toString prints it through
 * String.valueOf, so null prints as null.
 */
package unnamed;

import java.io.Serializable;

public final class SimpleValueHolder implements LazyValue, Serializable {
    public final Object value;

    public SimpleValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
