package unnamed;

/**
 * The outcome of one online-match call: its value, or the server's error code ("offline" when the
 * server could not be reached or answered nonsense).
 */
public final class MatchResult {
    public final Object value;
    public final Object error;
    /** The HTTP status of a refused call (0 otherwise). */
    public final int httpCode;

    public MatchResult(Object result) {
        boolean failed = result instanceof Exception;
        this.value = failed ? null : result;
        this.error = !failed ? null : result instanceof ApiException ? ((ApiException) result).code : "offline";
        this.httpCode = result instanceof ApiException ? ((ApiException) result).httpCode : 0;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
