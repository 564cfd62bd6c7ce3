package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Room calls on the games server. */
public final class OverlayTasks {
    private OverlayTasks() {
    }

    /** Gives the seat (token) back when its view goes away. */
    public static void release(Context context, String token, Callback callback) {
        Context app = context.getApplicationContext();
        Leaderboard.runAsync(callback, () -> Leaderboard.request(app, "POST", "/matches/leave",
                new JSONObject().put("token", token)));
    }
}
