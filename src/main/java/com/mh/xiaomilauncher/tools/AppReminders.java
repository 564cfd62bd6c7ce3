/*
 * Keeps tool reminders as JSON strings in shared preferences, one per key, holding time, title,
 * message, repeat and extra. schedule writes the entry and then arms an exact wake-up alarm whose
 * PendingIntent is told apart by the key. cancel drops the alarms and entries whose keys share a
 * prefix. When an alarm fires, Receiver reads the stored entry again rather than the intent, posts
 * the notification, then deletes a one-off entry or saves and arms the next repeat. Removing or
 * overwriting an entry therefore changes what a pending alarm does.
 */
package com.mh.xiaomilauncher.tools;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.mh.apps.m.launcher.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import unnamed.IconKind;
import unnamed.Reminder;

/**
 * Reminders of the tools (to-do, water, eye rest, warranty, prayer ...). Each is stored in the
 * prefs file "app_reminders" under its key and fires through the alarm manager; the receiver
 * posts the notification and sets the next alarm of a repeating reminder.
 */
public final class AppReminders {
    public static final String PREFS = "app_reminders";
    public static final String CHANNEL = "app_reminders";

    private AppReminders() {
    }

    public static void schedule(Context context, String key, long time, long repeat, String title, String text, IconKind channel) {
        // The IconKind name goes into extra, which later picks the small icon and is passed as the
        // "tool" extra when the notification opens ToolActivity.
        Reminder reminder = new Reminder(key, time, title, text, repeat, channel.name());
        save(context, reminder);
        setAlarm(context, reminder);
    }

    /** Cancels and forgets every reminder whose key starts with keyPrefix. */
    public static void cancel(Context context, String keyPrefix) {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        SharedPreferences.Editor editor = prefs(context).edit();
        // An empty prefix matches every stored reminder. Cancelling works because pendingIntent
        // rebuilds an equal intent for the same key.
        for (Reminder reminder : load(context, keyPrefix)) {
            alarmManager.cancel(pendingIntent(context, reminder.key));
            editor.remove(reminder.key);
        }
        editor.apply();
    }

    public static ArrayList<Reminder> load(Context context, String prefix) {
        ArrayList<Reminder> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            // Entries that are not strings, or that parse returns null for, are left out of the
            // list.
            if (!entry.getKey().startsWith(prefix) || !(entry.getValue() instanceof String)) continue;
            Reminder reminder = parse(entry.getKey(), (String) entry.getValue());
            if (reminder != null) list.add(reminder);
        }
        return list;
    }

    /** The first firing after now: time itself when still ahead, else the next repeat; -1 when none is left. */
    public static long nextTrigger(Reminder reminder, long now) {
        if (reminder.time > now) return reminder.time;
        if (reminder.repeat <= 0L) return -1L;
        // Example: time 1000, repeat 300, now 1700 gives 700 / 300 + 1 = 3 periods, so the result
        // is 1900. With now exactly 1600 it is still 1900, so the result is always strictly after
        // now.
        long periods = (now - reminder.time) / reminder.repeat + 1;
        return reminder.time + periods * reminder.repeat;
    }

    /** A one-off reminder whose time passed while no alarm was set: it is shown now. */
    public static void expire(Context context, Reminder reminder) {
        postNotification(context, reminder);
    }

    public static PendingIntent pendingIntent(Context context, String key) {
        // The key in the data URI keeps intents for different keys distinct even when their hash
        // codes, used as request codes, collide.
        Intent intent = new Intent(context, Receiver.class).setData(Uri.fromParts("reminder", key, null)).putExtra("key", key);
        return PendingIntent.getBroadcast(context, key.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    static void save(Context context, Reminder reminder) {
        try {
            JSONObject object = new JSONObject().put("time", reminder.time).put("title", reminder.title)
                    .put("message", reminder.message).put("repeat", reminder.repeat).put("extra", reminder.extra);
            prefs(context).edit().putString(reminder.key, object.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    static Reminder parse(String key, String json) {
        try {
            JSONObject o = new JSONObject(json);
            // A missing "time" makes getLong throw, so null is returned. The other fields default
            // to empty text or 0, and repeat 0 makes a one-off reminder.
            return new Reminder(key, o.getLong("time"), o.optString("title"), o.optString("message"), o.optLong("repeat"), o.optString("extra"));
        } catch (JSONException e) {
            return null;
        }
    }

    static void setAlarm(Context context, Reminder reminder) {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        PendingIntent intent = pendingIntent(context, reminder.key);
        try {
            // Exact alarms throw SecurityException when the app may not schedule them. The
            // fallback fires inexactly and may be later than reminder.time.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.time, intent);
        } catch (SecurityException e) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminder.time, intent);
        }
    }

    static void postNotification(Context context, Reminder reminder) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists does not duplicate it, so this can run on every
        // notification.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.tool_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent(context, ToolActivity.class).putExtra("tool", reminder.extra).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivity(context, reminder.key.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = R.drawable.tool_ic_reminders;
        // The loop does not stop at a match, so the last matching kind wins, and the default icon
        // stays when none matches.
        for (IconKind kind : IconKind.values()) if (kind.name().equals(reminder.extra)) icon = kind.iconRes;
        // The notification id is the key's hash code, so a repeat replaces the reminder's earlier
        // notification.
        manager.notify(reminder.key.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon).setContentTitle(reminder.title).setContentText(reminder.message)
                .setContentIntent(content).setAutoCancel(true).build());
    }

    /** The alarm of one reminder went off. */
    public static final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("key");
            String json = key == null ? null : prefs(context).getString(key, null);
            Reminder reminder = json == null ? null : parse(key, json);
            if (reminder == null) return;
            postNotification(context, reminder);
            // This firing used up reminder.time, even when the alarm came a little early.
            long next = nextTrigger(reminder, Math.max(System.currentTimeMillis(), reminder.time));
            if (next < 0L) {
                prefs(context).edit().remove(key).apply();
                return;
            }
            Reminder again = new Reminder(key, next, reminder.title, reminder.message, reminder.repeat, reminder.extra);
            // The entry is saved before the alarm is set, so the next firing reads the new time.
            save(context, again);
            setAlarm(context, again);
        }
    }
}
