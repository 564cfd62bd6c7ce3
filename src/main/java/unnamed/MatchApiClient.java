package unnamed;

import android.content.Context;

import com.mh.apps.m.launcher.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The online-match calls of the games server. A match link may name its own server base (GameActivity
 * stores it as prefs "online_match"/"base_url"); else the games server is used.
 */
public final class MatchApiClient {
    private MatchApiClient() {
    }

    public static JSONObject request(Context context, String method, String path, JSONObject body)
            throws IOException, JSONException, ApiException {
        String base = context.getApplicationContext().getSharedPreferences("online_match", Context.MODE_PRIVATE)
                .getString("base_url", context.getString(R.string.games_server_url));
        return Leaderboard.requestAt(context, base, method, path, body, true);
    }

    /** Runs task off the main thread; callback hears its value or error as a MatchResult on the main thread. */
    public static void run(MatchCallback callback, RemoteTask task) {
        Leaderboard.runAsync(result -> callback.handleEvent(new MatchResult(result)), task);
    }

    /** A number of a server answer (a time in ms); 0 when it is missing. */
    /** The time left until deadline (epoch ms); 0 or less once it passed. */
    public static long remainingMillis(long deadline) {
        return deadline - System.currentTimeMillis();
    }

    public static long readLong(String key, JSONObject json) {
        return json.optLong(key, 0L);
    }
}
