package unnamed;

/** A RequestJob's outcome: its value, or null and the failure's reason. */
public final class ResponseResult {
    public final Object value;
    public final String reason;
    public final byte kind;

    public ResponseResult(Object value, String reason, byte kind) {
        this.value = value;
        this.reason = reason;
        this.kind = kind;
    }
}
