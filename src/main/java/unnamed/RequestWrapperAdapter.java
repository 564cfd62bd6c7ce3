/*
 * Only passes the wrapped request to the base constructor.
 */
package unnamed;

public final class RequestWrapperAdapter extends RequestWrapperBase {
    public RequestWrapperAdapter(WrappedRequest wrappedRequest) {
        super(wrappedRequest);
    }
}
