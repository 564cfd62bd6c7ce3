package unnamed;

/** Compares two ints the way Comparator wants: negative, zero or positive. */
public final class CompareUtils {
    private CompareUtils() {
    }

    public static int compareInts(int first, int second) {
        return Integer.compare(first, second);
    }
}
