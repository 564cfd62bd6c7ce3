/*
 * Renders one rectangular tile of a PDF page into a white ARGB bitmap and posts it to the owner's
 * UI handler. A task whose token no longer matches the owner's renderGeneration returns before
 * allocating anything. Tasks sharing a PdfRenderer lock on it, so they open and render its pages
 * one after another. Any failure to allocate or render drops the tile without posting.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;

public final class PdfPageRenderTask implements Runnable {

    public final PdfHostView owner;
    /**
     * Compared with owner.renderGeneration in run; a mismatch means the task is stale and is
     * skipped.
     */
    public final int token;
    public final int width;
    public final int height;
    public final PdfRenderer pdfRenderer;
    public final int pageNumber;
    public final float scale;
    /**
     * Tile's area in owner page units; its left/top, minus the offsets, become the tile origin.
     */
    public final RectF clipRect;
    public final float offsetX;
    public final float offsetY;

    public PdfPageRenderTask(PdfHostView owner, int token, int width, int height, PdfRenderer pdfRenderer,
                      int pageNumber, float scale, RectF clipRect, float offsetX, float offsetY) {
        this.owner = owner;
        this.token = token;
        this.width = width;
        this.height = height;
        this.pdfRenderer = pdfRenderer;
        this.pageNumber = pageNumber;
        this.scale = scale;
        this.clipRect = clipRect;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {
        PdfHostView owner = this.owner;
        int token = this.token;
        int width = this.width;
        int height = this.height;
        PdfRenderer pdfRenderer = this.pdfRenderer;
        int pageNumber = this.pageNumber;
        float scale = this.scale;
        RectF clipRect = this.clipRect;
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;

        if (token != owner.renderGeneration) {
            return;
        }

        Bitmap tile;
        try {
            tile = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            tile.eraseColor(Color.WHITE);

            // serialize page rendering through the renderer itself.
            synchronized (pdfRenderer) {
                try (PdfRenderer.Page page = pdfRenderer.openPage(pageNumber)) {
                    // Maps PDF points to the owner's page-width units, e.g. a 612pt page with
                    // pageWidth 1224 gives 2.
                    float pdfScale = owner.pageWidth / page.getWidth();
                    Matrix matrix = new Matrix();
                    // scale the page content first, then shift it into tile space.
                    matrix.postScale(scale * pdfScale, scale * pdfScale);
                    // Applied after scaling, so it is in pixels: with clipRect.left 300, offsetX
                    // 100 and scale 2 the shift is -400, putting unit 200 at tile x 0.
                    matrix.postTranslate(
                            -(clipRect.left - offsetX) * scale,
                            -(clipRect.top - offsetY) * scale);
                    page.render(tile, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                }
            }
        } catch (IllegalStateException | OutOfMemoryError e) {
            // A closed renderer or a failed bitmap allocation abandons this tile silently.
            return;
        }

        // Hands the bitmap, token and clipRect back to the UI thread.
        owner.uiHandler.post(new UiTaskRunnable(owner, token, pdfRenderer, tile, clipRect, (byte) 10));
    }
}
