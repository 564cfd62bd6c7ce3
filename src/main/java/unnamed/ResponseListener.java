package unnamed;

import java.util.Map;

/**
 * Hears a request's response: address, status code, failure, body and headers; or a job's result
 * (TaskRunnable 3: its value, or the reason it failed).
 */
public interface ResponseListener {
    void onResponse(String url, int status, Exception error, byte[] body, Map headers);

    void onResult(ResponseResult result);
}
