/*
 * Tests the PDF page, with PdfRenderer replaced by Robolectric shadows because the native renderer
 * is absent. The pick helper clicks the open button, checks that the picker asks for
 * application/pdf and returns a file URI as an OK result. One shadow throws from the constructor
 * to exercise the refusal path. Another pair fakes a two-page document: the renderer hands out
 * real Page objects whose shadow reports the sizes. With those sizes the tests check page aspects,
 * the first page's cached render, clamped drag scrolling, pinch zoom, and the sharp detail render
 * that follows a pause.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import unnamed.IconKind;
import unnamed.PdfHostView;

/** PDF viewer from its tile: a picked document is opened, or a broken one is refused with a message. */
@RunWith(RobolectricTestRunner.class)
public class Tools15fPdfTest {


    /**
     * Drives the whole open flow through the activity's shadow so that the page receives the
     * chosen file exactly as from a real picker.
     */
    static void pick(ToolActivity activity, File file) {
        PdfHostView pdf = (PdfHostView) activity.page;
        ArrayList<View> out = new ArrayList<>();
        pdf.findViewsWithText(out, activity.getString(R.string.tl_pdf_open), View.FIND_VIEWS_WITH_TEXT);
        out.get(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("application/pdf", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** PDFium is not in Robolectric: this renderer refuses the file as PDFium refuses one that is not a PDF. */
    @Implements(PdfRenderer.class)
    public static class NotAPdfRenderer {
        /**
         * Throwing from the constructor makes every PdfRenderer the page creates fail at once,
         * which the page must turn into a message.
         */
        @Implementation protected void __constructor__(ParcelFileDescriptor input) throws java.io.IOException {
            throw new java.io.IOException("file not in PDF format or corrupted");
        }
    }

    @Test
    @Config(shadows = NotAPdfRenderer.class)
    public void notAPdfIsRefused() throws Exception {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.PDF);
        File file = new File(activity.getCacheDir(), "notes.pdf");
        Files.write(file.toPath(), "plain text".getBytes(StandardCharsets.UTF_8));
        pick(activity, file);
        // A refused file shows the open-failed toast and leaves no renderer on the page.
        assertEquals(activity.getString(R.string.tl_pdf_tools_open_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((PdfHostView) activity.page).renderer);
    }

    /** PDFium is not in Robolectric: this renderer has two pages of 100 x 200 and 100 x 50 points. */
    @Implements(PdfRenderer.class)
    public static class TwoPageRenderer {
        /**
         * The renderer this shadow stands for; openPage passes it as the owner of each Page it
         * builds.
         */
        @RealObject PdfRenderer real;

        /**
         * An empty constructor skips opening the file, so any bytes are accepted.
         */
        @Implementation protected void __constructor__(ParcelFileDescriptor input) {}
        @Implementation protected int getPageCount() { return 2; }
        /**
         * Closing and finalizing do nothing, so no native teardown runs for a document that was
         * never opened.
         */
        @Implementation protected void close() {}
        @Implementation protected void finalize() {}

        /**
         * Calls Page's non-public (renderer, index) constructor by reflection; TwoPageRendererPage
         * shadows that constructor, so the page keeps only its index.
         */
        @Implementation protected PdfRenderer.Page openPage(int index) {
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real),
                    ReflectionHelpers.ClassParameter.from(int.class, index));
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class TwoPageRendererPage {
        int index;

        @Implementation protected void __constructor__(PdfRenderer renderer, int index) { this.index = index; }
        @Implementation protected int getWidth() { return 100; }
        /**
         * Page 0 is 100 x 200 and page 1 is 100 x 50, so their height-to-width aspects are 2 and
         * 0.5.
         */
        @Implementation protected int getHeight() { return index == 0 ? 200 : 50; }
        /**
         * Rendering leaves the bitmap unchanged; only its size is tested.
         */
        @Implementation protected void render(Bitmap bitmap, Rect clip, Matrix matrix, int mode) {}
        @Implementation protected void close() {}
        @Implementation protected void finalize() {}
    }

    @Test
    @Config(shadows = {TwoPageRenderer.class, TwoPageRendererPage.class})
    public void pickedPdfShowsItsPages() throws Exception {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.PDF);
        File file = new File(activity.getCacheDir(), "two.pdf");
        Files.write(file.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        pick(activity, file);
        PdfHostView pdf = (PdfHostView) activity.page;
        assertEquals(2f, pdf.pageAspects[0], 0.01f);
        assertEquals(0.5f, pdf.pageAspects[1], 0.01f);

        // The first page is drawn: rendered at the view's width and kept.
        int width = pdf.getWidth();
        // Drawing asks for the visible page to be rendered, and the result arrives later, so the
        // test waits until the cache holds page 0.
        pdf.draw(new Canvas(Bitmap.createBitmap(width, pdf.getHeight(), Bitmap.Config.ARGB_8888)));
        HomeTest.await(() -> pdf.pageCache.get(0) != null);
        assertEquals(width, pdf.pageCache.get(0).getWidth());
        // Page 0 is rendered at the view's width, and with aspect 2 its height is twice that.
        assertEquals(2 * width, pdf.pageCache.get(0).getHeight());

        // Dragging far down stops with the last page's bottom at the view's bottom.
        pdf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5000, 0));
        pdf.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 0, 0));
        assertEquals(pdf.pageTops[1] + width / 2f - pdf.getHeight(), pdf.offsetY, 0.5f);
    }
    /**
     * Builds a MotionEvent with one pointer per (x, y) pair, with ids 0, 1 and so on, and time as
     * the event time; the trailing arguments give precision 1 and zero for meta state, buttons,
     * device, edges, source and flags.
     */
    static MotionEvent fingers(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    @Config(shadows = {TwoPageRenderer.class, TwoPageRendererPage.class})
    public void pinchZoomRendersTheVisiblePartSharp() throws Exception {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.PDF);
        File file = new File(activity.getCacheDir(), "two.pdf");
        Files.write(file.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        pick(activity, file);
        PdfHostView pdf = (PdfHostView) activity.page;
        // two fingers spread around the same middle: the pinch starts at 440 px apart and ends at 880
        float x = pdf.getWidth() / 2f, y = 100;
        pdf.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_DOWN, x - 200, y));
        // The second finger's index 1 is shifted into the action's pointer-index bits, as a real
        // second-pointer down event carries it.
        pdf.dispatchTouchEvent(fingers(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 200, y, x + 200, y));
        pdf.dispatchTouchEvent(fingers(20, MotionEvent.ACTION_MOVE, x - 220, y, x + 220, y));
        pdf.dispatchTouchEvent(fingers(30, MotionEvent.ACTION_MOVE, x - 440, y, x + 440, y));
        // From the first move at 440 px apart to the last at 880, the span doubles, giving zoom
        // 880 / 440 = 2.
        assertEquals(2f, pdf.zoom, 0.05f);
        // the middle stays where the fingers are
        assertEquals(x * pdf.zoom - x, pdf.offsetX, 1f);

        // After a pause the visible part of page 1 is rendered at the zoom.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        HomeTest.await(() -> pdf.detailBitmap != null);
        assertEquals(pdf.getWidth(), pdf.detailBitmap.getWidth(), 2);
        // The detail render covers the visible part, so its left edge in page units is the scroll
        // offset divided by the zoom.
        assertEquals(pdf.offsetX / pdf.zoom, pdf.pageRect.left, 0.5f);
    }
}
