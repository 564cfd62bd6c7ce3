/*
 * Tests the focus timer through its tile. A zero minute count is refused with a field error; two
 * minutes start a countdown that schedules an alarm. Delivering the alarm's intent to
 * AppReminders.Receiver posts the done notification, and stopping clears the stored reminder. A
 * second test covers minute parsing and the time format.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.FocusTimerView;
import unnamed.IconKind;

/** Focus timer: a session of the minutes typed counts down and its end is notified. */
@RunWith(RobolectricTestRunner.class)
public class Tools15cFocusTest {

    @Test
    public void sessionEndIsNotified() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.FOCUS);
        FocusTimerView page = (FocusTimerView) activity.page;
        page.minutesInput.setText("0");
        page.startButton.performClick();
        // Zero minutes are refused: the timer stays stopped and the field shows an error.
        assertFalse(page.isRunning());
        assertNotNull(page.minutesInput.getError());

        page.minutesInput.setText("2");
        long before = System.currentTimeMillis();
        page.startButton.performClick();
        assertTrue(page.isRunning());
        // Two minutes show as 02:00, and the button turns into the stop button.
        assertEquals("02:00", page.timeText.getText().toString());
        assertEquals(activity.getString(R.string.tl_focus_stop), page.startButton.getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The alarm must fall 120,000 ms after a moment between the time read before the tap and
        // now.
        assertTrue(alarm.getTriggerAtMs() >= before + 120_000L && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 120_000L);
        // Delivering the pending intent's saved intent to the receiver plays the alarm firing.
        new AppReminders.Receiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(FocusTimerView.KEY.hashCode());
        assertEquals(activity.getString(R.string.tl_focus_done), shadowOf(notification).getContentText().toString());

        // Stopping early drops the reminder.
        page.startButton.performClick();
        assertFalse(page.isRunning());
        // Stopping early leaves no reminder stored under the key.
        assertEquals(0, AppReminders.load(app, FocusTimerView.KEY).size());
    }

    @Test
    public void minutesAndTimeLeft() {
        // Empty text gives -1, 181 is over the 180-minute limit, and spaces around 180 are
        // ignored.
        assertEquals(-1, FocusTimerView.parseMinutes(""));
        assertEquals(-1, FocusTimerView.parseMinutes("181"));
        assertEquals(180, FocusTimerView.parseMinutes(" 180 "));
        // part of a second left still shows as a whole second
        assertEquals("24:59", FocusTimerView.format(1_498_001L));
        // A negative time left shows as 00:00.
        assertEquals("00:00", FocusTimerView.format(-5L));
    }
}
