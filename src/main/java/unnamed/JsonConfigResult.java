/*
 * Immutable holder pairing a JSONObject with a boolean success flag.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonConfigResult {

    public final JSONObject json;

    public final boolean success;

    public JsonConfigResult(JSONObject json, boolean success) {
        this.success = success;
        this.json = json;
    }
}
