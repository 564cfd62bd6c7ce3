/*
 * Countdown page whose single source of truth is the "end" timestamp in the "tool_focus"
 * preferences; isRunning compares it with the clock. toggle either stops a session (cancel the
 * reminder, drop "end") or starts one (validate the minutes, store them with the end time,
 * schedule the reminder). tick redraws the page from the preferences and reposts itself every
 * second while a session runs. onShow restarts that loop and onHide cuts it, so a session lives on
 * in the preferences and the reminder while the page is hidden.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.AppReminders;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Locale;

/**
 * Focus timer: a session of some minutes counts down on the page; its end is notified through
 * AppReminders, so it comes even when the page is closed. The end time is kept in "tool_focus".
 */
public final class FocusTimerView extends ToolPage {
    /**
     * The same key is used to schedule and to cancel the reminder.
     */
    public static final String KEY = "focus:";

    public final SharedPreferences prefs;
    public final EditText minutesInput;
    public final TextView timeText;
    public final TextView startButton;
    public final NotificationPermission notifyRow;
    /**
     * One Runnable instance is kept so removeCallbacks finds the copy that was posted.
     */
    public final Runnable tick = this::tick;

    public FocusTimerView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_focus", 0);
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        timeText = TextViewFactory.text(activity, 48f, R.color.tg_text_primary, true);
        column.addView(timeText);
        minutesInput = ActionButtonFactory.input(activity, activity.getString(R.string.tl_focus_minutes), false);
        minutesInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The last session's length, or 25 the first time.
        minutesInput.setText(String.valueOf(prefs.getInt("minutes", 25)));
        column.addView(minutesInput, new LinearLayout.LayoutParams(-1, -2));
        startButton = TextViewFactory.button(activity, "", v -> toggle());
        column.addView(startButton);
        notifyRow = new NotificationPermission(activity);
        notifyRow.setTextColor(activity.getColor(R.color.tg_accent));
        notifyRow.setPadding(0, dp(16f), 0, dp(16f));
        notifyRow.setOnClickListener(new ActionClickListener3(notifyRow, this, (byte) 18));
        column.addView(notifyRow);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        // Sets the first display and resumes the countdown if a stored end time is still ahead.
        tick();
    }

    /** Whole minutes from 1 to 180, else -1. */
    public static int parseMinutes(String text) {
        try {
            int minutes = Integer.parseInt(text.trim());
            // "0" and "181" give -1; " 45 " gives 45 after the trim; text that is not a number
            // gives -1.
            return minutes >= 1 && minutes <= 180 ? minutes : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** mm:ss of the time left, whole seconds rounded up. */
    public static String format(long millisLeft) {
        // Rounds up to whole seconds: 59001 ms shows 01:00 and 1 ms shows 00:01. A negative value
        // shows 00:00, and 180 minutes shows 180:00.
        long seconds = (Math.max(0L, millisLeft) + 999L) / 1000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public boolean isRunning() {
        // A missing "end" reads as 0, so no session counts as not running; a past end time counts
        // the same way.
        return prefs.getLong("end", 0L) > System.currentTimeMillis();
    }

    public void toggle() {
        ToolActivity activity = (ToolActivity) getContext();
        if (isRunning()) {
            AppReminders.cancel(activity, KEY);
            prefs.edit().remove("end").apply();
            tick();
            return;
        }
        int minutes = parseMinutes(minutesInput.getText().toString());
        if (minutes < 0) {
            minutesInput.setError(activity.getString(R.string.tl_focus_bad_minutes));
            return;
        }
        // The long factor keeps minutes * 60000 in long arithmetic.
        long end = System.currentTimeMillis() + minutes * 60_000L;
        prefs.edit().putInt("minutes", minutes).putLong("end", end).apply();
        AppReminders.schedule(activity, KEY, end, 0L, activity.getString(R.string.tool_focus),
                activity.getString(R.string.tl_focus_done), IconKind.FOCUS);
        tick();
    }

    public void tick() {
        // Dropping any pending tick before a new one is posted keeps a single chain running.
        removeCallbacks(tick);
        boolean running = isRunning();
        // When idle, the page shows the typed length. Invalid input gives -60000, which format
        // clamps to 00:00.
        long left = running ? prefs.getLong("end", 0L) - System.currentTimeMillis() : parseMinutes(minutesInput.getText().toString()) * 60_000L;
        timeText.setText(format(left));
        startButton.setText(running ? R.string.tl_focus_stop : R.string.tl_focus_start);
        minutesInput.setEnabled(!running);
        ((ToolActivity) getContext()).setRunning(running);
        // The chain stops on the first tick after the end time, which also shows the idle state
        // again.
        if (running) postDelayed(tick, 1000L);
    }

    @Override
    public void onShow() {
        notifyRow.refresh();
        tick();
    }

    @Override
    public void onHide() {
        removeCallbacks(tick);
    }
}
