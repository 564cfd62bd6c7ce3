/*
 * Drives the notes tool through the tools hub under Robolectric. One test writes a titled note,
 * adds the marker to its body, shares it, closes it, and reopens the tool to find the note still
 * listed. The other closes a note whose title is only spaces and expects nothing to be kept. Both
 * reach the page through Tools15bQrTest.openFromTile and find controls by their visible text with
 * the helpers of the other hub tests.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconKind;
import unnamed.NoteItemView;

/** Notes: a note written from the tile is kept, shared, and a blank one is dropped. */
@RunWith(RobolectricTestRunner.class)
public class Tools15aNotesTest {

    @Test
    public void noteIsKeptAndShared() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.NOTES);
        NoteItemView page = (NoteItemView) activity.page;
        ToolsHubTest.find(activity, activity.getString(R.string.tl_notes_new)).performClick();
        List<EditText> fields = MultiToolTest.find(page, EditText.class, new ArrayList<>());
        fields.get(0).setText("Groceries");
        fields.get(1).setText("milk");
        // The caret goes to the start of the body, so the marker button inserts there; the
        // expected body, marker then space then "milk", depends on this position.
        fields.get(1).setSelection(0);
        MultiToolTest.click(page, "\u2610");
        assertEquals("\u2610 milk", page.currentEntry.body);
        // A note saved a moment ago must show the ap_notes_edited line filled with the just-now
        // wording.
        assertTrue(Tools15aClockWarrantyTest.texts(page).contains(activity.getString(R.string.ap_notes_edited, activity.getString(R.string.ap_notes_just_now))));
        MultiToolTest.click(page, activity.getString(R.string.tl_notes_share));
        // The send intent arrives wrapped inside the started intent, so the text is read from its
        // EXTRA_INTENT extra.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title and the body joined by one blank line.
        assertEquals("Groceries\n\n\u2610 milk", shared.getStringExtra(Intent.EXTRA_TEXT));
        MultiToolTest.click(page, activity.getString(R.string.tl_notes_close));
        assertTrue(Tools15aClockWarrantyTest.texts(page).contains("Groceries"));

        // Opened again later, the note is still there.
        NoteItemView again = (NoteItemView) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "NOTES")).setup().get().page;
        // A freshly built activity opens on the list with no note open, but the stored note is
        // loaded as its single entry.
        assertNull(again.currentEntry);
        assertEquals(1, again.openEntries.size());
        assertEquals("\u2610 milk", again.openEntries.get(0).body);
        assertTrue(Tools15aClockWarrantyTest.texts(again).contains("Groceries"));
    }

    @Test
    public void blankNoteIsDroppedOnClose() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.NOTES);
        NoteItemView page = (NoteItemView) activity.page;
        ToolsHubTest.find(activity, activity.getString(R.string.tl_notes_new)).performClick();
        MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0).setText("  ");
        MultiToolTest.click(page, activity.getString(R.string.tl_notes_close));
        assertEquals(0, page.openEntries.size());
        assertNull(page.currentEntry);
        // -1 is the default passed in, so this passes only when no "open" value is stored after a
        // blank note is dropped.
        assertEquals(-1L, page.preferences.getLong("open", -1L));
    }
}
