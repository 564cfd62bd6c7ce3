/*
 * Robolectric tests that open ToolActivity on one tool page, chosen by its "tool" extra, and drive
 * that page as a user would. The watermark test hands back a picked photo and a logo, sets the
 * mark's size, opacity and grid cell, then answers the save-document request with an in-memory
 * stream and checks that JPEG bytes arrive; it also checks what sharing sends. One geometry test
 * calls drawWatermark directly and reads back the target rectangle. The tracing test replays the
 * letter's own stroke points as touches, mapped to view pixels.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ImageMetadata;
import unnamed.PhotoKitUtils2;
import unnamed.PreviewState;
import unnamed.TraceCanvasView;

/** Watermark: a picked photo gets a logo mark at the chosen grid cell and is saved; ABC tracing: a traced letter is rated. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTracingTest {

    /**
     * setup() runs the activity through create, start and resume, so the page exists when this
     * returns. The tool name must give a PreviewState page, or the cast throws.
     */
    static PreviewState open(String tool) {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", tool)).setup().get();
        return (PreviewState) activity.page;
    }

    @Test
    public void pickedPhotoGetsTheLogoMarkAndIsSaved() throws Exception {
        PreviewState page = open("WATERMARK");
        ToolActivity activity = (ToolActivity) page.getContext();
        MultiToolTest.click(page, activity.getString(R.string.ap_photokit_choose_photos));
        // The pick request that the tap started is answered with a generated blue PNG. The same
        // intent is passed back so the activity can match the result to its request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(CollageTest.photo(activity, "photo.png", Color.BLUE)));
        // The page loads the photo off the main thread, so the test waits until one photo is
        // counted and a hint is shown.
        HomeTest.await(() -> page.setOrCount == 1 && page.hint != null);

        // A 10x10 red logo, at half the photo's width, fully opaque, in the top-left cell.
        page.onResult(3402, Collections.singletonList(CollageTest.photo(activity, "logo.png", Color.RED)));
        // Request code 3402 is fed straight to onResult to deliver the logo, skipping a second
        // picker round trip.
        HomeTest.await(() -> page.logo != null && ((ImageMetadata) page.settings).logo);
        ImageMetadata metadata = (ImageMetadata) page.settings;
        metadata.size = 50;
        metadata.opacity = 100;
        page.setPosition(0);

        // saveAll only asks for a target document; the write happens once a URI comes back.
        page.saveAll();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        Uri out = Uri.parse("content://test.docs/watermark.jpg");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The output stream must be registered before the result is delivered, since the page
        // writes to the URI as soon as it receives it.
        shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(out));
        HomeTest.await(() -> written.size() > 2 && !page.busy);

        // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved file is a JPEG.
        assertEquals((byte) 0xFF, written.toByteArray()[0]);
        assertEquals((byte) 0xD8, written.toByteArray()[1]);

        // Share all: the page is rendered into the tool's folder and offered to other apps.
        page.shareAll();
        HomeTest.await(() -> !page.busy);
        // The next started activity is the chooser; the SEND_MULTIPLE intent rides inside it as
        // EXTRA_INTENT, with one stream for the one photo.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(java.util.Arrays.stream(PhotoKitUtils2.getToolDir(activity, "watermark").list())
                .anyMatch(name -> name.startsWith("watermark_") && name.endsWith("_1.jpg")));
    }

    @Test
    public void logoMarkLandsInItsGridCell() {
        ImageMetadata metadata = new ImageMetadata();
        metadata.logo = true;
        metadata.size = 30;
        metadata.opacity = 100;
        metadata.position = 8; // bottom right
        // The logo is left blank because only its 100x50 size matters for the target rectangle.
        Bitmap logo = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        RectF target = new RectF();
        PreviewState.drawWatermark(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)), 1000, 600,
                metadata, logo, new Paint(), new Paint(), target);
        // 30% of the width, the logo's aspect kept, 3.5% of the shorter side from the edges.
        assertEquals(new RectF(679, 429, 979, 579), target);
        metadata.position = 1; // top centre
        PreviewState.drawWatermark(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)), 1000, 600,
                metadata, logo, new Paint(), new Paint(), target);
        // Centred: left = (1000 - 300) / 2 = 350, right 650; top is the 21 margin, bottom 21 + 150
        // = 171.
        assertEquals(new RectF(350, 21, 650, 171), target);
    }

    /**
     * Point i of a stroke sits at floats 2i and 2i+1 in letter units. It is scaled and offset by
     * the view's left and top to get touch pixels.
     */
    static void touch(TraceCanvasView view, int action, float[] stroke, int i) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                view.left() + stroke[2 * i] * view.scale(), view.top() + stroke[2 * i + 1] * view.scale(), 0));
    }

    @Test
    public void tracingTheLetterAlongItsStrokesGivesThreeStars() {
        PreviewState page = open("TRACING");
        TraceCanvasView canvas = (TraceCanvasView) page.preview;
        assertTrue(canvas.getWidth() > 0);
        assertEquals(3, canvas.strokes.size()); // A

        // Touching away from the green start dot traces nothing.
        float[] first = canvas.strokes.get(0);
        // stroke.length / 2 - 1 is the last point, the stroke's end rather than its start, so
        // pressing there must leave point at 0.
        touch(canvas, MotionEvent.ACTION_DOWN, first, first.length / 2 - 1);
        touch(canvas, MotionEvent.ACTION_MOVE, first, first.length / 2 - 2);
        assertEquals(0, canvas.point);

        // Each stroke is traced in order, from its first point through every point, lifting at the
        // last.
        for (float[] stroke : canvas.strokes) {
            touch(canvas, MotionEvent.ACTION_DOWN, stroke, 0);
            for (int i = 1; i < stroke.length / 2; i++) touch(canvas, MotionEvent.ACTION_MOVE, stroke, i);
            touch(canvas, MotionEvent.ACTION_UP, stroke, stroke.length / 2 - 1);
        }
        assertTrue(canvas.finished());
        // The three-star rating is stored under star_0_0 and also shown beside the letter.
        assertEquals(3, page.prefs.getInt("star_0_0", 0));
        assertEquals("A ★★★", page.label.getText().toString());
    }
}
