/*
 * Tests the colouring tool through ToolPanel, whose generic fields carry the picture's parts.
 * model is the ColouringAdapter being drawn, startButton the list of region paths, state the fill
 * colour of each region, unit the current colour, display the undo button and history the undo
 * stack. The first test taps the centre, reopens the tool to find the fill kept, undoes it and
 * exports a PNG. The second checks ColouringAdapter.regionAt on generated RenderTask pictures. The
 * third checks how recordFill handles a repeated colour, the history cap and out-of-range indices.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ColouringAdapter;
import unnamed.RenderTask;
import unnamed.ToolPanel;

/** The colouring page: a tap fills a region, undo, the fills kept across visits, the PNG export; region rules. */
@RunWith(RobolectricTestRunner.class)
public class ColouringTest {

    /**
     * The page is usable only once its region paths are set, so open polls until startButton holds
     * them.
     */
    static ToolPanel open() throws InterruptedException {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "COLORING")).setup().get();
        ToolPanel page = (ToolPanel) activity.page;
        HomeTest.await(() -> page.startButton != null);
        return page;
    }

    /**
     * Sends a down and an up at the same view-local point with one timestamp, which the view takes
     * as a single tap.
     */
    static void tap(ColouringAdapter view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapFillsARegionUndoAndSaveAsPng() throws Exception {
        ToolPanel page = open();
        ColouringAdapter picture = (ColouringAdapter) page.model;
        assertTrue(picture.getWidth() > 0);
        List<Path> paths = (List<Path>) page.startButton;
        // regionAt works in a 1000-unit picture space, so 500,500 is the centre and matches the
        // tap at the view's centre in pixels.
        int centre = ColouringAdapter.regionAt(paths, 500, 500);
        tap(picture, picture.getWidth() / 2f, picture.getHeight() / 2f);
        // state is indexed by region and stores the colour that filled it; unit is the colour
        // currently chosen.
        assertEquals(page.unit, ((int[]) page.state)[centre]);
        assertTrue(page.display.isEnabled());

        // The fills come back on the next visit.
        ToolPanel again = open();
        // A fresh activity instance sees the same fill, so fills are stored outside the page
        // object.
        assertEquals(page.unit, ((int[]) again.state)[centre]);

        again.display.performClick();
        // Undo puts the region back to 0, the unfilled value, and with no history left the undo
        // button disables itself.
        assertEquals(0, ((int[]) again.state)[centre]);
        assertFalse(again.display.isEnabled());

        Uri out = Uri.parse("content://test.docs/colouring.png");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(again.getContext().getContentResolver()).registerOutputStream(out, written);
        again.onResult(3801, Collections.singletonList(out));
        // The export ends with its toast (posted from the worker): waiting for it keeps it out of the next test.
        String done = again.getContext().getString(com.mh.apps.m.launcher.R.string.ap_photokit_done);
        HomeTest.await(() -> org.robolectric.shadows.ShadowToast.showedToast(done));
        // 0x89 is the first byte of the PNG signature.
        assertEquals((byte) 0x89, written.toByteArray()[0]);
    }

    @Test
    public void regionIsTheTopmostPathElseTheBackground() {
        // Tiles: each cell is a square with a dot drawn over it.
        ArrayList<Path> tiles = RenderTask.build(3, 7);
        // Each tile contributes two paths, a square and a dot, so the number of cells is size/2
        // and the grid side is its square root; for example, 18 paths give sqrt(9) = 3 cells per
        // side.
        int n = (int) Math.round(Math.sqrt(tiles.size() / 2.0));
        float cell = 1000f / n;
        // At a cell's centre the dot, drawn after the square, wins, so the topmost path's index is
        // returned.
        assertEquals(1, ColouringAdapter.regionAt(tiles, cell / 2, cell / 2));
        // Near the corner only the first cell's square covers the point, so its index 0 comes
        // back.
        assertEquals(0, ColouringAdapter.regionAt(tiles, 3, 3));
        ArrayList<Path> star = RenderTask.build(2, 7);
        // A point outside every path gives the background region, numbered paths.size().
        assertEquals(star.size(), ColouringAdapter.regionAt(star, 2, 2));
        // The same seed gives the same picture.
        assertEquals(tiles.size(), RenderTask.build(3, 7).size());
    }

    @Test
    public void sameColourRecordsNoUndoAndUndoIsCapped() throws Exception {
        ToolPanel page = open();
        ArrayList<int[]> history = (ArrayList<int[]>) page.history;
        // Filling the same region twice with the same colour records only one undo entry.
        page.recordFill(0);
        page.recordFill(0);
        assertEquals(1, history.size());
        int[] colours = {0xFF000001, 0xFF000002};
        // Alternating two colours makes each of the 250 fills a real change, yet history stays at
        // 200 entries.
        for (int i = 0; i < 250; i++) {
            page.unit = colours[i % 2];
            page.recordFill(0);
        }
        assertEquals(200, history.size());
        // Indices -1 and state.length fall outside the region range and add nothing to history.
        page.recordFill(-1);
        page.recordFill(((int[]) page.state).length);
        assertEquals(200, history.size());
    }
}
