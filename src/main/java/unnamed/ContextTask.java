package unnamed;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;

/** Games-server tasks that need only a context. 6: not a request but an EventBus event, the torch changed (TorchStateListener; the control centre redraws its tiles). 12: the player's open online match ({"match": ... or null}). */
public final class ContextTask implements RemoteTask {
    public final Context context;
    public final byte kind;

    public ContextTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object run() throws IOException, JSONException, ApiException {
        return Leaderboard.request(context, "GET", "/matches", null);
    }
}
