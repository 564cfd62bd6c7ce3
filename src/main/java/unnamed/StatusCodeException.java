/*
 * An IOException with a cause whose message ends in the code: "Request failed" and 404 give
 * "Request failed, status code: 404".
 */
package unnamed;

import java.io.IOException;

public final class StatusCodeException extends IOException {
    private static final long serialVersionUID = 1L;

    public StatusCodeException(int statusCode, IOException rootCause, String message) {
        super(message + ", status code: " + statusCode, rootCause);
    }
}
