package unnamed;

import org.json.JSONObject;

/** One JSON object of a list (TaggedHolder kind 19 makes one per object of its array); no file reads it. */
public class JsonEntry {
    public final JSONObject object;

    public JsonEntry(JSONObject object) {
        this.object = object;
    }
}
