package com.mh.xiaomilauncher.games;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.mh.apps.m.launcher.R;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * The daily games reminder (opt-in, games_progress "reminder"): an alarm each evening at HOUR that
 * reminds a player with a running streak who has not played that day. schedule sets or cancels
 * the alarm to match the setting; the receiver posts the notification and sets the next alarm.
 */
public final class GameReminder {
    public static final String CHANNEL = "games_reminder";
    public static final int HOUR = 19;
    public static final int NOTIFICATION_ID = 7301;

    private GameReminder() {
    }

    public static void schedule(Context context) {
        Context app = context.getApplicationContext();
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        PendingIntent intent = pendingIntent(app);
        alarmManager.cancel(intent);
        if (prefs(app).getBoolean("reminder", false)) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextTrigger(LocalDateTime.now()), intent);
        }
    }

    /** The next HOUR:00 after now, in the device's zone. */
    public static long nextTrigger(LocalDateTime now) {
        LocalDateTime next = now.toLocalDate().atTime(LocalTime.of(HOUR, 0));
        if (!next.isAfter(now)) {
            next = next.plusDays(1L);
        }
        return next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("games_progress", Context.MODE_PRIVATE);
    }

    static PendingIntent pendingIntent(Context context) {
        Intent intent = new Intent(context, Receiver.class);
        return PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The streak still running today (played yesterday or today), or 0. */
    static int runningStreak(SharedPreferences prefs) {
        long today = LocalDate.now().toEpochDay();
        long lastDay = prefs.getLong("last_day", Long.MIN_VALUE);
        return lastDay < today - 1L ? 0 : prefs.getInt("streak", 0);
    }

    /** Posts the reminder when it is on, a streak runs and today has no play yet. */
    static void remind(Context context) {
        SharedPreferences prefs = prefs(context);
        int streak = runningStreak(prefs);
        if (!prefs.getBoolean("reminder", false) || streak <= 0 || prefs.getLong("last_day", Long.MIN_VALUE) == LocalDate.now().toEpochDay()) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.games_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        // Named by class name: the hub opens once it is in the app.
        Intent open = new Intent().setClassName(context, "com.mh.xiaomilauncher.games.GamesActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivity(context, NOTIFICATION_ID, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_gcat_arcade)
                .setContentTitle(context.getString(R.string.games_reminder_title))
                .setContentText(context.getString(R.string.games_reminder_text, streak))
                .setContentIntent(content).setAutoCancel(true).build());
    }

    /** The evening alarm went off. */
    public static final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            remind(context);
            schedule(context);
        }
    }
}
