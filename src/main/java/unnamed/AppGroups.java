package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import com.mh.xiaomilauncher.tools.AppReminders;

import java.util.Calendar;
import java.util.function.Consumer;

/** Helpers of the tool pages. */
public final class AppGroups {
    private AppGroups() {
    }

    /**
     * Replaces the reminders under prefix by daily ones at first, first + every, ... up to last
     * (minutes of the day). Each key is prefix + the minute of the day.
     */
    public static void scheduleRepeating(Context context, String prefix, int first, int last, int every, String title, String text, IconKind channel) {
        AppReminders.cancel(context, prefix);
        if (every <= 0) return;
        long now = System.currentTimeMillis();
        for (int minute = first; minute <= last; minute += every) {
            AppReminders.schedule(context, prefix + minute, nextAt(minute, now), 86_400_000L, title, text, channel);
        }
    }

    /** The next time, after now, that the clock shows minuteOfDay. */
    public static long nextAt(int minuteOfDay, long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
        calendar.set(Calendar.MINUTE, minuteOfDay % 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** Puts a vertical scroll into page and returns the column inside it. */
    public static ScrollContainer scrollRoot(ToolPage page) {
        ScrollView scroll = new ScrollView(page.getContext());
        ScrollContainer column = new ScrollContainer(page.getContext());
        scroll.addView(column);
        page.addView(scroll);
        return column;
    }

    /** A light button, for the less important actions. */
    public static TextView secondaryButton(Context context, CharSequence text, View.OnClickListener listener) {
        return UiKit.tonalButton(context, text, listener);
    }

    /** A centred row of buttons sharing the width. */
    public static LinearLayout buttonRow(Context context, TextView... buttons) {
        LinearLayout row = TextViewFactory.row(context, Gravity.CENTER);
        int gap = TextViewFactory.dp(context, 4f);
        row.setPadding(0, TextViewFactory.dp(context, 8f), 0, TextViewFactory.dp(context, 8f));
        for (TextView button : buttons) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1f);
            params.setMargins(gap, 0, gap, 0);
            row.addView(button, params);
        }
        return row;
    }

    /** Adds a row "label  [switch]" to parent; listener gets each change. */
    public static Switch addSwitch(LinearLayout parent, CharSequence label, boolean checked, Consumer<Boolean> listener) {
        Context context = parent.getContext();
        LinearLayout row = UiKit.settingRow(context, 0);
        row.setMinimumHeight(TextViewFactory.dp(context, 52f));
        TextView text = TextViewFactory.text(context, 15f, R.color.tg_text_primary, false);
        text.setText(label);
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1f));
        Switch toggle = new Switch(context);
        toggle.setChecked(checked);
        toggle.setOnCheckedChangeListener((button, on) -> listener.accept(on));
        row.addView(toggle);
        row.setOnClickListener(v -> toggle.toggle());
        parent.addView(row);
        return toggle;
    }

    /** The view centred in a row of its own. */
    public static LinearLayout wrapInRow(Context context, View view) {
        LinearLayout row = TextViewFactory.row(context, Gravity.CENTER);
        row.setPadding(0, TextViewFactory.dp(context, 8f), 0, TextViewFactory.dp(context, 4f));
        row.addView(view);
        return row;
    }

    /** Adds a tappable row "label   value" to parent; returns the value view. */
    public static TextView addActionRow(LinearLayout parent, CharSequence label, View.OnClickListener listener) {
        TextView value = TextViewFactory.addRow(parent, label);
        value.setTextColor(parent.getContext().getColor(R.color.tg_accent));
        View row = (View) value.getParent();
        row.setMinimumHeight(TextViewFactory.dp(parent.getContext(), 48f));
        row.setOnClickListener(listener);
        return value;
    }

    /** The key of a day in the daily counters. */
    public static String dayKey(java.time.LocalDate date) {
        return String.valueOf(date.toEpochDay());
    }

    /** A minute of the day in the user's clock format. */
    public static String formatMinutes(Context context, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutes / 60);
        calendar.set(Calendar.MINUTE, minutes % 60);
        return android.text.format.DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    /** A time of day in the user's clock format. */
    public static String formatTime(Context context, java.time.LocalTime time) {
        return formatMinutes(context, time.getHour() * 60 + time.getMinute());
    }
}
