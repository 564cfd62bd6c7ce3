package unnamed;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

final public class NetworkTask implements TaskCallback, RemoteTask, ApiErrorHandler {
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
            case 1: {
                Leaderboard.request(this.context, "POST", "/plays", new JSONObject().put("counts", this.body).put("date", this.argument));
                return true;
            }
            case 0: {
                return Leaderboard.parseResult(Leaderboard.request(this.context, "POST", HashHelper.concat("/challenges/", this.argument, "/result"), this.body));
            }
        }
    }

    public NetworkTask(final Context context, final String argument, final JSONObject body, final byte kind) {
        this.kind = kind;
        this.context = context;
        this.argument = argument;
        this.body = body;
    }

    public NetworkTask(final Context context, final JSONObject body, final String argument) {
        this.kind = 1;
        this.context = context;
        this.body = body;
        this.argument = argument;
    }
}
