package unnamed;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Creates a friend challenge on the games server for a game and a score to beat; returns it (its id is the code). */
public final class ChallengeSendTask implements RemoteTask {
    public final Context context;
    public final String gameKey;
    public final int score;

    public ChallengeSendTask(Context context, String gameKey, int score) {
        this.context = context;
        this.gameKey = gameKey;
        this.score = score;
    }

    @Override
    public Object run() throws IOException, JSONException, ApiException {
        JSONObject body = new JSONObject().put("game_key", gameKey).put("score", score);
        return ChallengeParser.parse(Leaderboard.request(context, "POST", "/challenges", body));
    }
}
