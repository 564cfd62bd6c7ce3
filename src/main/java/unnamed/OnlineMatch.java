package unnamed;

import org.json.JSONObject;

/** One online match on the games server: its id, the seat token, this phone's seat (1-based) and the opponent's name. */
public final class OnlineMatch {
    public final String id;
    public final String token;
    public final int seat;
    public final String opponent;
    public int turn;

    public OnlineMatch(JSONObject json) {
        id = json.optString("id");
        token = json.optString("token", null);
        seat = json.optInt("seat", 1);
        // A JSON null (no opponent yet) is no name.
        opponent = json.isNull("opponent") ? null : json.optString("opponent", null);
        turn = json.optInt("turn");
    }

    /** The match requests run like every games-server call. */
    public static void runAsync(Callback callback, RemoteTask task) {
        Leaderboard.runAsync(callback, task);
    }
}
