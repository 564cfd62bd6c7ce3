/*
 * Exercises the voice recorder with Robolectric's MediaRecorder shadow and a main-looper clock
 * that the test moves forward. One test records, pauses, resumes and stops, then checks the saved
 * file, its stored length, its label in the list and its deletion from the long-press menu. The
 * other checks the duration formatter. The running state is read from the static
 * RecorderView.active, which is set once recording starts and is null again after stop, and
 * elapsed time passes only when the looper is idled for a set span.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import unnamed.AudioRecorderState;
import unnamed.IconKind;
import unnamed.RecorderView;

/** Voice recorder: a recording is made, paused, saved with its length, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class Tools15aRecorderTest {

    @Test
    public void recordingIsSavedAndDeleted() throws Exception {
        // The microphone permission is granted before the page opens, so the record tap can start
        // at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.RECORDER);
        RecorderView page = (RecorderView) activity.page;
        MultiToolTest.click(page, activity.getString(R.string.tl_recorder_record));
        AudioRecorderState state = RecorderView.active;
        assertTrue(activity.recording);
        // The shadow reports where the recorder was told to write, which must be the file held in
        // the state.
        assertEquals(state.file.getPath(), shadowOf(state.recorder).getOutputPath());
        // What the microphone gave, as the recorder would have written it.
        try (FileOutputStream out = new FileOutputStream(state.file)) {
            out.write(new byte[64]);
        }
        // Idling moves the looper clock 3 s forward while recording; this is the first counted
        // span.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MultiToolTest.click(page, activity.getString(R.string.tl_recorder_pause));
        assertTrue(state.paused);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        MultiToolTest.click(page, activity.getString(R.string.tl_recorder_resume));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        MultiToolTest.click(page, activity.getString(R.string.tl_recorder_stop));

        assertNull(RecorderView.active);
        assertFalse(activity.recording);
        File saved = page.recordings()[0];
        assertEquals(state.file, saved);
        // 3 s before the pause and 2 s after it; the paused 5 s do not count.
        assertEquals(5000L, page.prefs.getLong("len:" + saved.getName(), 0L), 100L);
        // The last four characters are the file extension; the list shows the name without them.
        String name = saved.getName().substring(0, saved.getName().length() - 4);
        assertTrue(Tools15aClockWarrantyTest.texts(page).contains(name));

        page.list.getChildAt(0).performLongClick();
        // Item 2 of the long-press menu deletes the recording, and the confirm dialog's positive
        // button carries it out; the looper is idled after each step so the posted dialog work
        // runs.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(saved.exists());
        assertEquals(0, page.list.getChildCount());
        // Deleting the file also removes its stored length.
        assertFalse(page.prefs.contains("len:" + saved.getName()));
    }

    @Test
    public void durationsReadAsMinutesAndHours() {
        // 999 ms is under a second and shows as 0:00; 65,000 ms is 1 min 5 s; 3,723,000 ms is 1 h
        // 2 min 3 s, which adds an hours field.
        assertEquals("0:00", RecorderView.formatDuration(999L));
        assertEquals("1:05", RecorderView.formatDuration(65_000L));
        assertEquals("1:02:03", RecorderView.formatDuration(3_723_000L));
    }
}
