package unnamed;

import org.json.JSONObject;

/** A state message of an online match, as the games server sends it. */
public final class MatchParser {
    public final JSONObject json;

    public MatchParser(JSONObject json) {
        this.json = json;
    }
}
