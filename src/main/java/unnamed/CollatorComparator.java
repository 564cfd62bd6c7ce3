package unnamed;

import java.text.Collator;
import java.util.Comparator;

/** Orders by a locale's collator; kind 2 compares the world clock's zones by city. */
public final class CollatorComparator implements Comparator<Object> {
    public final Collator collator;
    public final byte kind;

    public CollatorComparator(Collator collator, byte kind) {
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        switch (kind) {
            case 2:
            default:
                return collator.compare(((ZoneEntry) left).city, ((ZoneEntry) right).city);
        }
    }
}
