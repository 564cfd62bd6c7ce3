package unnamed;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A games-server request for one value (a RemoteTask for Leaderboard.request). Kind 4 is the profile
 * screen's avatar pick (ClickDispatcher 10): the chosen avatar's id goes to the player's avatar, as
 * ApiTask 11 clears it and TaggedDispatcher 20 uploads a photo, and the player comes back.
 */
public final class ApiRequest implements RemoteTask {
    public final Context context;
    public final String value;
    public final byte kind;

    public ApiRequest(Context context, String value, byte kind) {
        this.context = context;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiException {
        JSONObject response = Leaderboard.request(context, "PUT", "/players/me/avatar", new JSONObject().put("avatar_id", value));
        return Leaderboard.parsePlayer(context, response.getJSONObject("player"));
    }
}
