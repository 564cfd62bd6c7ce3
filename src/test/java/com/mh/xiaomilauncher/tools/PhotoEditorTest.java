/*
 * Walks a photo through the editor: it picks an image through a simulated activity result, waits
 * for the bitmap to load, and then applies a filter and turns. Undo and redo change `page.state`,
 * and the crop shape follows the turns. The editor then writes a JPEG to a content URI registered
 * with Robolectric's content resolver, and the test decodes those bytes to check the size and
 * colour.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PhotoEditor;

/** Photo editor: a picked photo gets a filter and a turn, undo works, and the edit is saved as a JPEG. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    @Test
    public void filterAndTurnAreUndoableAndSaved() throws Exception {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "PHOTO_EDITOR")).setup().get();
        PhotoEditor page = (PhotoEditor) activity.page;
        MultiToolTest.click(page, activity.getString(R.string.ap_photokit_choose_photo));
        // Picking a photo starts an activity for a result. The test takes that intent and answers
        // it with the URI of a generated solid red PNG.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(CollageTest.photo(activity, "red.png", 0xFFFF0000)));
        // Loading runs asynchronously, so the test waits until the source bitmap is set before it
        // edits.
        HomeTest.await(() -> page.sourceBitmap != null);

        MultiToolTest.click(page, activity.getString(R.string.ap_photo_editor_tab_filters));
        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_photo_editor_f_mono));
        // The mono filter is stored as filter 5, and 0 means no filter, as the undo that follows
        // shows.
        assertEquals(5, page.state.filter);
        page.undoButton.performClick();
        assertEquals(0, page.state.filter);
        page.redoButton.performClick();
        assertEquals(5, page.state.filter);
        // After the one redo there is nothing left to redo, so the button must be disabled.
        assertFalse(page.redoButton.isEnabled());

        MultiToolTest.click(page, activity.getString(R.string.ap_photo_editor_tab_crop));
        MultiToolTest.click(page, activity.getString(R.string.ap_photo_editor_rotate));
        assertEquals(1, page.state.turns);
        // A turn with the 4:3 shape chosen switches the shape to 3:4; undo takes the turn and the shape back.
        MultiToolTest.click(page, "4:3");
        MultiToolTest.click(page, activity.getString(R.string.ap_photo_editor_rotate));
        // With the 4:3 shape chosen, the second turn swaps it to the shape stored as 3.
        assertEquals(3, page.ratio);
        assertEquals(2, page.state.turns);
        page.undoButton.performClick();
        assertEquals(1, page.state.turns);
        page.undoButton.performClick();

        Uri out = Uri.parse("content://test.docs/photo.jpg");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        // Passes the registered output URI as if the system's save dialog had returned it. The
        // written bytes then go into `written`.
        page.onResult(3102, Collections.singletonList(out));
        // The export ends with its toast: waiting for it keeps the whole file written and the toast in this test.
        HomeTest.await(() -> org.robolectric.shadows.ShadowToast.showedToast(activity.getString(com.mh.apps.m.launcher.R.string.ap_photokit_done)));
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(30, saved.getWidth());
        assertEquals(40, saved.getHeight());
        int pixel = saved.getPixel(15, 20);
        // The mono filter should make the red image grey, so the red and blue channels must be
        // within 8 of each other, allowing for JPEG loss.
        assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 8);
    }
}
