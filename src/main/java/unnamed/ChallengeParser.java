package unnamed;

import org.json.JSONObject;

/**
 * One challenge as the games server lists it: its code (id), the game, the sender; trackImpression =
 * report views; the seed, rule and settings every player of it plays with.
 */
public final class ChallengeParser {
    public final String id;
    public final String game;
    public final String from;
    public final boolean trackImpression;
    public String seed;
    public String rule;
    public String settings;

    public ChallengeParser(String id, String game, String from, boolean trackImpression) {
        this.id = id;
        this.game = game;
        this.from = from;
        this.trackImpression = trackImpression;
    }

    public static ChallengeParser parse(JSONObject json) {
        ChallengeParser c = new ChallengeParser(json.optString("id"), json.optString("game"), json.optString("from"), json.optBoolean("track"));
        c.seed = json.optString("seed", null);
        c.rule = json.optString("rule", null);
        c.settings = json.optString("settings", null);
        return c;
    }
}
