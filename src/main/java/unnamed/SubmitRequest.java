package unnamed;

/** The request ClickActionListener 27 hands to its ResultSink; no file shows its contents. */
public final class SubmitRequest {
}
