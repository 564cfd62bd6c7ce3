package unnamed;

// Kinds of NetworkTask.run, kept verbatim but out of the build (on the exclusion list): they need classes
// still missing. Kind 1 (plays upload) stands in NetworkTask; bring a kind back once it compiles.

import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

final class NetworkTaskPending implements TaskCallback, RemoteTask, ApiErrorHandler {
    public final byte kind;
    public final Context context;
    public final String argument;
    public final JSONObject body;

    @Override
    final public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiDataException, ApiException, ParseException {
        switch (this.kind) {
            default: {
                return MatchApiClient.parseResponse(MatchApiClient.request(this.context, "POST", HashHelper.concat("/matches/", this.argument, "/setup"), this.body));
            }
            case 0: {
                return Leaderboard.parseResult(Leaderboard.request(this.context, "POST", HashHelper.concat("/challenges/", this.argument, "/result"), this.body));
            }
        }
    }

    public NetworkTaskPending(final Context context, final String argument, final JSONObject body, final byte kind) {
        this.kind = kind;
        this.context = context;
        this.argument = argument;
        this.body = body;
    }

    public NetworkTaskPending(final Context context, final JSONObject body, final String argument) {
        this.kind = 1;
        this.context = context;
        this.body = body;
        this.argument = argument;
    }
}
