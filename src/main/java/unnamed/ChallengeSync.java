/*
 * Sends each stored pending result to the server as background work through Leaderboard.runAsync,
 * removing each key after its request returns, then runs done from the result callback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONObject;

/** Sends the challenge results still waiting in prefs "challenges" ("pending_<id>" = result JSON), then runs done. */
public final class ChallengeSync {
    private ChallengeSync() {
    }

    public static void syncPending(Context context, Runnable done) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("challenges", Context.MODE_PRIVATE);
        // done runs whatever the background work returns.
        Leaderboard.runAsync(result -> done.run(), () -> {
            for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
                if (!e.getKey().startsWith("pending_")) continue;
                String id = e.getKey().substring("pending_".length());
                Leaderboard.request(app, "POST", "/challenges/" + id + "/result", new JSONObject(String.valueOf(e.getValue())));
                // The key goes only after request returns, so a send that throws leaves it for a
                // later sync.
                prefs.edit().remove(e.getKey()).apply();
            }
            return null;
        });
    }
}
