package unnamed;

public final class ResultUtils {
    /** The error a ResultFailure carries, or null for a plain value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
