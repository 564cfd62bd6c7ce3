package unnamed;

import android.util.Base64;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.nio.charset.StandardCharsets;

/** The Authorization header of the app's own API requests: Basic auth of "api_user:" and the app's API key. */
public final class AuthHeaders {

    private AuthHeaders() {
    }

    public static String authorizationValue() {
        String key = MainActivity.apiKey != null ? MainActivity.apiKey : "";
        return "Basic " + Base64.encodeToString(("api_user:" + key).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
