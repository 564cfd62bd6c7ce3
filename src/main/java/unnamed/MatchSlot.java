package unnamed;

import org.json.JSONObject;

/** A seat of an online match as the server sends it (MatchParser.hostSlot/guestSlot): whether its player left. */
public final class MatchSlot {
    public final boolean left;

    public MatchSlot(JSONObject json) {
        this.left = json.optBoolean("left");
    }
}
