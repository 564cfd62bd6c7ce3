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
    // The open-match fields the resume prompt reads (GameSessionHandler's default kind), each under
    // its own name in the server's answer: the seats (whether a player left), the deadline (epoch ms,
    // 0 none), the match's status ("waiting" for an opponent), whether the player dismissed it, and
    // the code a friend joins with.
    public final MatchSlot hostSlot;
    public final MatchSlot guestSlot;
    public final long deadline;
    public final String status;
    public boolean dismissed;
    public final String inviteCode;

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
        this.hostSlot = json.optJSONObject("host") != null ? new MatchSlot(json.optJSONObject("host")) : null;
        this.guestSlot = json.optJSONObject("guest") != null ? new MatchSlot(json.optJSONObject("guest")) : null;
        this.deadline = MatchApiClient.readLong("deadline", json);
        this.status = json.optString("status");
        this.dismissed = json.optBoolean("dismissed");
        this.inviteCode = json.isNull("invite_code") ? null : json.optString("invite_code", null);
    }

    public static MatchParser parse(JSONObject json) {
        return new MatchParser(json);
    }

    public boolean isOver() {
        return result != null;
    }

    /** Running, with an opponent seated: the player can go back to it. */
    public boolean needsResume() {
        return !isOver() && opponentLabel() != null;
    }

    /** Running, and this phone's seat is to move. */
    public boolean hasPendingMove() {
        return !isOver() && turn == seat;
    }

    /** The opponent's name, or null while the seat is free. */
    public String opponentLabel() {
        return json.isNull("opponent") ? null : json.optString("opponent", null);
    }

    /** Over, and the server offers the same players another round. */
    public boolean isRematchable() {
        return isOver() && json.optBoolean("rematch");
    }

    /** A match open to anyone (no invite code). */
    public boolean isOpenLobby() {
        return inviteCode == null;
    }

    /** The seated players. */
    public int playerCount() {
        return (hostSlot != null ? 1 : 0) + (guestSlot != null ? 1 : 0);
    }
}
