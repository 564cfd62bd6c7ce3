package unnamed;

import org.json.JSONObject;

/** One move of an online match as the server lists it: the 1-based seat that made it and its data. */
public final class MatchMove {
    public final int seat;
    public final JSONObject data;

    public MatchMove(int seat, JSONObject data) {
        this.seat = seat;
        this.data = data;
    }
}
