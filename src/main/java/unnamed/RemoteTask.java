/*
 * Declares one run method returning a result that may throw I/O, key, algorithm, JSON or API
 * exceptions.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

public interface RemoteTask {
    Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiException;
}
