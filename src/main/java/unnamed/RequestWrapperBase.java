package unnamed;

/** Base of RequestWrapperAdapter: holds the wrapped request (written from RequestWrapperAdapter). */
public abstract class RequestWrapperBase {
    public final WrappedRequest request;

    public RequestWrapperBase(WrappedRequest request) {
        this.request = request;
    }
}
