package unnamed;

import org.json.JSONObject;

/** A player's profile as the games server answers it: the name shown on the boards. */
public final class LeaderboardEntry {
    public final String name;

    public LeaderboardEntry(String name) {
        this.name = name;
    }

    public static LeaderboardEntry parse(JSONObject json) {
        return new LeaderboardEntry(json.optString("name"));
    }
}
