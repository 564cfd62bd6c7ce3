package unnamed;

/** An error answered by the games server: code is its "error" text (e.g. "not_found"). */
public final class ApiException extends Exception {
    public final String code;
    /** The HTTP status of the answer (0 when not known). */
    public int httpCode;

    public ApiException(String code) {
        super(code);
        this.code = code;
    }
}
