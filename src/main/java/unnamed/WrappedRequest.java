package unnamed;

/** The request RequestWrapperBase wraps (written from RequestWrapperAdapter, which only passes it). */
public class WrappedRequest {
}
