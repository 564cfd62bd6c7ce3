/*
 * Loads a TimerList from "tool_timers", where it is stored as a JSON "list" plus a "next" id
 * counter, and writes it back through save. Text watchers keep pendingMillis and pendingName in
 * step with the minutes and name fields, and the add button hands the click to ClickDispatcher
 * kind 25. addTimer schedules a timer's reminder and saves; removeTimer cancels, saves and
 * rebuilds. refreshList makes one row per timer and tags each label with its entry, so refresh can
 * read entries back from the rows. The ticker (TaskRunnable3 kind 20) is posted in onShow and
 * removed in onHide.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.AppReminders;
import com.mh.xiaomilauncher.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Timers: several named timers count down at once. Each end is notified through AppReminders, so
 * it comes even when the page is closed; on the page it beeps. The list is kept in "tool_timers".
 */
public final class PeriodicRefresher extends ToolPage {
    /**
     * Prefix of each reminder key: an entry's key is KEY + id + ":", for example "timers:3:".
     * removeTimer cancels with the same form, so both must build it identically.
     */
    public static final String KEY = "timers:";

    public final SharedPreferences prefs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TimerList timerList = new TimerList();
    public final TonePlayer tonePlayer = new TonePlayer();
    public final EditText minutesInput;
    public final EditText nameInput;
    public final LinearLayout rows;
    public final Runnable ticker = new TaskRunnable3(this, (byte) 20);
    public long pendingMillis;
    public String pendingName = "";

    public PeriodicRefresher(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_timers", 0);
        // Runs before the rows container exists; the refreshList call at the end of the
        // constructor builds the rows from what was loaded.
        load();
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        minutesInput = ActionButtonFactory.input(activity, activity.getString(R.string.tl_timers_minutes), false);
        minutesInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Reparsed on every edit, so pendingMillis is 0 whenever the field is empty, not a number
        // or out of range.
        ActionButtonFactory.watchText(minutesInput, text -> pendingMillis = parseMillis(text));
        column.addView(minutesInput, new LinearLayout.LayoutParams(-1, -2));
        nameInput = ActionButtonFactory.input(activity, activity.getString(R.string.tl_timers_name), false);
        ActionButtonFactory.watchText(nameInput, text -> pendingName = text);
        column.addView(nameInput, new LinearLayout.LayoutParams(-1, -2));
        column.addView(TextViewFactory.button(activity, activity.getString(R.string.tl_timers_add), new ClickDispatcher(this, nameInput, (byte) 25)));
        rows = TextViewFactory.container(activity);
        column.addView(rows);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        refreshList();
    }

    /** Whole minutes from 1 to 1440 as milliseconds, else 0. */
    public static long parseMillis(String text) {
        try {
            int minutes = Integer.parseInt(text.trim());
            // For example, "25" gives 1,500,000 ms and " 5 " is trimmed to 5, while 0 or 1441 give
            // 0.
            return minutes >= 1 && minutes <= 1440 ? minutes * 60_000L : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Schedules the end of a newly started timer and keeps the list. */
    public void addTimer(TimerEntry entry) {
        ToolActivity activity = (ToolActivity) getContext();
        AppReminders.schedule(activity, KEY + entry.id + ":", entry.endAt, 0L, entry.name,
                activity.getString(R.string.tl_timers_done), IconKind.TIMERS);
        // Persists timerList as it stands, so the entry is saved only if it is already in the
        // list.
        save();
    }

    public void removeTimer(TimerEntry entry) {
        AppReminders.cancel(getContext(), KEY + entry.id + ":");
        // The reminder is cancelled, then the list is changed and saved before the rows are
        // rebuilt, so no row outlives its entry.
        timerList.timers.remove(entry);
        save();
        refreshList();
    }

    public void refreshList() {
        rows.removeAllViews();
        for (TimerEntry entry : timerList.timers) {
            LinearLayout row = TextViewFactory.row(getContext(), android.view.Gravity.CENTER_VERTICAL);
            TextView label = TextViewFactory.text(getContext(), 18f, R.color.tg_text_primary, false);
            // The tag links the label back to its entry; refresh assumes each row's first child is
            // this tagged label.
            label.setTag(entry);
            row.addView(label, new LinearLayout.LayoutParams(0, -2, 1f));
            row.addView(TextViewFactory.button(getContext(), getContext().getString(R.string.tl_timers_remove), v -> removeTimer(entry)));
            rows.addView(row);
        }
        minutesInput.setText("");
        nameInput.setText(pendingName);
        handler.post(new TaskRunnable4(this, (byte) 15));
    }

    /** Shows the time left of each timer and beeps once for each that has just ended. */
    public void refresh() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = (TextView) ((LinearLayout) rows.getChildAt(i)).getChildAt(0);
            TimerEntry entry = (TimerEntry) label.getTag();
            long left = entry.remaining(now);
            label.setText(entry.name + "  " + (left > 0L ? FocusTimerView.format(left) : getContext().getString(R.string.tl_timers_done)));
            // A remaining time of 0 marks an ended timer, and the alerted flag keeps later ticks
            // from beeping again for the same timer.
            if (left == 0L && !entry.alerted) {
                entry.alerted = true;
                tonePlayer.play(880, 400);
            }
        }
    }

    public void load() {
        try {
            JSONArray array = new JSONArray(prefs.getString("list", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                TimerEntry entry = new TimerEntry();
                entry.id = item.getLong("id");
                entry.name = item.getString("name");
                entry.durationMillis = item.getLong("duration");
                entry.endAt = item.getLong("end");
                // Timers already past their end at load time count as alerted, so reopening the
                // page does not beep for them.
                entry.alerted = entry.endAt <= System.currentTimeMillis();
                timerList.timers.add(entry);
            }
        } catch (Exception ignored) {
        }
        // Defaults to 1 when nothing has been saved yet.
        timerList.nextId = prefs.getLong("next", 1L);
    }

    public void save() {
        JSONArray array = new JSONArray();
        try {
            for (TimerEntry entry : timerList.timers) {
                array.put(new JSONObject().put("id", entry.id).put("name", entry.name)
                        .put("duration", entry.durationMillis).put("end", entry.endAt));
            }
        } catch (Exception ignored) {
        }
        prefs.edit().putString("list", array.toString()).putLong("next", timerList.nextId).apply();
    }

    @Override
    public void onShow() {
        // Removing before posting leaves at most one ticker post queued from here, even if onShow
        // runs twice.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    @Override
    public void onHide() {
        handler.removeCallbacks(ticker);
    }
}
