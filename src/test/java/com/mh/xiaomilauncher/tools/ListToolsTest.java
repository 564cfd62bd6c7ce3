/*
 * Tests the list tools that JsonListStore serves: habits, savings goals and reminders. It also
 * holds the view helpers that other tool tests reuse. open builds ToolActivity for a tool name,
 * and texts, shows and clickDescribed walk the page's views through MultiToolTest.find to check
 * visible text and to press views by content description. Dialogs are reached through
 * ShadowDialog.getLatestDialog, and the main looper is idled after each confirm so the work it
 * posts has run.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionButtonFactory;
import unnamed.FormViews;
import unnamed.JsonListStore;

/** Habits, savings goals and reminders (JsonListStore). */
@RunWith(RobolectricTestRunner.class)
public class ListToolsTest {

    /**
     * Each call builds a new activity. The cast holds only for tools whose page is a
     * JsonListStore.
     */
    static JsonListStore open(String tool) {
        return (JsonListStore) Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", tool)).setup().get().page;
    }

    static List<TextView> texts(View root) {
        return MultiToolTest.find(root, TextView.class, new ArrayList<>());
    }

    /**
     * Matches the whole text exactly through contentEquals, so a label that only contains the text
     * does not count. Returns false when no TextView matches.
     */
    static boolean shows(View root, String text) {
        for (TextView v : texts(root)) if (text.contentEquals(v.getText())) return true;
        return false;
    }

    /**
     * Visits every view; a view with no description is compared as the string "null". The first
     * match whose performClick returns true wins, so a described view without a click listener is
     * skipped. If nothing is clicked, it throws an AssertionError naming the description.
     */
    static void clickDescribed(View root, String description) {
        for (View v : MultiToolTest.find(root, View.class, new ArrayList<>())) {
            if (description.contentEquals(String.valueOf(v.getContentDescription())) && v.performClick()) return;
        }
        throw new AssertionError("nothing described " + description);
    }

    @Test
    public void habitStreakCountsBackFromTodayOrYesterday() {
        JsonListStore page = open("HABITS");
        clickDescribed(page, page.getContext().getString(R.string.ap_habits_new));
        // The habit's name goes in the first EditText of the new-habit form.
        MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0).setText("Read");
        MultiToolTest.click(page, page.getContext().getString(R.string.ap_notes_save));
        LocalDate today = LocalDate.now();
        // Marks the days 1, 2 and 5 back by clicking the date chips, which are described by their
        // formatted dates.
        for (int back : new int[]{1, 2, 5}) clickDescribed(page, ActionButtonFactory.formatDate(today.minusDays(back)));
        // Yesterday and the day before make a run of 2 counted back from yesterday. The lone day 5
        // back leaves the best at 2.
        String streak2 = page.getResources().getQuantityString(R.plurals.ap_habits_streak, 2, 2);
        assertTrue(shows(page, streak2 + "  ·  " + page.getContext().getString(R.string.ap_habits_best, 2)));
        // Marking today joins days 0, 1 and 2 into a run of 3, which also becomes the best.
        clickDescribed(page, page.getContext().getString(R.string.ap_habits_mark_today));
        String streak3 = page.getResources().getQuantityString(R.plurals.ap_habits_streak, 3, 3);
        assertTrue(shows(page, streak3 + "  ·  " + page.getContext().getString(R.string.ap_habits_best, 3)));
    }

    @Test
    public void habitMenuDeleteAsksThenRemovesIt() {
        JsonListStore page = open("HABITS");
        clickDescribed(page, page.getContext().getString(R.string.ap_habits_new));
        MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0).setText("Run");
        MultiToolTest.click(page, page.getContext().getString(R.string.ap_notes_save));
        // The options menu (ActionClickListener3 26): its Delete (DialogActionHandler 6) asks; OK is TripleAction 19.
        clickDescribed(page, page.getContext().getString(R.string.ap_habits_options));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The options menu is an androidx dialog and the confirm is a platform one, hence the two
        // casts. Idling then runs the work the confirm posted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // items is a List for habits but a JSONArray for savings, so each test casts it to its
        // tool's type.
        assertEquals(0, ((List<?>) page.items).size());
        assertTrue(!shows(page, "Run"));
    }

    @Test
    public void habitReminderTimeIsPicked() {
        JsonListStore page = open("HABITS");
        clickDescribed(page, page.getContext().getString(R.string.ap_habits_new));
        // Ticking the first checkbox of the new-habit form brings up the reminder time link,
        // labelled 20:00.
        MultiToolTest.find(page, android.widget.CheckBox.class, new ArrayList<>()).get(0).performClick();
        // The time link (ActionClickListener3 25) opens the picker at 20:00; its answer is HabitNameWatcher's.
        MultiToolTest.click(page, ActionButtonFactory.formatTime(page.getContext(), LocalTime.of(20, 0)));
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The picked time is stored as minutes of the day: 7 × 60 + 30 = 450. The -1 default marks
        // a missing value.
        assertEquals(450, page.prefs.getInt("d_remind", -1));
        assertTrue(shows(page, ActionButtonFactory.formatTime(page.getContext(), LocalTime.of(7, 30))));
    }

    @Test
    public void savingsProgressAndReachedGoal() {
        JsonListStore page = open("SAVINGS");
        MultiToolTest.click(page, "+  " + page.getContext().getString(R.string.ap_savings_new_goal));
        List<EditText> fields = MultiToolTest.find(page, EditText.class, new ArrayList<>());
        fields.get(0).setText("Bike");
        fields.get(1).setText("100");
        // Saves a goal named Bike with a target of 100.
        MultiToolTest.click(page, page.getContext().getString(R.string.ap_money_save));
        String putIn = "+  " + page.getContext().getString(R.string.ap_savings_put_in);
        // After the save, the put-in amount is the first EditText left on the page.
        MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0).setText("40");
        MultiToolTest.click(page, putIn);
        // 40 of 100 leaves 60 to go.
        assertTrue(shows(page, page.getContext().getString(R.string.ap_savings_of,
                FormViews.formatMoney(page.prefs, 40), FormViews.formatMoney(page.prefs, 100))));
        assertTrue(shows(page, page.getContext().getString(R.string.ap_savings_to_go, FormViews.formatMoney(page.prefs, 60))));
        MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0).setText("70");
        MultiToolTest.click(page, putIn);
        // 40 plus 70 makes 110, which passes the target of 100, so the reached text shows.
        assertTrue(shows(page, page.getContext().getString(R.string.ap_savings_reached)));

        // The goal's ⋮ is DialogActionHandler's goal rows: Currency opens the currency list, then the page is drawn again.
        clickDescribed(page, page.getContext().getString(R.string.ap_money_more));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the goal menu opened this currency list. Every entry that starts with "EUR "
        // is clicked; the trailing space keeps to entries whose code is exactly EUR.
        android.widget.ListView currencies = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < currencies.getAdapter().getCount(); i++) {
            if (currencies.getAdapter().getItem(i).toString().startsWith("EUR ")) currencies.performItemClick(null, i, i);
        }
        assertEquals("EUR", FormViews.currency(page.prefs).getCurrencyCode());
        // The amounts are still 110 and 100, now formatted in euros.
        assertTrue(shows(page, page.getContext().getString(R.string.ap_savings_of,
                FormViews.formatMoney(page.prefs, 110), FormViews.formatMoney(page.prefs, 100))));

        // Delete asks; OK is TaskRunnable 24 (removed, saved, back to the list).
        clickDescribed(page, page.getContext().getString(R.string.ap_money_more));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Menu item 2 is Delete. After the confirm, idling runs the posted removal, which leaves
        // no goals and sets the "mode" pref back to "list".
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, ((org.json.JSONArray) page.items).length());
        assertEquals("list", page.prefs.getString("mode", ""));
    }

    @Test
    public void reminderIsListedAndScheduled() {
        // The permission is granted before the page opens. After Save, the test expects one
        // "reminder:" entry in AppReminders.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        JsonListStore page = open("REMINDERS");
        clickDescribed(page, page.getContext().getString(R.string.ap_reminders_new));
        MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0).setText("Call mum");
        MultiToolTest.click(page, page.getContext().getString(R.string.ap_notes_save));
        assertTrue(shows(page, "Call mum"));
        assertEquals(1, AppReminders.load(page.getContext(), "reminder:").size());
    }
}
