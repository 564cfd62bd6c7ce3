package unnamed;

import android.content.Context;

import org.json.JSONArray;

/**
 * A list of JSON items kept by their "id" that a tap toggles (ClickDispatcher 11): present, it goes;
 * absent, it is added; then the list is stored (ActionButtonFactory.persist) and the page reloads.
 * No file shows the page, so reload is abstract.
 */
public abstract class ItemsEditor {
    public final Context context;
    public final JSONArray entries;

    public ItemsEditor(Context context, JSONArray entries) {
        this.context = context;
        this.entries = entries;
    }

    /** The position of the item whose "id" is id, or -1. */
    public int indexOf(String id) {
        for (int i = 0; i < entries.length(); i++) {
            if (id.equals(ApiClient.optText("id", entries.optJSONObject(i)))) return i;
        }
        return -1;
    }

    public abstract void reload();
}
