package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.view.View;

/**
 * A Runnable whose work is selected by {@code kind}: some kinds load data in the
 * background and post the result, others apply a posted result, usually only if
 * the request serial still matches.
 */
public final class UiTaskRunnable implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int serial;


    /**
     * The constructors differ only in parameter order and all store the same six fields. Only kind
     * decides how run() reads them.
     */
    public UiTaskRunnable(Object owner, Object firstArg, int serial, Object secondArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.serial = serial;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public UiTaskRunnable(Object owner, Object firstArg, Object secondArg, Object thirdArg, int serial, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.serial = serial;
    }

    public UiTaskRunnable(View owner, int serial, Object firstArg, Object secondArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.serial = serial;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Each branch casts owner and the arguments to its own types. A runnable built with a
        // mismatched kind fails with ClassCastException.
        switch (this.kind) {
            case 10:
                PdfHostView ELEVENTH_pdfHostView = (PdfHostView) this.owner;
                PdfRenderer ELEVENTH_renderer = (PdfRenderer) this.firstArg;
                Bitmap ELEVENTH_bitmap = (Bitmap) this.secondArg;
                RectF ELEVENTH_rect = (RectF) this.thirdArg;

                // Drops a page rendered for an older request, or for a renderer that has since
                // been replaced.
                if (serial != ELEVENTH_pdfHostView.renderGeneration || ELEVENTH_pdfHostView.renderer != ELEVENTH_renderer) {
                    return;
                }
                ELEVENTH_pdfHostView.detailBitmap = ELEVENTH_bitmap;
                ELEVENTH_pdfHostView.pageRect.set(ELEVENTH_rect);
                ELEVENTH_pdfHostView.invalidate();

                return;
        }
    }
}
