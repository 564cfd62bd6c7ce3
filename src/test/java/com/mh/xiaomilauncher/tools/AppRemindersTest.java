/*
 * Robolectric tests for AppReminders. Scheduling sets an alarm at the given time, and handing the
 * alarm's saved intent to the Receiver posts a notification whose id is the reminder id's
 * hashCode. Reminders stored under an id prefix are loaded, replaced and cancelled through that
 * prefix. nextTrigger is checked with plain numbers.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppGroups;
import unnamed.IconKind;
import unnamed.Reminder;

/** Reminders: the alarm is set, its firing posts the notification, and the next times are right. */
@RunWith(RobolectricTestRunner.class)
public class AppRemindersTest {

    @Test
    public void scheduledReminderFiresANotificationThatOpensItsTool() {
        Application app = RuntimeEnvironment.getApplication();
        long at = System.currentTimeMillis() + 60_000L;
        AppReminders.schedule(app, "todo:7", at, 0L, "Shopping", "Buy milk", IconKind.TODO);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());

        // The alarm goes off.
        new AppReminders.Receiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification("todo:7".hashCode());
        assertNotNull(notification);
        assertEquals("Buy milk", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification opens the tool named by its kind's name in the "tool" extra.
        assertEquals("TODO", open.getStringExtra("tool"));
        // A one-off reminder is forgotten once it fired.
        assertEquals(0, AppReminders.load(app, "todo:").size());
    }

    @Test
    public void nextTriggerSkipsToTheNextRepeat() {
        // Starts at 1 000 ms and repeats every 100 ms.
        Reminder daily = new Reminder("eye:560", 1_000L, "t", "m", 100L, "EYE_REST");
        assertEquals(1_000L, AppReminders.nextTrigger(daily, 999L));
        // At exactly 1 000 the first trigger counts as passed, so the next is 1 100; at 999 it is
        // still ahead.
        assertEquals(1_100L, AppReminders.nextTrigger(daily, 1_000L));
        // 1 250 lies between repeats: 1 000 + 3 × 100 = 1 300 is the first one after it. With a
        // repeat of 0, nothing follows the trigger, which gives -1.
        assertEquals(1_300L, AppReminders.nextTrigger(daily, 1_250L));
        assertEquals(-1L, AppReminders.nextTrigger(new Reminder("todo:1", 1_000L, "t", "m", 0L, "TODO"), 1_000L));
    }

    @Test
    public void repeatingRemindersReplaceTheOldOnesUnderThePrefix() {
        Application app = RuntimeEnvironment.getApplication();
        // Minutes 540 to 1320 in 120-minute steps gives 540, 660, 780, 900, 1020, 1140 and 1260;
        // 1380 is past the end, leaving 7.
        AppGroups.scheduleRepeating(app, "water:", 540, 1320, 120, "Water", "Drink", IconKind.WATER);
        // 9:00, 11:00 ... 21:00
        assertEquals(7, AppReminders.load(app, "water:").size());
        // 600 to 700 in 60-minute steps gives 600 and 660; the earlier 7 are replaced, not added
        // to.
        AppGroups.scheduleRepeating(app, "water:", 600, 700, 60, "Water", "Drink", IconKind.WATER);
        assertEquals(2, AppReminders.load(app, "water:").size());
        // Cancelling by prefix removes every reminder stored under it.
        AppReminders.cancel(app, "water:");
        assertEquals(0, AppReminders.load(app, "water:").size());
    }
}
