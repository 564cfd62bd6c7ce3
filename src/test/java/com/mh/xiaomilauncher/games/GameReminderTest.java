/*
 * Exercises GameReminder through the "games_progress" preferences: a reminder flag, last_day as an
 * epoch day, and the streak count. schedule sets an alarm while the flag is on and removes it once
 * the flag is off. The alarm's saved intent, handed straight to GameReminder.Receiver, posts a
 * notification that names the streak and opens GamesActivity, but posts none once last_day is
 * today.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;

/** The games reminder: opted in with a running streak, the evening alarm reminds a player who has not played today. */
@RunWith(RobolectricTestRunner.class)
public class GameReminderTest {

    private static SharedPreferences progress(Application app, boolean reminder, long lastDay, int streak) {
        SharedPreferences prefs = app.getSharedPreferences("games_progress", 0);
        // commit writes synchronously, so schedule and the receiver read these values.
        prefs.edit().putBoolean("reminder", reminder).putLong("last_day", lastDay).putInt("streak", streak).commit();
        return prefs;
    }

    @Test
    public void eveningAlarmRemindsOfTheStreakUntilTodaysPlay() {
        Application app = RuntimeEnvironment.getApplication();
        // Last played yesterday with a streak of 4: the streak is running and today has no play
        // yet.
        SharedPreferences prefs = progress(app, true, LocalDate.now().toEpochDay() - 1L, 4);
        GameReminder.schedule(app);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm is set for a moment still ahead of now.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // The saved intent is delivered by hand, as the alarm would deliver it.
        new GameReminder.Receiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(GameReminder.NOTIFICATION_ID);
        assertNotNull(notification);
        // The text carries the streak count, 4.
        assertTrue(shadowOf(notification).getContentText().toString().contains("4"));
        assertEquals("com.mh.xiaomilauncher.games.GamesActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Played today: the next evening stays quiet.
        manager.cancelAll();
        prefs.edit().putLong("last_day", LocalDate.now().toEpochDay()).commit();
        new GameReminder.Receiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        assertNull(shadowOf(manager).getNotification(GameReminder.NOTIFICATION_ID));
    }

    @Test
    public void turningTheReminderOffCancelsTheAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        progress(app, true, LocalDate.now().toEpochDay(), 2);
        GameReminder.schedule(app);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        // The flag is turned off with the same day and streak, so only the flag differs between
        // the two schedule calls.
        progress(app, false, LocalDate.now().toEpochDay(), 2);
        GameReminder.schedule(app);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
