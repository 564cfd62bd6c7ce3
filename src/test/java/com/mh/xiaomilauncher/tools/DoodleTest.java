/*
 * Draws one finger stroke on the doodle canvas and follows it through undo, redo, saving and
 * export. The canvas is DoodleToolbar, held in DoodleTool's toolbar field. A down-move-up sequence
 * makes one stroke, enables undo and is saved to strokesFile as JSON. Undo then redo moves that
 * stroke out of and back into strokes, and onResult with an output Uri writes a PNG.
 */
package com.mh.xiaomilauncher.tools;

import static com.mh.xiaomilauncher.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DoodleTool;
import unnamed.DoodleToolbar;
import unnamed.FormViews;

/** The doodle page: a finger stroke, undo and redo, the saved strokes and the PNG export. */
@RunWith(RobolectricTestRunner.class)
public class DoodleTest {

    /** Runs the main looper until done holds (background work posts back to it). */
    static void touch(DoodleToolbar view, int action, float x, float y) {
        // Sends one event at view-local coordinates, with the down time equal to the event time.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void strokeIsDrawnUndoneRedoneAndExported() throws Exception {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "DOODLE")).setup().get();
        DoodleTool page = (DoodleTool) activity.page;
        DoodleToolbar canvas = page.toolbar;
        assertTrue(canvas.getWidth() > 0);
        float cx = canvas.getWidth() / 2f;
        float cy = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, cx, cy);
        touch(canvas, MotionEvent.ACTION_MOVE, cx + 20, cy + 10);
        touch(canvas, MotionEvent.ACTION_UP, cx + 40, cy + 10);
        // One down-move-up sequence yields exactly one stroke.
        assertEquals(1, page.strokes.size());
        assertTrue(page.undoButton.isEnabled());
        // The strokes are written to strokesFile in the background, so the test waits until the
        // file begins as a JSON array of objects.
        await(() -> FormViews.readText(page.strokesFile).startsWith("[{"));

        page.undoButton.performClick();
        assertEquals(0, page.strokes.size());
        // Undo moves the stroke away and enables redo; redo brings it back.
        assertTrue(page.redoButton.isEnabled());
        page.redoButton.performClick();
        assertEquals(1, page.strokes.size());

        Uri out = Uri.parse("content://test.docs/doodle.png");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        // Calls onResult directly with the Uri, as if a document picker had returned the export
        // destination.
        page.onResult(3702, Collections.singletonList(out));
        // The export ends with its toast: waiting for it keeps the whole file written and the toast in this test.
        await(() -> org.robolectric.shadows.ShadowToast.showedToast(activity.getString(com.mh.apps.m.launcher.R.string.ap_photokit_done)));
        // 0x89 followed by 'P' opens the PNG signature.
        assertEquals((byte) 0x89, written.toByteArray()[0]);
        assertEquals('P', written.toByteArray()[1]);
    }
}
