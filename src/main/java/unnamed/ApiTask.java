package unnamed;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The games server's read tasks; taskType picks the branch in run. The other callbacks and kinds of
 * this class wait in ApiTaskPending.
 */
public final class ApiTask implements RemoteTask {

    public final byte taskType;
    public final Context context;

    public ApiTask(Context context, byte taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiException {
        Context cx = context;
        switch (taskType) {
            case 4: {
                // /daily → DailyChallenge to play
                JSONObject resp = Leaderboard.request(cx, "GET", "/daily", null);
                DailyChallenge d = new DailyChallenge();
                d.date = resp.optString("date");
                d.gameKey = resp.optString("game_key");
                d.endsAt = Leaderboard.readTime("ends_at", resp);
                d.serverTime = Leaderboard.readTime("server_time", resp);
                // optString returns "" for a missing game_key, so an absent key is reported as
                // internal_error.
                if (d.gameKey.isEmpty()) throw new ApiException("internal_error");
                return d;
            }
            case 5: {
                // /popular?days=7 → List<String> gameKeys
                JSONObject resp = Leaderboard.request(cx, "GET", "/popular?days=7", null);
                ArrayList<String> out = new ArrayList<String>();
                JSONArray arr = resp.optJSONArray("games");
                if (arr == null) return out;
                // getJSONObject throws JSONException for an element that is not an object. A
                // missing "key" adds "".
                for (int c = 0; c < arr.length(); c++) out.add(arr.getJSONObject(c).optString("key"));
                return out;
            }
        }
        // Kinds 0, 1 and 6 to 11 and the match list wait in ApiTaskPending.
        throw new ApiException("not_found");
    }
}
