/*
 * Tests the world clock and warranty tracker pages. The world clock test searches the city picker,
 * picks the single match, and checks the shown clocks and the stored zone list. The warranty tests
 * save an item, check the reminders kept by AppReminders under a "warranty:<id>:" key prefix, fire
 * the next alarm straight into the receiver, and exercise DateParser's cover end and
 * DispatchTask's reminder setup without the page.
 */
package com.mh.xiaomilauncher.tools;

import static com.mh.xiaomilauncher.tools.Tools15bQrTest.openFromTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.util.ArrayList;

import unnamed.DateParser;
import unnamed.DispatchTask;
import unnamed.IconKind;
import unnamed.WarrantyView;
import unnamed.WorldClockView;

/** World clock and warranty tracker, opened from their tiles. */
@RunWith(RobolectricTestRunner.class)
public class Tools15aClockWarrantyTest {

    /**
     * Joins the text of every TextView under root, each followed by a newline, in the order
     * MultiToolTest.find returns them; other tests match runs of lines such as "In series\n2 kΩ"
     * against it.
     */
    static String texts(android.view.View root) {
        java.util.List<TextView> views = MultiToolTest.find(root, TextView.class, new ArrayList<>());
        StringBuilder out = new StringBuilder();
        for (TextView v : views) out.append(v.getText()).append('\n');
        return out.toString();
    }

    @Test
    public void worldClockShowsAnAddedCity() throws Exception {
        WorldClockView page = (WorldClockView) openFromTile(IconKind.WORLD_CLOCK).page;
        page.anchor.performClick();
        // The picker is only read once loading has ended, since the city list fills in the
        // background.
        HomeTest.waitFor(() -> !page.loading);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        EditText search = MultiToolTest.find(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0);
        // A lower-case query still matches exactly one city.
        search.setText("tokyo");
        ListView list = MultiToolTest.find(dialog.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertTrue(texts(page.list), texts(page.list).contains("Tokyo"));
        // Two clocks: the device's and Tokyo, kept for the next visit.
        assertEquals(2, page.list.getChildCount());
        // Only the added zone is stored; the device's own clock is not in the saved list.
        assertEquals("Asia/Tokyo", page.getContext().getSharedPreferences("tool_worldclock", 0).getString("zones", ""));
    }

    @Test
    public void warrantyReminderFiresBeforeTheCoverEnds() {
        WarrantyView page = (WarrantyView) openFromTile(IconKind.WARRANTY).page;
        // Cover ends 40 days from now: reminders 30 and 7 days before, at 9:00.
        page.nameField.setText("Laptop");
        // Bought date is set 24 months before a day 40 days ahead, so a 24-month cover ends about
        // 40 days from now, leaving both the 30-day and 7-day reminders in the future.
        page.boughtField.setText(LocalDate.now().plusDays(40).minusMonths(24).toString());
        page.monthsField.setText("24");
        MultiToolTest.click(page, page.getContext().getString(com.mh.apps.m.launcher.R.string.ap_notes_save));
        assertTrue(texts(page.list).contains("Laptop"));

        Application app = RuntimeEnvironment.getApplication();
        // The first saved item gets id 1, so its reminders sit under "warranty:1:".
        assertEquals(2, AppReminders.load(app, "warranty:1:").size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The saved intent of the next alarm is handed straight to the receiver, so no clock has
        // to advance.
        new AppReminders.Receiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        // The notification id is the hash of the reminder key; the earliest alarm is the 30-day
        // one.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("warranty:1:30".hashCode());
        assertTrue(shadowOf(notification).getContentText().toString().contains("Laptop"));
        assertEquals("WARRANTY", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("tool"));
    }

    @Test
    public void coverEndIsParsedAndOnlyFutureRemindersAreSet() throws Exception {
        // 31 January plus one month clamps to the end of February, which is the 29th in 2024; a
        // day-first slashed date cannot be parsed and gives null.
        assertEquals(LocalDate.of(2024, 2, 29), DateParser.parseDate(new JSONObject().put("bought", "2024-01-31").put("months", 1)));
        assertNull(DateParser.parseDate(new JSONObject().put("bought", "31/01/2024").put("months", 12)));
        Application app = RuntimeEnvironment.getApplication();
        // Ends in 10 days: the 30-day reminder is past, only the 7-day one is set.
        JSONObject item = new JSONObject().put("id", 5).put("name", "TV")
                .put("bought", LocalDate.now().plusDays(10).toString()).put("months", 0);
        // With 0 months the cover ends on the bought date, 10 days ahead; the 30-day reminder
        // would fall 20 days ago, so only the 7-day one is kept.
        new DispatchTask(app, item, (byte) 0).run();
        assertEquals(1, AppReminders.load(app, "warranty:5:").size());
        assertEquals("warranty:5:7", AppReminders.load(app, "warranty:5:").get(0).key);
        // A malformed date sets nothing, but its id is still kept.
        new DispatchTask(app, new JSONObject().put("id", 9).put("bought", "soon"), (byte) 0).run();
        assertEquals(0, AppReminders.load(app, "warranty:9:").size());
        // The highest id seen is recorded under last_id even though no reminder was set.
        assertEquals(9L, app.getSharedPreferences(DateParser.PREFS, 0).getLong("last_id", 0));
    }
}
