/*
 * The document scanner page keeps its pages as numbered JPEG files in a tool folder and counts the
 * existing ones when it is built. A picked photo is copied and decoded off the main thread, and
 * its corners start at the photo's edges. CornerOverlay draws the photo and lets a touch drag the
 * nearest corner. Keeping a page straightens that quad into a bitmap and writes the next page
 * file, and export hands the page count to BackgroundTask. The static busy, activeJobs and
 * onJobFinished are shared by every instance, and updateState turns them into enabled buttons.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * The document scanner: a picked photo gets its four corners dragged onto the paper, the quad is
 * straightened into a page, and the pages are saved or shared as one PDF.
 */
public final class DocScanView extends ToolPage {
    public static final int REQUEST_PICK = 3501;
    public static final int REQUEST_SAVE = 3502;

    /** A photo is being opened. */
    public static boolean busy;
    /** PDF exports still running; onJobFinished runs after each one. */
    public static int activeJobs;
    public static Runnable onJobFinished;

    public final File dir;
    public final File sourceFile;
    public final View overlay;
    public final TextView status;
    public final LinearLayout thumbnails;
    public final View keepButton;
    public final View saveButton;
    public final View shareButton;
    public final View clearButton;
    /** The photo being framed, and its corners in its pixels: top-left, top-right, bottom-right, bottom-left. */
    public Bitmap source;
    public float[] corners;
    public int pageCount;
    /** Maps the photo's pixels to the overlay. */
    public final Matrix imageToView = new Matrix();

    public DocScanView(ToolActivity activity) {
        super(activity);
        dir = PhotoKitUtils2.getToolDir(activity, "doc_scan");
        sourceFile = new File(dir, "source");
        while (getPageFile(pageCount).isFile()) pageCount++;
        LinearLayout bar = PhotoKitUtils.createActionBar(activity);
        PhotoKitUtils.addAction(bar, 4, R.string.ap_photokit_choose_photo, v -> activity.pickImage(REQUEST_PICK));
        keepButton = PhotoKitUtils.addAction(bar, 6, R.string.tl_doc_scan_add_page, v -> keepPage());
        clearButton = PhotoKitUtils.addAction(bar, 5, R.string.tl_doc_scan_clear, new ActionClickListener3(this, activity, (byte) 12));
        PhotoKitUtils.addSpacer(bar);
        shareButton = PhotoKitUtils.addAction(bar, 3, R.string.ap_photokit_share,
                v -> export(null, activity.getShareFile("scan.pdf")));
        saveButton = PhotoKitUtils.addAction(bar, 2, R.string.ap_photokit_save,
                v -> activity.createDocument("scan.pdf", REQUEST_SAVE, "application/pdf"));
        overlay = new CornerOverlay(activity, this);
        LinearLayout panel = PhotoKitUtils.attachLayout(this, bar, overlay);
        status = TextViewFactory.note(activity, "");
        panel.addView(status);
        HorizontalScrollView strip = new HorizontalScrollView(activity);
        thumbnails = new LinearLayout(activity);
        strip.addView(thumbnails);
        panel.addView(strip);
        // Being static, onJobFinished follows the page most recently built or attached, so a
        // finished export refreshes that page's buttons.
        onJobFinished = this::updateState;
        updateState();
        loadThumbnails();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onJobFinished = this::updateState;
        updateState();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached page swaps in a no-op, so a job finishing later does not update this page's
        // views.
        onJobFinished = () -> { };
        super.onDetachedFromWindow();
    }

    /** Loads the pages' thumbnails off the main thread. */
    public void loadThumbnails() {
        PhotoKitUtils2.runAsync(new DeferredAction(this, pageCount, dp(36f), (byte) 3));
    }

    public void showThumbnails(Bitmap[] bitmaps) {
        // Old thumbnails are removed first, so a reload replaces the strip instead of appending to
        // it.
        thumbnails.removeAllViews();
        for (Bitmap bitmap : bitmaps) {
            ImageView thumbnail = new ImageView(getContext());
            thumbnail.setImageBitmap(bitmap);
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            thumbnail.setPadding(dp(4f), dp(4f), dp(4f), dp(4f));
            thumbnails.addView(thumbnail, new LinearLayout.LayoutParams(dp(72f), dp(72f)));
        }
    }

    public File getPageFile(int index) {
        return new File(dir, "page_" + index + ".jpg");
    }

    @Override
    public void onResult(int requestCode, List<Uri> uris) {
        // With no Uri there is nothing to open or save, and only the first Uri is used.
        if (uris.isEmpty()) return;
        Context appContext = getContext().getApplicationContext();
        if (requestCode == REQUEST_PICK) {
            // busy is set before the background open, so updateState disables Add page and Clear
            // while it runs.
            busy = true;
            updateState();
            Uri picked = uris.get(0);
            PhotoKitUtils2.runAsync(() -> openPhoto(appContext, picked));
        } else if (requestCode == REQUEST_SAVE) {
            export(uris.get(0), null);
        }
    }

    /** Off the main thread: copies and decodes the photo; the corners start at its edges. */
    public void openPhoto(Context appContext, Uri picked) {
        // If the copy fails, no decode is tried and bitmap stays null.
        Bitmap bitmap = PhotoKitUtils2.copyToFile(appContext, picked, sourceFile)
                ? PhotoKitUtils2.decodeScaled(sourceFile, 2048) : null;
        float[] found = null;
        if (bitmap != null) {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            // The corners are the full photo rectangle in the order top-left, top-right,
            // bottom-right, bottom-left; a 1000x800 photo gives {0,0, 1000,0, 1000,800, 0,800}.
            found = new float[]{0f, 0f, w, 0f, w, h, 0f, h};
        }
        Runnable task = new BackgroundTask3(this, bitmap != null, appContext, found, (byte) 2);
        // source is set on the UI thread before the task runs, and a failed decode leaves the
        // previous source in place.
        PhotoKitUtils2.runOnUi(() -> {
            if (bitmap != null) source = bitmap;
            task.run();
        });
    }

    /** The corners changed: the overlay redraws the frame. */
    public void applyCorners() {
        overlay.invalidate();
    }

    public void updateState() {
        keepButton.setEnabled(!busy && source != null);
        // Save and share need at least one page and no export running; with pageCount 3 and
        // activeJobs 1, both are disabled.
        boolean hasPages = pageCount > 0 && activeJobs == 0;
        saveButton.setEnabled(hasPages);
        shareButton.setEnabled(hasPages);
        clearButton.setEnabled(!busy && pageCount > 0);
        status.setText(getContext().getString(R.string.tl_doc_scan_pages, pageCount));
    }

    /** The framed quad, straightened, becomes the next page. */
    public void keepPage() {
        Bitmap photo = source;
        // The corners are cloned, so drags after this point cannot change the quad being
        // straightened.
        float[] quad = corners.clone();
        // The page writes to index pageCount, and the count only grows after a successful write,
        // so a failed write leaves that index free for the next try.
        File out = getPageFile(pageCount);
        Context appContext = getContext().getApplicationContext();
        // Clearing source disables Add page and makes the overlay stop drawing and ignore touches
        // until another photo is picked.
        source = null;
        busy = true;
        updateState();
        PhotoKitUtils2.runAsync(() -> {
            Bitmap page = straighten(photo, quad);
            boolean done = false;
            try (OutputStream stream = new FileOutputStream(out)) {
                done = page.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } catch (IOException ignored) {
            }
            final boolean written = done;
            PhotoKitUtils2.runOnUi(() -> {
                // busy is cleared either way; on failure a toast shows and the page count stays
                // the same.
                busy = false;
                if (written) pageCount++;
                else PhotoKitUtils2.toast(appContext, R.string.ap_scanner_pdf_failed);
                overlay.invalidate();
                updateState();
                loadThumbnails();
            });
        });
    }

    /**
     * The quad mapped onto a rectangle as wide as its longer top/bottom edge and as high as its
     * longer left/right edge.
     */
    public static Bitmap straighten(Bitmap photo, float[] quad) {
        // Width is the longer of the top edge (0 to 1) and the bottom edge (3 to 2); height is the
        // longer of the left edge (0 to 3) and the right edge (1 to 2). For the quad {0,0, 100,10,
        // 110,210, 5,200}, the top is 100.5 and the bottom 105.5, giving w 105; the left is 200.1
        // and the right 200.2, giving h 200.
        float width = Math.max(distance(quad, 0, 1), distance(quad, 3, 2));
        float height = Math.max(distance(quad, 0, 3), distance(quad, 1, 2));
        // The floor of 1 keeps a quad whose corners coincide from asking createBitmap for a zero
        // size.
        int w = Math.max(1, Math.round(width));
        int h = Math.max(1, Math.round(height));
        Matrix matrix = new Matrix();
        // With four point pairs, setPolyToPoly builds a perspective mapping that sends each corner
        // to the matching corner of the rectangle.
        matrix.setPolyToPoly(quad, 0, new float[]{0f, 0f, w, 0f, w, h, 0f, h}, 0, 4);
        Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        // The white fill shows wherever the mapped photo does not cover the page.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return page;
    }

    static float distance(float[] quad, int a, int b) {
        // Corner a's x is at index 2a and its y at 2a+1.
        return (float) Math.hypot(quad[2 * a] - quad[2 * b], quad[2 * a + 1] - quad[2 * b + 1]);
    }

    /** Writes the pages as a PDF to uri, or to file for sharing. */
    public void export(Uri uri, File file) {
        // With no pages nothing is written. Otherwise activeJobs counts this export at once, so
        // updateState disables save and share while it runs.
        if (pageCount == 0) return;
        activeJobs++;
        updateState();
        PhotoKitUtils2.runAsync(new BackgroundTask(this, uri, getContext().getApplicationContext(), file,
                pageCount, (ToolActivity) getContext()));
    }

    /** Removes every page. */
    public void clearPages() {
        // Clearing is refused while busy. Otherwise the files page_0 up to page_(pageCount-1) are
        // deleted.
        if (busy) return;
        for (int i = 0; i < pageCount; i++) getPageFile(i).delete();
        pageCount = 0;
        updateState();
        loadThumbnails();
    }

    /** Shows the photo and its frame; a touch drags the nearest corner. */
    static final class CornerOverlay extends View {
        final DocScanView page;
        final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Matrix viewToImage = new Matrix();
        int dragged = -1;

        CornerOverlay(Context context, DocScanView page) {
            super(context);
            this.page = page;
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(page.dp(2f));
            line.setColor(0xFF1E88E5);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Bitmap photo = page.source;
            if (photo == null || page.corners == null) return;
            // fit runs on every draw, so the matrix follows the overlay's current size.
            fit(photo);
            canvas.drawBitmap(photo, page.imageToView, null);
            // The corners are cloned before mapping, so the stored photo-pixel coordinates are
            // left untouched.
            float[] points = page.corners.clone();
            page.imageToView.mapPoints(points);
            Path frame = new Path();
            frame.moveTo(points[0], points[1]);
            for (int i = 1; i < 4; i++) frame.lineTo(points[2 * i], points[2 * i + 1]);
            frame.close();
            canvas.drawPath(frame, line);
            for (int i = 0; i < 4; i++) canvas.drawCircle(points[2 * i], points[2 * i + 1], page.dp(8f), line);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (page.source == null || page.corners == null) return false;
            fit(page.source);
            // The touch is mapped back into photo pixels and clamped to the photo; a touch left of
            // the photo gives x 0.
            page.imageToView.invert(viewToImage);
            float[] at = {event.getX(), event.getY()};
            viewToImage.mapPoints(at);
            at[0] = Math.max(0f, Math.min(page.source.getWidth(), at[0]));
            at[1] = Math.max(0f, Math.min(page.source.getHeight(), at[1]));
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A press picks the corner nearest in photo pixels; on a tie, the lower index
                // stays.
                dragged = 0;
                for (int i = 1; i < 4; i++) {
                    if (distanceTo(i, at) < distanceTo(dragged, at)) dragged = i;
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged >= 0) {
                page.corners[2 * dragged] = at[0];
                page.corners[2 * dragged + 1] = at[1];
                page.applyCorners();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dragged = -1;
            }
            return true;
        }

        /** The photo fits the overlay, centred. */
        void fit(Bitmap photo) {
            // ScaleToFit.CENTER scales the photo to fit inside the view, keeping its aspect ratio,
            // and centres it.
            page.imageToView.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }

        float distanceTo(int corner, float[] at) {
            return (float) Math.hypot(page.corners[2 * corner] - at[0], page.corners[2 * corner + 1] - at[1]);
        }
    }
}
