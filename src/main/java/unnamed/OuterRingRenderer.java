package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A ring track with a progress arc that starts at the top and runs clockwise. */
public final class OuterRingRenderer {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public OuterRingRenderer(Context context) {
        trackPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Centre, radius of the stroke's middle, stroke width and colour. */
    public void layout(float cx, float cy, float radius, float stroke, int color) {
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(color);
        trackPaint.setColor(color & 0x00FFFFFF | 0x33000000);
    }

    /** progress 0..1 of the full circle. */
    public void draw(Canvas canvas, float progress) {
        canvas.drawOval(bounds, trackPaint);
        float sweep = 360f * Math.max(0f, Math.min(1f, progress));
        if (sweep > 0f) canvas.drawArc(bounds, -90f, sweep, false, arcPaint);
    }
}
