package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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
    /** The players in it so far, and how many it takes (as the server answers a new challenge). */
    public final List<String> players = new ArrayList<>();
    public int maxPlayers;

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
        JSONArray players = json.optJSONArray("players");
        for (int i = 0; players != null && i < players.length(); i++) c.players.add(players.optString(i));
        c.maxPlayers = json.optInt("max_players");
        return c;
    }
}
