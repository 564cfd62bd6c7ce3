package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A canvas on a bitmap that reports the logical size width x height and scales drawing to fit. */
public final class ScaledCanvas extends Canvas {
    public final int logicalWidth;
    public final int logicalHeight;

    public ScaledCanvas(Bitmap bitmap, int logicalWidth, int logicalHeight) {
        super(bitmap);
        this.logicalWidth = logicalWidth;
        this.logicalHeight = logicalHeight;
        scale(bitmap.getWidth() / (float) logicalWidth, bitmap.getHeight() / (float) logicalHeight);
    }

    @Override
    public int getWidth() {
        return this.logicalWidth;
    }

    @Override
    public int getHeight() {
        return this.logicalHeight;
    }
}
