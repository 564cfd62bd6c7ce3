/*
 * Sends one POST request whose path, client and result parsing are chosen by kind. argument fills
 * in a date or a path segment, and body is the JSON payload. run returns the parsed response, or
 * true for the plays upload, and lets I/O, key, JSON and API exceptions propagate.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/** Remote tasks by kind: 0 sends a challenge result, 1 uploads the day's plays, others send a match's setup. */
final public class NetworkTask implements RemoteTask {
    public final byte kind;
    public final Context context;
    public final String argument;
    public final JSONObject body;

    @Override
    final public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiException {
        // Writing default before case 0 does not change matching: kind 0 still takes the challenge
        // branch, and every value other than 0 and 1 takes the match setup branch.
        switch (this.kind) {
            case 1: {
                // The body is wrapped under "counts" next to argument as "date"; the response is
                // not read.
                Leaderboard.request(this.context, "POST", "/plays", new JSONObject().put("counts", this.body).put("date", this.argument));
                return true;
            }
            default: {
                return MatchParser.parse(MatchApiClient.request(this.context, "POST", StringUtils.concat("/matches/", this.argument, "/setup"), this.body));
            }
            case 0: {
                return Leaderboard.parseResult(Leaderboard.request(this.context, "POST", StringUtils.concat("/challenges/", this.argument, "/result"), this.body));
            }
        }
    }

    public NetworkTask(final Context context, final String argument, final JSONObject body, final byte kind) {
        this.kind = kind;
        this.context = context;
        this.argument = argument;
        this.body = body;
    }

    /**
     * Fixed to kind 1; body comes before argument here, which keeps this overload distinct from
     * the general constructor.
     */
    public NetworkTask(final Context context, final JSONObject body, final String argument) {
        this.kind = 1;
        this.context = context;
        this.body = body;
        this.argument = argument;
    }
}
