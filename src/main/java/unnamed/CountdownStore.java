/*
 * Countdowns are loaded once from countdowns.json into items, and every change rewrites that whole
 * file. refresh throws away and rebuilds the page's views each time, showing either the card list
 * or the editor. Each editor field writes to prefs as soon as it changes, so a rebuild, such as
 * after picking a date, shows the draft as it stands. Reminders are tagged "countdown:<id>:" plus
 * a day, so cancelling by that prefix clears a countdown's reminder whatever day it was set for.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.AppReminders;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Countdowns to days (birthdays, trips ...): the list with the days left, and the editor of the
 * draft kept in prefs ("edit" = id being edited, 0 for a new one; "d_*" = its fields). A
 * countdown with notification on posts a reminder at 9:00 on its day.
 */
public final class CountdownStore extends ToolPage {
    public final SharedPreferences prefs;
    public final File file;
    /**
     * Kept in file order; indexOf finds an entry by a linear scan on id.
     */
    public final ArrayList<CountdownData> items = new ArrayList<>();
    public final FrameLayout content;

    public CountdownStore(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_countdown", 0);
        file = new File(ActionButtonFactory.dataDir(activity, "countdown"), "countdowns.json");
        JSONArray array = ActionButtonFactory.readJsonArray(file);
        // fromJson reads with opt* getters, so a missing field takes its default; a missing date
        // becomes epoch day 0.
        for (int i = 0; i < array.length(); i++) items.add(CountdownData.fromJson(array.optJSONObject(i)));
        content = new FrameLayout(activity);
        addView(content);
        refresh();
    }

    public void refresh() {
        // Every call rebuilds from scratch, so callers that change items or the draft just call
        // refresh again.
        content.removeAllViews();
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = TextViewFactory.container(getContext());
        column.setPadding(dp(16f), 0, dp(16f), dp(88f));
        scroll.addView(column);
        content.addView(scroll);
        // Only the key's presence counts: "edit" set to 0 for a new countdown still opens the
        // editor.
        if (prefs.contains("edit")) {
            buildEditor(column);
            return;
        }
        // Taken once, so every card and the add button work from the same day.
        LocalDate today = LocalDate.now();
        for (CountdownData item : items) {
            LinearLayout card = TextViewFactory.card(getContext());
            card.setBackground(ActionButtonFactory.roundedBackground(dp(16f), item.colour));
            LinearLayout row = TextViewFactory.row(getContext(), Gravity.CENTER_VERTICAL);
            TextView name = TextViewFactory.text(getContext(), 17f, R.color.tg_on_accent, true);
            name.setText(item.name);
            row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
            TextView days = TextViewFactory.text(getContext(), 22f, R.color.tg_on_accent, true);
            days.setText(daysText(item, today));
            row.addView(days);
            card.addView(row);
            card.setOnClickListener(new ActionClickListener3(this, item, (byte) 8));
            column.addView(card);
        }
        ActionButtonFactory.addFab(content, getContext().getString(R.string.tl_countdown_add),
                new ActionClickListener3(this, today, (byte) 9));
    }

    public String daysText(CountdownData item, LocalDate today) {
        // For example, a yearly 2020-03-10 seen on 2024-03-12 moves to 2025-03-10, which gives 363
        // days. A one-off day already past gives a negative count, shown as "ago".
        long days = item.next(today).toEpochDay() - today.toEpochDay();
        if (days == 0) return getContext().getString(R.string.tl_countdown_today);
        if (days < 0) return getContext().getString(R.string.tl_countdown_ago, -days);
        return getContext().getString(R.string.tl_countdown_days, days);
    }

    public void buildEditor(LinearLayout column) {
        EditText name = ActionButtonFactory.input(getContext(), getContext().getString(R.string.tl_countdown_name), false);
        name.setText(prefs.getString("d_name", ""));
        // Every keystroke is stored, so the typed name survives the rebuild that follows a date
        // pick.
        ActionButtonFactory.watchText(name, text -> prefs.edit().putString("d_name", text).apply());
        column.addView(name);
        LinearLayout presets = TextViewFactory.row(getContext(), Gravity.CENTER_VERTICAL);
        for (int preset : new int[]{R.string.ap_countdown_birthday, R.string.ap_countdown_anniversary}) {
            TextView chip = ActionButtonFactory.chip(getContext(), getContext().getString(preset), false, null);
            chip.setOnClickListener(new ActionClickListener4(this, name, preset, (byte) 2));
            presets.addView(chip);
        }
        column.addView(presets);
        // With no d_date stored, the draft starts on today.
        LocalDate date = LocalDate.ofEpochDay(prefs.getLong("d_date", LocalDate.now().toEpochDay()));
        column.addView(TextViewFactory.outlinedButton(getContext(), ActionButtonFactory.formatDate(date), v ->
                new DatePickerDialog(getContext(), (picker, y, m, d) -> {
                    // DatePickerDialog months run 0 to 11, so one is added here and one taken off
                    // when the dialog opens. refresh then redraws the button with the new date.
                    prefs.edit().putLong("d_date", LocalDate.of(y, m + 1, d).toEpochDay()).apply();
                    refresh();
                }, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth()).show()));
        // COLOURS[1] is the starting colour when the draft has none.
        column.addView(ActionButtonFactory.colourPicker(getContext(), prefs.getInt("d_colour", ActionButtonFactory.COLOURS[1]),
                colour -> prefs.edit().putInt("d_colour", colour).apply()));
        column.addView(checkBox(R.string.tl_countdown_yearly, "d_yearly"));
        column.addView(checkBox(R.string.tl_countdown_notify, "d_notify"));
        LinearLayout actions = TextViewFactory.row(getContext(), Gravity.END | Gravity.CENTER_VERTICAL);
        actions.addView(ActionButtonFactory.linkButton(getContext(), getContext().getString(android.R.string.cancel), v -> {
            // Removing "edit" is what makes the next refresh show the list again.
            prefs.edit().remove("edit").apply();
            refresh();
        }));
        actions.addView(TextViewFactory.button(getContext(), getContext().getString(R.string.ap_notes_save), v -> save()));
        column.addView(actions);
    }

    public CheckBox checkBox(int label, String key) {
        CheckBox box = new CheckBox(getContext());
        box.setText(label);
        box.setChecked(prefs.getBoolean(key, false));
        // A missing key reads as unchecked.
        box.setOnCheckedChangeListener((b, checked) -> prefs.edit().putBoolean(key, checked).apply());
        return box;
    }

    /** Stores the draft as a new countdown or over the one it edits, and sets its reminder (TaskRunnable2 20). */
    public void save() {
        String name = prefs.getString("d_name", "").trim();
        // A blank or whitespace-only name saves nothing and leaves the editor open.
        if (name.isEmpty()) return;
        new TaskRunnable2(this, name, (byte) 20).run();
    }

    /** Back to the list: the draft is dropped, as Cancel does. */
    public void showList() {
        prefs.edit().remove("edit").apply();
        refresh();
    }

    public void delete(CountdownData data) {
        int index = indexOf(data.id);
        // An id that is not found leaves the list as it is, but the file is still rewritten and
        // any reminder is still cancelled.
        if (index >= 0) items.remove(index);
        write();
        AppReminders.cancel(getContext(), "countdown:" + data.id + ":");
        refresh();
    }

    public int indexOf(long id) {
        for (int i = 0; i < items.size(); i++) if (items.get(i).id == id) return i;
        return -1;
    }

    public void write() {
        JSONArray array = new JSONArray();
        try {
            for (CountdownData item : items) array.put(item.toJson());
        } catch (JSONException ignored) {
        }
        // The whole list replaces the file's contents.
        ActionButtonFactory.writeJsonArray(file, array);
    }

    /** The reminder at 9:00 on the countdown's next day, when that is still ahead. */
    public void schedule(CountdownData data) {
        // Cancelling first means a changed date, or notify turned off, leaves no stale reminder
        // behind.
        AppReminders.cancel(getContext(), "countdown:" + data.id + ":");
        if (!data.notify) return;
        LocalDate day = data.next(LocalDate.now());
        // 9:00 on that day in the device's zone, as epoch milliseconds.
        long at = day.atTime(LocalTime.of(9, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Nothing is set once that moment has passed, for example when saving at 10:00 on the day
        // itself, or for a one-off day already gone.
        if (at > System.currentTimeMillis()) {
            // The tag ends with the day's epoch day, which keeps it under the prefix that delete
            // and this method cancel.
            AppReminders.schedule(getContext(), "countdown:" + data.id + ":" + day.toEpochDay(), at, 0L, data.name,
                    getContext().getString(R.string.tl_countdown_today), IconKind.COUNTDOWN);
        }
    }
}
