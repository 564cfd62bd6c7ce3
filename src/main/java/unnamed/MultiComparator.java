package unnamed;

import java.util.Comparator;
import java.util.Map;

/** Orderings chosen by kind: 16 = feature-use entries (name, count), highest count first. */
public final class MultiComparator implements Comparator<Object> {
    public final byte kind;

    public MultiComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        return Integer.compare((Integer) ((Map.Entry<?, ?>) right).getValue(), (Integer) ((Map.Entry<?, ?>) left).getValue());
    }
}
