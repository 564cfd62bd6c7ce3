package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A state message of an online match, as the games server sends it: the game's state object, its
 * moves in order, the 1-based seat to move, and once over its result ("win" or "draw") and winner
 * (1-based seat, 0 for none).
 */
public final class MatchParser {
    public final JSONObject json;
    public final JSONObject state;
    public final ArrayList<MatchMove> moves = new ArrayList<>();
    public final int turn;
    public final int winner;
    public final String result;

    public MatchParser(JSONObject json) {
        this.json = json;
        JSONObject given = json.optJSONObject("state");
        this.state = given != null ? given : new JSONObject();
        this.turn = json.optInt("turn");
        this.winner = json.optInt("winner");
        this.result = json.isNull("result") ? null : json.optString("result", null);
        JSONArray list = json.optJSONArray("moves");
        // Moves the server keeps as plain text alternate between seats 1 and 2.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject move = list.optJSONObject(i);
            if (move == null) move = new JSONObject(java.util.Collections.singletonMap("move", list.optString(i)));
            moves.add(new MatchMove(move.optInt("seat", i % 2 + 1), move));
        }
    }

    public boolean isOver() {
        return result != null;
    }
}
