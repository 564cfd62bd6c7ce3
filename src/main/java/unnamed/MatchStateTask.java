package unnamed;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class for three roles; the fields mean different things in each. run: owner is the match id,
 * argument a Context, index the since-version. captureWidgetPreview: owner is a WidgetGridAdapter,
 * argument a WidgetPreviewHolder. call: owner is an ItemController, argument a ListEntry. Any
 * other pairing throws ClassCastException. (The last two roles wait in MatchStateTaskPending.)
 */
public final class MatchStateTask implements RemoteTask {
    public final Object owner;
    public final int index;
    public final Object argument;

    public MatchStateTask(int index, Object owner, Object argument) {
        this.owner = owner;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiException {
        String matchId = (String) this.owner;
        Context context = (Context) this.argument;
        int sinceVersion = this.index;
        // A negative version requests the full state with no since_version query.
        JSONObject response = MatchApiClient.request(context, "GET", "/matches/" + matchId + (sinceVersion >= 0 ? StringUtils.indexedKey(sinceVersion, "?since_version=") : ""), null);
        MatchState state = new MatchState();
        // A missing "changed" field counts as changed.
        state.changed = response.optBoolean("changed", true);
        response.optInt("version", sinceVersion);
        // Presence and deadline are read only for unchanged responses that carry presence.
        if (!state.changed && (response.has("opponent_online") || response.has("online"))) {
            state.presenceUpdated = true;
            state.opponentOnline = response.optBoolean("opponent_online");
            state.online = response.optJSONObject("online");
            long serverTime = MatchApiClient.readLong("server_time", response);
            // Example: server_time 1,000,000, turn_deadline 1,030,000 and a local clock of
            // 2,000,000 give 2,030,000. The 30 s remaining holds despite clock skew. A zero for
            // either value leaves no deadline.
            long turnDeadline = MatchApiClient.readLong("turn_deadline", response);
            // convert the server-side deadline into local clock time
            state.turnDeadline = (turnDeadline == 0 || serverTime == 0) ? 0L : (System.currentTimeMillis() + turnDeadline) - serverTime;
        }
        JSONObject matchJson = response.optJSONObject("match");
        // A returned match always marks the state as changed.
        if (matchJson != null) {
            state.match = MatchParser.parse(matchJson);
            state.changed = true;
        }
        return state;
    }
}
