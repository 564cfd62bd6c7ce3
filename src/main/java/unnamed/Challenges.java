package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Friend challenges kept on this device (prefs "challenges", "list" = [{id, game, from}]). */
public final class Challenges {
    private Challenges() {
    }

    /** The mode line of a challenge: the game's title and, when present, the settings it was played with. */
    public static String describeMode(Context context, GameType game, String settings) {
        String title = context.getString(game.titleRes);
        return settings == null || settings.isEmpty() ? title : title + " \u00b7 " + settings;
    }

    /** The friends (challenge senders) who have challenges stored for this game. */
    public static List<String> listFriends(Context context, GameType game) {
        ArrayList<String> friends = new ArrayList<>();
        JSONArray list = list(context);
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.optJSONObject(i);
            if (c != null && game.name().equals(c.optString("game")) && !friends.contains(c.optString("from")))
                friends.add(c.optString("from"));
        }
        return friends;
    }

    /** Challenges received by checkIncoming wait in the list: their results are new to the player. */
    public static boolean hasNewResults(Context context) {
        return list(context).length() > 0;
    }

    /** The code of the challenge this player created last ("last_code"). */
    public static void rememberCode(Context context, String code) {
        prefs(context).edit().putString("last_code", code).apply();
    }

    /** Keeps a challenge this player created ("mine" = [{id, game, seed, rule, settings}], newest first). */
    public static void storeChallenge(Context context, ChallengeParser challenge) {
        JSONArray mine;
        try {
            mine = new JSONArray(prefs(context).getString("mine", "[]"));
            JSONArray next = new JSONArray().put(new JSONObject().put("id", challenge.id).put("game", challenge.game)
                    .put("seed", challenge.seed).put("rule", challenge.rule).put("settings", challenge.settings));
            for (int i = 0; i < mine.length(); i++) next.put(mine.get(i));
            prefs(context).edit().putString("mine", next.toString()).apply();
        } catch (org.json.JSONException ignored) {
        }
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("challenges", Context.MODE_PRIVATE);
    }

    public static JSONArray list(Context context) {
        try {
            return new JSONArray(context.getApplicationContext().getSharedPreferences("challenges", Context.MODE_PRIVATE)
                    .getString("list", "[]"));
        } catch (org.json.JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Asks the server for challenges sent to this player and stores new ones; a toast tells of
     * new results. Needs a stored token; then runs quietly.
     */
    public static void checkIncoming(Activity activity, Runnable done) {
        Context app = activity.getApplicationContext();
        if (!Leaderboard.isOnlineEnabled(app) || Leaderboard.prefs(app).getString("token", null) == null) return;
        Leaderboard.runAsync(result -> {
            if (result instanceof JSONObject) {
                JSONArray incoming = ((JSONObject) result).optJSONArray("challenges");
                if (incoming != null && incoming.length() > 0) {
                    app.getSharedPreferences("challenges", Context.MODE_PRIVATE).edit()
                            .putString("list", incoming.toString()).apply();
                    if (!activity.isFinishing())
                        android.widget.Toast.makeText(activity, R.string.chl_new_results, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
            if (done != null) done.run();
        }, () -> Leaderboard.request(app, "GET", "/challenges", null));
    }
}
