/*
 * Keeps every shopping list in one JSON array that the constructor reads from a file and that save
 * writes back whole after each change. The selected list is remembered only by its id in
 * preferences. refresh throws away and rebuilds the chips, the item rows and the delete link from
 * the array, and sets the listeners again. Each change (adding an item, ticking a row, picking a
 * list) edits the array objects in place, then saves and redraws.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shopping lists: several named lists, the selected one's id in prefs ("list"); items with an
 * optional quantity, ticked off by a tap. New lists come from a prompt (ClickDispatcher 21), the
 * selected list is deleted by TaskRunnable4 6.
 */
public final class ShoppingListView extends ToolPage {
    public final SharedPreferences prefs;
    public final File file;
    public JSONArray lists;
    public final EditText itemInput;
    public final EditText titleInput;
    public final LinearLayout listChips;
    public final LinearLayout items;
    public final TextView addButton;

    public ShoppingListView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_shopping", 0);
        file = new File(ActionButtonFactory.dataDir(activity, "shopping"), "lists.json");
        lists = ActionButtonFactory.readJsonArray(file);
        // When nothing is read, one default list is added so that currentList always has an
        // element at index 0; it is not written to the file until a later save.
        if (lists.length() == 0) lists.put(createList(activity.getString(R.string.ap_shopping_default_list)));
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        listChips = TextViewFactory.row(activity, Gravity.CENTER_VERTICAL);
        column.addView(listChips);
        LinearLayout entry = TextViewFactory.row(activity, Gravity.CENTER_VERTICAL);
        itemInput = ActionButtonFactory.input(activity, activity.getString(R.string.tl_shopping_item), false);
        titleInput = ActionButtonFactory.input(activity, activity.getString(R.string.tl_shopping_quantity), false);
        // With a width of 0 and weights of 3 and 1, the item field takes three quarters of the
        // width left beside the button, and the quantity field takes the other quarter.
        entry.addView(itemInput, new LinearLayout.LayoutParams(0, -2, 3f));
        entry.addView(titleInput, new LinearLayout.LayoutParams(0, -2, 1f));
        // The click listener is left null here because each refresh sets one bound to the list
        // shown at that moment.
        addButton = TextViewFactory.button(activity, activity.getString(R.string.tl_shopping_add), null);
        entry.addView(addButton);
        column.addView(entry);
        items = TextViewFactory.container(activity);
        column.addView(items);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        // refresh must come last because it fills listChips and items and sets addButton's
        // listener, and all of these are created above.
        refresh();
    }

    public static JSONObject createList(String name) {
        try {
            // The nanoTime value is the id that preferences store for the selection, so a new list
            // gets an id that differs from those made earlier in the same run.
            return new JSONObject().put("id", System.nanoTime()).put("name", name).put("items", new JSONArray());
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** The selected list, else the first. */
    public JSONObject currentList() {
        // The default of 0, or the id of a list that no longer exists, matches nothing, so the
        // method falls back to the first list.
        long id = prefs.getLong("list", 0L);
        for (int i = 0; i < lists.length(); i++) if (lists.optJSONObject(i).optLong("id") == id) return lists.optJSONObject(i);
        return lists.optJSONObject(0);
    }

    /** Adds text (with the quantity typed beside it) to the list named listName; blank text adds nothing. */
    public void addItem(String listName, String text) {
        // An empty string returns before anything is saved or redrawn.
        if (text.isEmpty()) return;
        for (int i = 0; i < lists.length(); i++) {
            JSONObject list = lists.optJSONObject(i);
            // Lists are matched by name, so the first list with that name gets the item. If no
            // name matches, nothing is added, but the array is still saved and redrawn.
            if (!list.optString("name").equals(listName)) continue;
            try {
                // The quantity is read from its field at the moment of the add and trimmed; an
                // empty quantity later shows with no suffix.
                list.getJSONArray("items").put(new JSONObject().put("text", text)
                        .put("qty", titleInput.getText().toString().trim()).put("done", false));
            } catch (JSONException ignored) {
            }
            break;
        }
        save();
        refresh();
    }

    public void save() {
        ActionButtonFactory.writeJsonArray(file, lists);
    }

    public void refresh() {
        JSONObject current = currentList();
        listChips.removeAllViews();
        for (int i = 0; i < lists.length(); i++) {
            JSONObject list = lists.optJSONObject(i);
            // The identity test works because currentList returns the very object stored in lists.
            listChips.addView(ActionButtonFactory.chip(getContext(), list.optString("name"), list == current, v -> {
                // apply updates the in-memory preferences at once, so the refresh that follows
                // already finds the new id.
                prefs.edit().putLong("list", list.optLong("id")).apply();
                refresh();
            }));
        }
        TextView add = ActionButtonFactory.chip(getContext(), "+", false, null);
        add.setContentDescription(getContext().getString(R.string.ap_shopping_new_list));
        add.setOnClickListener(new ClickDispatcher(this, getContext(), (byte) 21));
        listChips.addView(add);
        // The add button is bound to the selected list's name as of this refresh, so an item goes
        // to the list that was shown when the screen was last drawn.
        addButton.setOnClickListener(new ClickDispatcher(this, current.optString("name"), (byte) 20));
        items.removeAllViews();
        JSONArray list = current.optJSONArray("items");
        // A list without an items array shows no rows instead of failing.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            TextView row = TextViewFactory.text(getContext(), 16f, R.color.tg_text_primary, false);
            String qty = item.optString("qty");
            // For example, text "Milk" with quantity "2" shows "Milk  × 2", and with an empty
            // quantity it shows just "Milk".
            row.setText(item.optString("text") + (qty.isEmpty() ? "" : "  \u00D7 " + qty));
            row.setPadding(0, dp(10f), 0, dp(10f));
            boolean done = item.optBoolean("done");
            row.setPaintFlags(done ? row.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG : row.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            row.setAlpha(done ? 0.5f : 1f);
            row.setOnClickListener(v -> {
                try {
                    // The item is the object held inside lists, so toggling it here changes what
                    // save writes.
                    item.put("done", !item.optBoolean("done"));
                } catch (JSONException ignored) {
                }
                save();
                refresh();
            });
            items.addView(row);
        }
        TextView delete = ActionButtonFactory.linkButton(getContext(), getContext().getString(R.string.tl_shopping_delete_list), null);
        // The delete task is posted to the view's queue, so it runs after this click handler
        // returns.
        delete.setOnClickListener(v -> post(new TaskRunnable4(this, (byte) 6)));
        items.addView(delete);
    }
}
