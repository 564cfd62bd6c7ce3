package unnamed;

/**
 * The submitter's side of SubmitRequestHandler: status "sent" or "rejected", or null when the result
 * could not be delivered now (offline, rate limited, no profile); error is the server's code.
 */
public interface SubmitResultListener {
    void onResult(String status, String error);
}
