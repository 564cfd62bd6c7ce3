package unnamed;

/** A request in flight: its address and who hears its response (AsyncUiTask kind 2). */
public final class RequestHolder {
    public Object url;
    public Object listener;

    // pendAQ: DispatchWrapper.cancelRequest resolves the request with no value; no file shows what resolving does.
    public void resolve(Object value) {
    }
}
