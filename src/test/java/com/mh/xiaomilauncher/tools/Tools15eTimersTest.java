/*
 * Tests the timers page. The add button reads the minutes and name fields and adds a row, and it
 * skips the add when no duration is given. Each timer gets an id and an AppReminders alarm keyed
 * by PeriodicRefresher.KEY plus that id. Firing the alarm's receiver posts a notification, and
 * removing a row drops only that timer's reminder. The second test checks parseMillis and reopens
 * the page. It confirms that timers and nextId are restored from storage and that the running
 * ticker marks an expired timer as alerted.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.LinearLayout;
import android.os.Looper;
import android.view.View;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.IconKind;
import unnamed.PeriodicRefresher;

/** Timers: named timers count down side by side and each end is notified. */
@RunWith(RobolectricTestRunner.class)
public class Tools15eTimersTest {

    /**
     * Returns the first view under root whose text matches; if none matches, out.get(0) throws, so
     * the caller must know the text is shown.
     */
    static View withText(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    @Test
    public void timersCountDownAndNotify() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.TIMERS);
        PeriodicRefresher page = (PeriodicRefresher) activity.page;
        View add = withText(page, activity.getString(R.string.tl_timers_add));

        // No duration yet: nothing is added.
        add.performClick();
        assertEquals(0, page.timerList.timers.size());

        page.minutesInput.setText("2");
        page.nameInput.setText("Tea");
        // The time is taken before the click so the alarm's trigger time can be bracketed from
        // both sides.
        long before = System.currentTimeMillis();
        add.performClick();
        page.minutesInput.setText("5");
        add.performClick();
        assertEquals(2, page.rows.getChildCount());
        // The rows' countdown text is filled in by work on the main looper, so the looper is
        // drained before reading it.
        ShadowLooper.idleMainLooper();
        String rows = Tools15aClockWarrantyTest.texts(page.rows);
        // A row shows the name, two spaces, then mm:ss, so 2 minutes reads "Tea  02:00".
        assertTrue(rows, rows.contains("Tea  02:00"));
        // an unnamed timer is numbered after those before it
        assertTrue(rows, rows.contains(activity.getString(R.string.tl_timers_default_name, 2) + "  05:00"));

        Application app = RuntimeEnvironment.getApplication();
        // The earliest scheduled alarm is the 2-minute timer, due 120 000 ms after the click,
        // somewhere between before and now.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 120_000L && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 120_000L);
        // The receiver is called by hand with the intent saved in the alarm's PendingIntent, as
        // the alarm service would deliver it.
        new AppReminders.Receiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification((PeriodicRefresher.KEY + "1:").hashCode());
        assertEquals(activity.getString(R.string.tl_timers_done), shadowOf(notification).getContentText().toString());

        // Removing the first timer drops its reminder but keeps the other one.
        ((LinearLayout) page.rows.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, page.timerList.timers.size());
        assertEquals(0, AppReminders.load(app, PeriodicRefresher.KEY + "1:").size());
        assertEquals(1, AppReminders.load(app, PeriodicRefresher.KEY + "2:").size());
    }

    @Test
    public void durationsAndReopen() {
        // A count of 0 and a count of 1441 minutes, past the 1440 in a day, both give 0;
        // surrounding spaces are trimmed, so 90 gives 5 400 000 ms.
        assertEquals(0L, PeriodicRefresher.parseMillis("0"));
        assertEquals(0L, PeriodicRefresher.parseMillis("1441"));
        assertEquals(90 * 60_000L, PeriodicRefresher.parseMillis(" 90 "));

        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.TIMERS);
        PeriodicRefresher page = (PeriodicRefresher) activity.page;
        page.minutesInput.setText("1");
        withText(page, activity.getString(R.string.tl_timers_add)).performClick();
        // A reopened page keeps the timer, and a new one never reuses its id.
        PeriodicRefresher again = (PeriodicRefresher) Tools15bQrTest.openFromTile(IconKind.TIMERS).page;
        assertEquals(1, again.timerList.timers.size());
        // After one timer with id 1, the restored nextId is 2.
        assertEquals(2L, again.timerList.nextId);
        // Once its end has passed, the running ticker shows it as done.
        again.timerList.timers.get(0).endAt = System.currentTimeMillis() - 1L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.timerList.timers.get(0).alerted);
        assertTrue(Tools15aClockWarrantyTest.texts(again.rows).contains(activity.getString(R.string.tl_timers_done)));
    }
}
