/*
 * Tests countdowns. The first test adds one through the page and its date picker, checks the days
 * shown, fires its 9:00 alarm into the receiver, then deletes it through its menu and a
 * confirmation and checks that its reminder is gone. The second checks CountdownData.next
 * directly: with the fifth argument true a past date moves to its next anniversary, with it false
 * the date stays as it is.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;

import unnamed.CountdownData;
import unnamed.CountdownStore;
import unnamed.IconKind;

/** The countdown: made from its tile, it reaches its day and notifies; deleted, it is gone. */
@RunWith(RobolectricTestRunner.class)
public class Tools15aCountdownTest {

    @Test
    public void countdownReachesItsDayAndNotifies() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.COUNTDOWN);
        CountdownStore page = (CountdownStore) activity.page;
        ToolsHubTest.find(activity, activity.getString(R.string.tl_countdown_add)).performClick();
        MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0).setText("Trip");
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // The date button shows a default of 30 days ahead; clicking it opens the date picker.
        MultiToolTest.click(page, unnamed.ActionButtonFactory.formatDate(LocalDate.now().plusDays(30)));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the minus one.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        MultiToolTest.click(page, activity.getString(R.string.ap_notes_save));
        String shown = Tools15aClockWarrantyTest.texts(page);
        // Tomorrow is shown as one day left.
        assertTrue(shown, shown.contains("Trip") && shown.contains(activity.getString(R.string.tl_countdown_days, 1)));

        // The day comes: the alarm set for 9:00 posts the notification.
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The reminder fires at 9:00 local time on the day itself.
        assertEquals(tomorrow.atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.getTriggerAtMs());
        new AppReminders.Receiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(("countdown:" + page.items.get(0).id + ":" + tomorrow.toEpochDay()).hashCode());
        assertEquals("Trip", shadowOf(notification).getContentTitle().toString());

        // Deleting it from its menu asks first, then drops it and its reminder.
        ((android.view.ViewGroup) ((android.view.ViewGroup) page.content.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // Menu item 1 deletes; the confirmation that follows must be accepted before the item
        // goes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.items.size());
        // Deleting also drops every reminder under the "countdown:" prefix.
        assertEquals(0, AppReminders.load(app, "countdown:").size());
    }

    @Test
    public void yearlyCountdownMovesToItsNextAnniversary() {
        LocalDate today = LocalDate.of(2025, 3, 10);
        CountdownData birthday = new CountdownData(1, "B", LocalDate.of(1990, 3, 9), 0, true, false);
        assertEquals(LocalDate.of(2026, 3, 9), birthday.next(today));
        assertEquals(today, new CountdownData(2, "C", LocalDate.of(2000, 3, 10), 0, true, false).next(today));
        // 29 February falls on the 28th in other years, and on the 29th again in a leap year.
        CountdownData leap = new CountdownData(3, "L", LocalDate.of(2024, 2, 29), 0, true, false);
        // 29 February maps to 28 February in a non-leap year, but 2028 is a leap year and gets the
        // 29th.
        assertEquals(LocalDate.of(2025, 2, 28), leap.next(LocalDate.of(2025, 1, 1)));
        assertEquals(LocalDate.of(2028, 2, 29), leap.next(LocalDate.of(2027, 3, 1)));
        // A one-off date stays in the past.
        assertEquals(LocalDate.of(2025, 1, 1), new CountdownData(4, "O", LocalDate.of(2025, 1, 1), 0, false, false).next(today));
    }
}
