/*
 * Pairs a name with a list of values; the constructor sets both once and they stay as final,
 * public fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedValues {
    public static final int DEFAULT_VALUE = 0;
    public final String name;
    public final List values;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public NamedValues(String string, List list) {
        this.name = string;
        this.values = list;
    }
}
