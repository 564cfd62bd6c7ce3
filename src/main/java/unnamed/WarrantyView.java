/*
 * Builds a scrolling form of name, purchase date and months above a list of saved warranties. All
 * items are kept as one JSON array string under items in the DateParser preferences. Saving reads
 * that array anew, appends the item, writes it back, hands the item to DispatchTask kind 0 and
 * redraws the list. refresh rebuilds every card from the stored array, showing the end date from
 * DateParser.parseDate with the days left, or that the cover has ended.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Warranty tracker: items with their purchase date and months of cover. Saving an item sets its
 * reminders 30 and 7 days before the cover ends (DispatchTask 0).
 */
public final class WarrantyView extends ToolPage {
    public final SharedPreferences prefs;
    public final EditText nameField;
    public final EditText boughtField;
    public final EditText monthsField;
    public final LinearLayout list;

    public WarrantyView(ToolActivity activity) {
        super(activity);
        // Mode 0 is MODE_PRIVATE, so only this app reads these preferences.
        prefs = activity.getSharedPreferences(DateParser.PREFS, 0);
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        nameField = FormViews.editText(activity, activity.getString(R.string.tl_warranty_name), 1);
        boughtField = FormViews.editText(activity, activity.getString(R.string.tl_warranty_bought), 1);
        // The date field starts as today in ISO form, for example 2024-05-01 style text, and
        // months start at 24.
        boughtField.setText(LocalDate.now().toString());
        monthsField = FormViews.editText(activity, activity.getString(R.string.tl_warranty_months), 1);
        monthsField.setInputType(InputType.TYPE_CLASS_NUMBER);
        monthsField.setText("24");
        column.addView(nameField);
        column.addView(boughtField);
        column.addView(monthsField);
        column.addView(TextViewFactory.button(activity, activity.getString(R.string.ap_notes_save), v -> addItem()));
        list = TextViewFactory.container(activity);
        column.addView(list);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        refresh();
    }

    public JSONArray items() {
        try {
            // A missing key reads as an empty array. A stored string that does not parse also
            // yields an empty array, so the next save writes a fresh array in its place.
            return new JSONArray(prefs.getString("items", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void addItem() {
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            nameField.requestFocus();
            return;
        }
        JSONObject item = new JSONObject();
        try {
            item.put("id", prefs.getLong("last_id", 0L) + 1).put("name", name)
                    .put("bought", boughtField.getText().toString().trim())
                    .put("months", parseMonths(monthsField.getText().toString()));
        } catch (JSONException e) {
            return;
        }
        // The item is built first because DateParser.parseDate takes the whole item. A null result
        // rejects the save with a toast, and nothing is stored or scheduled.
        if (DateParser.parseDate(item) == null) {
            FormViews.toast(getContext(), R.string.tl_warranty_bad_date);
            return;
        }
        // The array is read fresh and appended to, so earlier items are kept. Afterwards only the
        // name is cleared, so the date and months carry over to the next entry.
        JSONArray items = items().put(item);
        prefs.edit().putString("items", items.toString()).apply();
        new DispatchTask(getContext().getApplicationContext(), item, (byte) 0).run();
        nameField.setText("");
        refresh();
    }

    static int parseMonths(String text) {
        try {
            // Negative values clamp to 0 and unparseable text gives 0: " 12 " gives 12, "-3" gives
            // 0 and "ab" gives 0.
            return Math.max(0, Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void refresh() {
        list.removeAllViews();
        JSONArray items = items();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            LocalDate end = DateParser.parseDate(item);
            // Items whose end date does not parse are skipped rather than shown.
            if (end == null) continue;
            LinearLayout card = TextViewFactory.card(getContext());
            TextView name = TextViewFactory.text(getContext(), 16f, R.color.tg_text_primary, true);
            name.setText(item.optString("name"));
            card.addView(name);
            // Counts calendar days: an end on the 10th seen on the 3rd gives 7. On the end day
            // itself the count is 0 and still shows as covered; only negative counts show as
            // expired.
            long days = end.toEpochDay() - today.toEpochDay();
            card.addView(TextViewFactory.note(getContext(), days < 0
                    ? getContext().getString(R.string.tl_warranty_expired, ActionButtonFactory.formatDate(end))
                    : getContext().getString(R.string.tl_warranty_until, ActionButtonFactory.formatDate(end), days)));
            list.addView(card);
        }
    }
}
