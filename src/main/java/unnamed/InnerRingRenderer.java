/*
 * Draws one stroked circle whose centre, radius, width and colour come from layout. If draw runs
 * before layout, the circle sits at the origin with radius 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A thin faint ring inside a progress ring. */
public final class InnerRingRenderer {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float cx;
    public float cy;
    public float radius;

    public InnerRingRenderer(Context context) {
        paint.setStyle(Paint.Style.STROKE);
    }

    public void layout(float cx, float cy, float radius, float stroke, int color) {
        this.cx = cx;
        this.cy = cy;
        this.radius = radius;
        paint.setStrokeWidth(stroke);
        // Keeps the colour's RGB and forces alpha to 0x1A, about 10% opacity; for example,
        // 0xFF2979FF becomes 0x1A2979FF.
        paint.setColor(color & 0x00FFFFFF | 0x1A000000);
    }

    public void draw(Canvas canvas) {
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
