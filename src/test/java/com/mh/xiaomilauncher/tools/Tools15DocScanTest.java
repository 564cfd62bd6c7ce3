/*
 * Tests the document scanner opened from its tile. A generated red photo is picked through a
 * registered content URI, and the page finds its corners. Each add-page click crops the framed
 * area into a stored page file, and saving writes a PDF through a create-document result.
 * DocScanView keeps static job counters, reset before each test, which the tests poll to learn
 * when background work has ended. A drag helper maps image coordinates to overlay coordinates so
 * corners can be moved exactly.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import unnamed.DocScanView;
import unnamed.IconKind;

/** Document scanner from its tile: a photo is framed, kept as a page and saved as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class Tools15DocScanTest {

    @Before
    public void setUp() {
        // The counters are static and outlive a test, so leftovers from an earlier test are
        // cleared.
        DocScanView.activeJobs = 0;
        DocScanView.busy = false;
    }

    /** Opens the scanner from its tile and picks a red photo of width x height. */
    static DocScanView openWithPhoto(int width, int height) throws Exception {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.DOC_SCAN);
        DocScanView page = (DocScanView) activity.page;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://test.photos/paper.png");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_photokit_choose_photo));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Loading is done once corners has been set.
        HomeTest.await(() -> page.corners != null);
        return page;
    }

    /**
     * Waits for the total page count, so callers pass the count expected after this click.
     */
    static void keepPage(DocScanView page, int pages) throws Exception {
        ListToolsTest.clickDescribed(page, page.getContext().getString(R.string.tl_doc_scan_add_page));
        HomeTest.await(() -> page.pageCount == pages);
    }

    @Test
    public void landscapePhotoIsSavedAsALandscapePdfPage() throws Exception {
        DocScanView page = openWithPhoto(80, 60);
        keepPage(page, 1);
        ToolActivity activity = (ToolActivity) page.getContext();
        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_photokit_save));
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", create.getType());
        Uri out = Uri.parse("content://test.docs/scan.pdf");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(out));
        // activeJobs back at zero means the PDF has been written completely.
        HomeTest.await(() -> DocScanView.activeJobs == 0);

        // ISO-8859-1 maps each byte to one char, so binary image data cannot upset the text
        // checks.
        String pdf = new String(written.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4"));
        assertTrue(pdf.endsWith("%%EOF\n"));
        assertTrue(pdf.contains("/Count 1"));
        // An 80x60 photo gets a landscape A4 MediaBox, 842 by 595 points.
        assertTrue(pdf.contains("/MediaBox [0 0 842 595]"));
        // The image is embedded at its own pixel size.
        assertTrue(pdf.contains("/Width 80 /Height 60"));
        assertEquals(activity.getString(R.string.ap_scanner_pdf_saved), ShadowToast.getTextOfLatestToast());
        // The kept page also shows up as one thumbnail.
        HomeTest.await(() -> page.thumbnails.getChildCount() == 1);
    }

    @Test
    public void pageIsAsLargeAsTheLongerEdgesOfTheFrame() throws Exception {
        DocScanView page = openWithPhoto(200, 100);
        // The overlay is drawn once into an off-screen bitmap before any touch reaches it.
        page.overlay.draw(new Canvas(Bitmap.createBitmap(page.overlay.getWidth(), page.overlay.getHeight(), Bitmap.Config.ARGB_8888)));
        // Top-left goes to (100, 0) and bottom-left to (50, 100): the top edge is 100 long, the
        // bottom 150; the left edge is hypot(50, 100) = 112 long, the right 100.
        drag(page, 0, 0, 100, 0);
        drag(page, 0, 100, 50, 100);
        // corners[6] holds the moved bottom-left x, now 50.
        assertEquals(50f, page.corners[6], 0.5f);
        keepPage(page, 1);

        Bitmap kept = BitmapFactory.decodeFile(page.getPageFile(0).getPath());
        // Width is the longer of top (100) and bottom (150); height the longer of left (112) and
        // right (100).
        assertEquals(150, kept.getWidth());
        assertEquals(112, kept.getHeight());
    }

    /**
     * Maps the image points through imageToView, then sends down, move and up events so the
     * overlay gets view coordinates.
     */
    static void drag(DocScanView page, float fromX, float fromY, float toX, float toY) {
        float[] points = {fromX, fromY, toX, toY};
        page.imageToView.mapPoints(points);
        page.overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        page.overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
        page.overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, points[2], points[3], 0));
    }
}
