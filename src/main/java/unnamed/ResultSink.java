package unnamed;

/** Takes the request of ClickActionListener 27 before its loading dialog closes. */
public interface ResultSink {
    void accept(SubmitRequest request);
}
