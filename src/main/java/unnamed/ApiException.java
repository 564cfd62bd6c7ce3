package unnamed;

/** An error answered by the games server: code is its "error" text (e.g. "not_found"). */
public final class ApiException extends Exception {
    public final String code;

    public ApiException(String code) {
        super(code);
        this.code = code;
    }
}
