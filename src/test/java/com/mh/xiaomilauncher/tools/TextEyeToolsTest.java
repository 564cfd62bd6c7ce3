/*
 * Drives ToolActivity through Robolectric for two tools chosen by the "tool" intent extra, both
 * shown by a ToolSheetView. The editor test types text, sees the title marked, counts and replaces
 * matches, then pauses the activity so the draft is written to a private file. The eye test starts
 * an exercise and backdates its start in the page's preferences so the main looper finishes and
 * counts it. It then turns the reminders on and off.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import unnamed.AppGroups;
import unnamed.FormViews;
import unnamed.Reminder;
import unnamed.ToolSheetView;

/** The text editor and the eye-rest page. */
@RunWith(RobolectricTestRunner.class)
public class TextEyeToolsTest {

    @Test
    public void editorCountsReplacesAndKeepsTheDraft() throws Exception {
        ActivityController<ToolActivity> controller = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "TEXT_EDITOR")).setup();
        ToolSheetView page = (ToolSheetView) controller.get().page;
        EditText editor = (EditText) page.primaryView;
        editor.setText("one two\nthree two");
        // Editing the text puts a bullet and a space in front of the title.
        assertTrue(page.titleView.getText().toString().startsWith("\u25cf "));
        ((EditText) page.fromView).setText("TWO");
        // The match count is updated through the main looper, so the looper runs before the
        // subtitle is read; "TWO" counts both "two"s, so matching ignores case.
        ShadowLooper.idleMainLooper();
        assertEquals("2", page.subtitleView.getText().toString());
        ((EditText) page.toView).setText("2");
        // With true, both matches become the text in toView.
        page.replace(true);
        assertEquals("one 2\nthree 2", editor.getText().toString());
        // Pausing is what writes the draft file that is read back below.
        controller.pause();
        File draft = new File(FormViews.privateDir(controller.get(), "text_editor"), "draft.txt");
        assertEquals("one 2\nthree 2", new String(Files.readAllBytes(draft.toPath()), "UTF-8"));
    }

    @Test
    public void eyeExerciseIsCountedAndRemindersFillTheDay() {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "EYE_REST")).setup().get();
        ToolSheetView page = (ToolSheetView) activity.page;
        page.primaryView.performClick();
        assertTrue(activity.running);
        // the 20 s exercise ends
        page.prefs.edit().putLong("start", System.currentTimeMillis() - 21_000L).commit();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The day's exercise count is kept under "d" plus the day key.
        assertEquals(1, page.prefs.getInt("d" + AppGroups.dayKey(LocalDate.now()), 0));
        assertEquals(false, activity.running);
        // reminders every 20 minutes from 9:20 to 18:00
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        page.setRemind(true);
        java.util.List<Reminder> reminders = AppReminders.load(activity, "eye:");
        // 9:20 to 18:00 is 520 minutes, or 26 steps of 20, so there are 27 reminder times with
        // both ends included.
        assertEquals(27, reminders.size());
        page.setRemind(false);
        assertEquals(0, AppReminders.load(activity, "eye:").size());
    }
}
