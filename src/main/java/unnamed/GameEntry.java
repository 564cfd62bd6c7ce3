package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One game of the server's games list ("/games"): its key, rule, settings and bounds, the fields the
 * first commit's list cache stores back as {"game", "rule", "settings", "bounds"}.
 */
public final class GameEntry {
    public String key;
    public String rule;
    public List<String> settings = new ArrayList<>();
    public JSONObject bounds;

    public static GameEntry parse(JSONObject json) {
        GameEntry entry = new GameEntry();
        entry.key = json.optString("game");
        entry.rule = json.optString("rule");
        JSONArray settings = json.optJSONArray("settings");
        if (settings != null) {
            for (int i = 0; i < settings.length(); i++) entry.settings.add(settings.optString(i));
        }
        entry.bounds = json.optJSONObject("bounds");
        return entry;
    }
}
