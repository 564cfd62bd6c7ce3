package unnamed;

import java.util.Comparator;

public final class ObjectComparator implements Comparator {
    public final byte mode;

    // Each mode selects a different ordering for a different element type.
    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 3: {
                Integer first = (Integer) left;
                Integer second = (Integer) right;
                // Groups 2 and 3 swap places in this ordering.
                int firstSuit = first.intValue() / 13;
                if (firstSuit == 3) {
                    firstSuit = 2;
                } else if (firstSuit == 2) {
                    firstSuit = 3;
                }
                int secondSuit = second.intValue() / 13;
                if (secondSuit == 3) {
                    secondSuit = 2;
                } else if (secondSuit == 2) {
                    secondSuit = 3;
                }
                return firstSuit != secondSuit ? firstSuit - secondSuit : TrickGameView.rank(first.intValue()) - TrickGameView.rank(second.intValue());
            }
            default:
                // The other orderings wait in ObjectComparatorPending.
                throw new UnsupportedOperationException();
        }
    }

    public ObjectComparator(byte mode) {
        this.mode = mode;
    }
}
