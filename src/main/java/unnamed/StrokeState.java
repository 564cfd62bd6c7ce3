/*
 * Mutable holder for a stroke being drawn or transformed: bounds, last point, offset, rotation,
 * scale, a point buffer, widths and alpha values, plus two reusable paints. Only offsets,
 * rotation, strokeWidth and alpha get explicit starting values; scale, pointCount and the other
 * numbers start at zero, and strokePoints starts null.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

public final class StrokeState {
    public final RectF bounds;
    public float lastX;
    public float lastY;
    public float offsetX;
    public float offsetY;
    public float rotation;
    public float scale;
    public int pointCount;
    public int[] strokePoints;
    public float strokeWidth;
    public float penWidth;
    public int alpha;
    public int alpha2;
    public final Paint strokePaint;
    public final Paint clearPaint;

    public StrokeState() {
        this.bounds = new RectF();
        this.strokePaint = new Paint();
        Paint fillPaint = new Paint();
        this.clearPaint = new Paint();
        float initial = 0.0f;
        this.offsetX = initial;
        this.offsetY = initial;
        this.rotation = initial;
        this.strokeWidth = 5.0f;
        this.alpha = 255;
        // The stroke paint draws anti-aliased outlines with square caps; clearPaint's colour 0 is
        // fully transparent.
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        clearPaint.setColor(0);
    }
}
