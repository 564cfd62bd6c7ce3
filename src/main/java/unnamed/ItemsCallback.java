package unnamed;

import org.json.JSONArray;

/**
 * Gets the list of an ApiClient.request on the main thread. status 0: from the server, 1: the saved
 * copy (offline), 2: failed with nothing saved (items is then empty).
 */
public interface ItemsCallback {
    void onResultLoaded(JSONArray items, int status);
}
