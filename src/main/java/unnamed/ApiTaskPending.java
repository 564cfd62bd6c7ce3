package unnamed;

// The rest of ApiTask, kept verbatim but out of the build (on the exclusion list): callbacks and remote
// kinds that need classes still missing. launchGoogleApp (the search widget's Google app, voice search and Lens) and kinds 0 (challenges), 4 (daily), 5 (popular), 6 and 10 (events), 7, 8, 9 and 11 (the player's profile) stand in ApiTask; bring a part
// back once it compiles.

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves several callback interfaces; taskType picks the branch in launchGoogleApp and
 * run.
 */
final class ApiTaskPending implements OnRequestFinishedCallback, GameApiCall, LeaderboardApiCall, MatchApiCall {

    public final byte taskType;
    public final Context context;

    public ApiTaskPending(Context context, byte taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public void onRequestFinished(DataResult result) {
        Context cx = context;
        // Cleared on every outcome, including failure, so the flag never stays set once a request
        // has finished.
        GameCache.loading = false;
        // Only a successful result with data replaces the cache. On failure the previous games and
        // fetchedAt are kept.
        if (result.isSuccess() && result.data != null) {
            GameCache.games = (List) result.data;
            GameCache.fetchedAt = System.currentTimeMillis();
            try {
                // Mirrors the list into preferences as {"games":[{game, rule, settings, bounds}]},
                // stamped with the same fetchedAt. A null bounds is stored as an empty object.
                JSONArray arr = new JSONArray();
                for (GameEntry r : (List<GameEntry>) GameCache.games) {
                    JSONArray settings = new JSONArray();
                    // Each setting is cast to String. A non-String element throws
                    // ClassCastException, which the JSONException handler below does not catch.
                    for (Object s : r.settings) settings.put((String) s);
                    arr.put(new JSONObject()
                        .put("game", r.key)
                        .put("rule", r.rule)
                        .put("settings", settings)
                        .put("bounds", r.bounds == null ? new JSONObject() : r.bounds));
                }
                // If building the JSON fails, only this write is skipped; the in-memory cache set
                // above stays.
                GameCache.prefs(cx).edit()
                    .putString("games_json", new JSONObject().put("games", arr).toString())
                    .putLong("games_at", GameCache.fetchedAt)
                    .apply();
            } catch (JSONException ignored) {
            }
        }
        // Copy, then clear, before running. A callback that registers a new pending callback
        // leaves it for the next finish, and the list is never changed while it is being iterated.
        // Callbacks run whether or not the request succeeded.
        ArrayList<Runnable> cbs = new ArrayList<>(GameCache.pendingCallbacks);
        GameCache.pendingCallbacks.clear();
        for (Runnable cb : cbs) cb.run();
    }

    @Override
    public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiDataException, ApiException, ParseException {
        Context cx = context;
        switch (taskType) {
            case 1: {
                // /games → List<GameEntry>
                return Leaderboard.parseGames(Leaderboard.fetch(cx, "GET", "/games", null, false));
            }
            // The default branch (/matches/me) stands in ApiTask.
        }
    }
}
