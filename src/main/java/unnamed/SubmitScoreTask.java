/*
 * Submits one score to the leaderboard service and turns the reply into a ScoreResult. run()
 * builds a JSON body with the game key, score, app package and version name, POSTs it to /scores
 * through Leaderboard.request, and reads back the rank, best score and flags, with defaults for
 * missing keys.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitScoreTask implements RemoteTask {
    public final Context context;
    public final String gameKey;
    public final boolean daily;
    public final long score;

    public SubmitScoreTask(String str, long j, Context context, boolean z) {
        this.gameKey = str;
        this.score = j;
        this.context = context;
        this.daily = z;
    }

    @Override
    public final Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiException {
        JSONObject put = new JSONObject().put("game_key", this.gameKey).put("score", this.score).put("app_package", this.context.getPackageName());
        Context context = this.context;
        String str = "";
        // A failed package lookup or a null versionName leaves app_version empty; the submission
        // still goes ahead.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.versionName != null) {
                str = packageInfo.versionName;
            }
        } catch (Exception unused) {
        }
        JSONObject put2 = put.put("app_version", str);
        // The daily key is sent only when true.
        if (this.daily) {
            put2.put("daily", true);
        }
        JSONObject apiRequest = Leaderboard.request(this.context, "POST", "/scores", put2);
        ScoreResult scoreResult = new ScoreResult();
        scoreResult.onBoards = true;
        scoreResult.newBest = apiRequest.optBoolean("new_best");
        JSONObject optJSONObject = apiRequest.optJSONObject("best");
        // When the reply has no best object, or that object has no score, the submitted score is
        // reported as the best.
        scoreResult.bestScore = optJSONObject != null ? optJSONObject.optLong("score", this.score) : this.score;
        scoreResult.rank = apiRequest.optInt("rank");
        apiRequest.optBoolean("in_top_100");
        // A reply without on_boards counts as on the boards; a missing rank reads as 0.
        scoreResult.onBoards = apiRequest.optBoolean("on_boards", true);
        scoreResult.daily = apiRequest.optBoolean("daily");
        JSONObject optJSONObject2 = apiRequest.optJSONObject("periods");
        JSONObject optJSONObject3 = optJSONObject2 == null ? null : optJSONObject2.optJSONObject("day");
        JSONObject optJSONObject4 = optJSONObject2 == null ? null : optJSONObject2.optJSONObject("");
        if (optJSONObject3 != null) {
            // The day rank comes from periods.day and stays unset when that object is missing.
            scoreResult.dayRank = optJSONObject3.optInt("rank");
            optJSONObject3.optBoolean("new_best");
        }
        if (optJSONObject4 != null) {
            optJSONObject4.optInt("rank");
            optJSONObject4.optBoolean("new_best");
        }
        return scoreResult;
    }
}
