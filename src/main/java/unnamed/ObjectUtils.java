package unnamed;

/** Null-safe equality of the data classes' equals methods. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** Both null, or a equals b. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
    }
}
