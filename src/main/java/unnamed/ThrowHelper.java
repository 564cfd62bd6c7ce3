/*
 * Static helpers that each build one standard exception or error from their arguments and throw
 * it. None of them returns normally.
 */
package unnamed;

import java.util.ConcurrentModificationException;

/**
 * Centralized error reporting.
 */
public final class ThrowHelper {
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwAssertion(Object value) {
        throw new AssertionError(value);
    }

    /**
     * The message is the prefix followed by the value's string form. For example, prefix "bad: "
     * and value 3 give "bad: 3".
     */
    public static void throwIllegalStateWithPrefix(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Calls value.toString(), so a null value throws NullPointerException instead of
     * IllegalArgumentException.
     */
    public static void throwIllegalArgumentFor(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
