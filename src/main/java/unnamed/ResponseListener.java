package unnamed;

import java.util.Map;

/** Hears a request's response: address, status code, failure, body and headers. */
public interface ResponseListener {
    void onResponse(String url, int status, Exception error, byte[] body, Map headers);
}
