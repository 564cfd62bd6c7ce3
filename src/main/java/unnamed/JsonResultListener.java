package unnamed;

import org.json.JSONObject;

/** Gets the answer of an ApiClient request on the main thread: null with a failed request. */
public interface JsonResultListener {
    void onCategoriesLoaded(JSONObject response, int statusCode);
}
