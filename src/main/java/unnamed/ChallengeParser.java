package unnamed;

import org.json.JSONObject;

/** One challenge as the games server lists it: its code (id), the game, the sender; trackImpression = report views. */
public final class ChallengeParser {
    public final String id;
    public final String game;
    public final String from;
    public final boolean trackImpression;

    public ChallengeParser(String id, String game, String from, boolean trackImpression) {
        this.id = id;
        this.game = game;
        this.from = from;
        this.trackImpression = trackImpression;
    }

    public static ChallengeParser parse(JSONObject json) {
        return new ChallengeParser(json.optString("id"), json.optString("game"), json.optString("from"), json.optBoolean("track"));
    }
}
