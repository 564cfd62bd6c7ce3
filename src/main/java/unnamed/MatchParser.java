package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A state message of an online match, as the games server sends it: its id and game, the seat of this
 * phone (1-based), the game's state object, its moves in order, the 1-based seat to move, and once
 * over its result ("win" or "draw") and winner (1-based seat, 0 for none).
 */
public final class MatchParser {
    public final JSONObject json;
    public final String id;
    public final String gameType;
    public final int seat;
    public final int moveCount;
    public final JSONObject state;
    public final ArrayList<MatchMove> moves = new ArrayList<>();
    public final int turn;
    public final int winner;
    public final String result;

    public MatchParser(JSONObject json) {
        this.json = json;
        this.id = json.optString("id");
        this.gameType = json.optString("game");
        this.seat = json.optInt("seat");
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
        this.moveCount = moves.size();
    }

    public static MatchParser parse(JSONObject json) {
        return new MatchParser(json);
    }

    public boolean isOver() {
        return result != null;
    }
}
