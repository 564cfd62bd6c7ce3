/*
 * Applies a category response and query edits to its ToolPanelView, and skips response handling
 * while the owner's ounces flag is set. In mode 0 it stores the "categories" array in thirdSlot
 * and clears the selected key in firstSlot when no entry's "key" matches it. It then rebuilds the
 * list, and reloads the phrasebook if dataSlot is still null. Any other mode only stores the array
 * and rebuilds the list. setQuery stores the text, saves the filters and rebuilds the phrases.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryLoadCallback implements JsonResultListener, QueryListener {
    public final ToolPanelView owner;

    /**
     * Selects the branch in onCategoriesLoaded: 0 also checks the selection and may reload the
     * phrasebook, while any other value only refreshes the list.
     */
    public final byte mode;

    public CategoryLoadCallback(ToolPanelView owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onCategoriesLoaded(JSONObject response, int statusCode) {
        switch (mode) {
            case 0: {
                if (!owner.ounces) {
                    owner.thirdSlot = ApiClient.getArray("categories", response);
                    // An empty firstSlot means no selection, so the scan is skipped.
                    if (!((String) owner.firstSlot).isEmpty()) {
                        String key = (String) owner.firstSlot;
                        int index = 0;
                        // Linear scan by index: for key "b" against entries keyed "a" then "b", it
                        // breaks at index 1 and keeps the selection.
                        while (true) {
                            JSONArray array = (JSONArray) owner.thirdSlot;
                            // The selected key is dropped when it is no longer among the categories
                            if (array == null || index >= array.length()) {
                                owner.firstSlot = "";
                                break;
                            }
                            JSONObject obj = ((JSONArray) owner.thirdSlot).optJSONObject(index);
                            if (obj != null && key.equals(obj.optString("key"))) {
                                break;
                            }
                            index++;
                        }
                    }
                    owner.rebuildList();
                    // The phrasebook is loaded here only while no phrase data is held yet.
                    if ((JSONArray) owner.dataSlot == null) {
                        owner.reloadPhrasebook();
                    }
                }
                return;
            }
            default: {
                if (!owner.ounces) {
                    owner.thirdSlot = ApiClient.getArray("categories", response);
                    owner.rebuildList();
                }
                return;
            }
        }

    }

    @Override
    public void setQuery(String text) {
        // The text is stored first so that saveFilters and rebuildPhrases both see the new value.
        owner.secondSlot = text;
        owner.saveFilters();
        owner.rebuildPhrases();
    }
}
