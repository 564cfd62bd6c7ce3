/*
 * Wraps a compiled regex Pattern as a ValueBase that can be serialized; toString yields the
 * pattern's source text.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern extends ValueBase implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(Pattern pattern) {
        super(0);
        this.pattern = pattern;
    }

    public final String toString() {
        return this.pattern.toString();
    }
}
