/*
 * Writes the dock list as one JSON array, each item an object with the keys DockItem2.fromJson
 * reads back.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Saves the dock's items, in dock order, as a JSON array under "home_dock_items". */
public final class DockStorage {
    public static final String KEY = "home_dock_items";

    public static void save(SharedPreferences prefs, List<DockItem2> items) {
        JSONArray array = new JSONArray();
        try {
            for (DockItem2 item : items) {
                JSONObject o = new JSONObject();
                o.put("type", item.type);
                // JSONObject.put drops a null value, so a null field is left out and fromJson
                // reads it back as null.
                o.put("pkg", item.packageName);
                o.put("cls", item.className);
                o.put("label", item.label);
                o.put("user", item.userId);
                o.put("current", item.isCurrentUser);
                o.put("extra", item.extra);
                array.put(o);
            }
        } catch (JSONException e) {
            // On a JSON error nothing is written and the previously saved list stays.
            return;
        }
        prefs.edit().putString(KEY, array.toString()).apply();
    }
}
