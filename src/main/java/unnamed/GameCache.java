package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The result submissions of this run: the keys still on their way (pendingKeys), and in prefs
 * "game_cache" each key's outcome ("status_<key>": "sent" or "rejected:<code>") and what it was
 * built from ("meta_<key>": "GAME|rule|settings"); a score sent to the leaderboard is kept under its game's name.
 */
public final class GameCache {
    public static final HashSet<String> pendingKeys = new HashSet<>();
    /** The server's games list (ApiTask 1, GameEntry), when it came, whether it is loading, and who waits for it. */
    public static boolean loading;
    public static List games;
    public static long fetchedAt;
    public static final ArrayList<Runnable> pendingCallbacks = new ArrayList<>();
    /** How long schedule waits before the submission starts. */
    public static long retryDelay;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private GameCache() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("game_cache", Context.MODE_PRIVATE);
    }

    /** The keys of this game's submissions ("meta_<key>" starting with the game's name). */
    public static List<String> getSubmissions(Context context, GameType game) {
        ArrayList<String> keys = new ArrayList<>();
        for (java.util.Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
            if (e.getKey().startsWith("meta_") && String.valueOf(e.getValue()).startsWith(game.name() + "|")) {
                keys.add(e.getKey().substring(5));
            }
        }
        return keys;
    }

    public static void record(Context context, String key, String status) {
        prefs(context).edit().putString("status_" + key, status).apply();
    }

    /** Starts the submission after retryDelay; its key counts as pending until the answer. */
    public static void schedule(Context context, SubmitTask task) {
        pendingKeys.add(task.key);
        handler.postDelayed(task, retryDelay);
    }
}
