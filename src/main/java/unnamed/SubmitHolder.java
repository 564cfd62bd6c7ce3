package unnamed;

/**
 * A pending submission's holder (ClickActionListener 27): its dispatcher is a TaggedDispatcher
 * whose first is the loading dialog shown meanwhile and whose second the ResultSink told of the
 * request. No file shows who fills it.
 */
public final class SubmitHolder {
    public Object dispatcher;
}
