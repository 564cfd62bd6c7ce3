package unnamed;

import android.graphics.Paint;

/**
 * The one helper of this name the built code calls (CanvasDrawing's die pips): sets the paint's
 * colour and gives y moved down by factor of radius, where the pip's rim is drawn.
 */
public final class Outlines {
    private Outlines() {
    }

    public static float setColorAndOffset(Paint paint, int color, float radius, float factor, float y) {
        paint.setColor(color);
        return radius * factor + y;
    }
}
