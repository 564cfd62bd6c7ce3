/*
 * Orders Implicant objects for a fixed key: lower weight(key) comes first, and on equal weights
 * the higher BooleanExpression.score comes first.
 */
package unnamed;

import java.util.Comparator;

public final class ByKeyComparator implements Comparator {
    public final int key;

    public ByKeyComparator(int key) {
        this.key = key;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Implicant first = (Implicant) obj;
        Implicant second = (Implicant) obj2;
        int i = this.key;
        if (first.weight(i) != second.weight(i)) {
            return first.weight(i) - second.weight(i);
        }
        // The arguments are swapped so that ties sort by descending score.
        return Integer.compare(BooleanExpression.score(second, i), BooleanExpression.score(first, i));
    }
}
