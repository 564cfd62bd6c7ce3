package unnamed;

/** A request's failure with its reason string (TaskRunnable 4 hands the reason to the listener). */
public class RequestException extends Exception {
    public final String reason;

    public RequestException(String reason) {
        super(reason);
        this.reason = reason;
    }
}
