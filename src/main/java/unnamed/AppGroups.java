package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.tools.AppReminders;

import java.util.Calendar;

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
}
