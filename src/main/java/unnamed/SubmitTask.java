package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one challenge result (key = the challenge code, metadata = the result) through NetworkTask
 * kind 0, with the game, rule and settings it was played with (parts, as stored in GameCache
 * "meta_<key>"). A task built after a refusal (previousError set) is the one retry.
 */
public final class SubmitTask implements Runnable {
    public final Context context;
    public final GameType game;
    public final String[] parts;
    public final String key;
    public final JSONObject metadata;
    public final SubmitResultListener callback;
    public final String previousError;

    public SubmitTask(Context context, GameType game, String[] parts, String key, JSONObject metadata,
            SubmitResultListener callback, String previousError) {
        this.context = context;
        this.game = game;
        this.parts = parts;
        this.key = key;
        this.metadata = metadata;
        this.callback = callback;
        this.previousError = previousError;
    }

    @Override
    public void run() {
        JSONObject body;
        try {
            body = new JSONObject(metadata.toString()).put("game_key", game.name()).put("rule", parts[1]).put("settings", parts[2]);
        } catch (JSONException e) {
            body = metadata;
        }
        Leaderboard.runAsync(new SubmitRequestHandler(callback, context, key, metadata, previousError != null),
                new NetworkTask(context, key, body, (byte) 0));
    }
}
