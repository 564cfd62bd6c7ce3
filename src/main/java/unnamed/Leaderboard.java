package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mh.apps.m.launcher.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The games API client (also called ApiUtil / ApiClient2): runs remote tasks off the main thread and
 * talks JSON to the games server at the string resource games_server_url.
 */
public final class Leaderboard {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Leaderboard() {
    }

    /** Runs task on the executor; callback gets its value, or the exception it threw, on the main thread. */
    public static void runAsync(Callback callback, RemoteTask task) {
        executor.execute(() -> {
            Object result;
            try {
                result = task.run();
            } catch (Exception e) {
                result = e;
            }
            Object done = result;
            mainHandler.post(() -> callback.accept(done));
        });
    }

    /** Runs task on the executor; listener hears its outcome on the main thread. */
    public static void request(ProfileResultListener listener, RemoteTask task) {
        runAsync(result -> listener.onComplete(new MatchResult(result)), task);
    }

    /** The player's stored session: "token", "name", "named". */
    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("leaderboard", Context.MODE_PRIVATE);
    }

    /** A time field of a server answer in epoch ms: a number, or an ISO-8601 instant; 0 when absent. */
    public static long readTime(String key, JSONObject json) {
        Object value = json.opt(key);
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String && !((String) value).isEmpty()) return java.time.Instant.parse((String) value).toEpochMilli();
        return 0L;
    }

    public static boolean isOnlineEnabled(Context context) {
        return !context.getString(R.string.games_server_url).isEmpty();
    }

    /** The events feed asks for the server's test events too when "test_mode" is set in prefs. */
    public static boolean isTestMode(Context context) {
        return prefs(context).getBoolean("test_mode", false);
    }

    /** The challenge as the server answers a sent result. */
    public static ChallengeParser parseResult(JSONObject json) {
        return ChallengeParser.parse(json);
    }

    /** The player as the server answers "/players/me". */
    public static LeaderboardEntry parsePlayer(Context context, JSONObject json) {
        return LeaderboardEntry.parse(json);
    }

    /** The games list as the server answers "/games": {"games": [...]}. */
    public static List<GameEntry> parseGames(JSONObject json) {
        List<GameEntry> games = new ArrayList<>();
        JSONArray items = json.optJSONArray("games");
        if (items == null) return games;
        for (int i = 0; i < items.length(); i++) {
            JSONObject o = items.optJSONObject(i);
            if (o != null) games.add(GameEntry.parse(o));
        }
        return games;
    }

    /** An image address of a server answer, or null when absent. */
    public static String readImageUrl(String key, JSONObject json) {
        String url = json.optString(key, "");
        return url.isEmpty() ? null : url;
    }

    /** One JSON request with the player's token. */
    public static JSONObject request(Context context, String method, String path, JSONObject body)
            throws IOException, JSONException, ApiException {
        return requestObject(context, method, path, body, true);
    }

    /** One JSON request (withToken false for public feeds); a status of 400 or more throws ApiException with the server's "error" code. */
    public static JSONObject requestObject(Context context, String method, String path, JSONObject body, boolean withToken)
            throws IOException, JSONException, ApiException {
        return requestAt(context, context.getString(R.string.games_server_url), method, path, body, withToken);
    }

    /** The same request to the server at base (online matches may be served from another base). */
    public static JSONObject requestAt(Context context, String base, String method, String path, JSONObject body, boolean withToken)
            throws IOException, JSONException, ApiException {
        HttpURLConnection conn = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + path).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setRequestProperty("Accept", "application/json");
        String token = prefs(context).getString("token", null);
        if (token != null && withToken) conn.setRequestProperty("Authorization", "Bearer " + token);
        try {
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (code >= 400) {
                ApiException error = new ApiException(json.optString("error", "http_" + code));
                error.httpCode = code;
                throw error;
            }
            return json;
        } finally {
            conn.disconnect();
        }
    }
}
