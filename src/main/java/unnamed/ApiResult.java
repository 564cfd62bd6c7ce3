package unnamed;

/**
 * One games-server call's outcome as TaskRunnable2 8 hands it to a SubmitCallback: the value on success (status 200),
 * else the error code and HTTP status ("offline" with 0, "internal_error" with 500). The first commit calls it
 * DataResult, the name the built Hijri date class holds.
 */
public final class ApiResult {
    public final Object value;
    public final String code;
    public final int status;
    public final byte kind;

    public ApiResult(Object value, String code, int status, byte kind) {
        this.value = value;
        this.code = code;
        this.status = status;
        this.kind = kind;
    }
}
