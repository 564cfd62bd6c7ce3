package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The tracing area of PreviewState: the letter's strokes in a 100-unit box (140 high for lower
 * case, for the descenders), traced one after another from the green start dot. When the last
 * stroke is done the page hears the rating, from how much longer the finger's path was than the
 * letter's.
 */
public final class TraceCanvasView extends View {
    public final PreviewState page;
    public ArrayList<float[]> strokes = new ArrayList<>();
    public boolean lowercase;
    public int colour;
    /** the stroke being traced and the next point of it (pair index) */
    public int stroke, point;
    public float drawn, lastX, lastY;
    public boolean tracing;
    public final Paint guide = new Paint(Paint.ANTI_ALIAS_FLAG), ink = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TraceCanvasView(PreviewState page, Context context) {
        super(context);
        this.page = page;
        guide.setStyle(Paint.Style.STROKE);
        guide.setStrokeCap(Paint.Cap.ROUND);
        ink.setStyle(Paint.Style.STROKE);
        ink.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Starts the letter over. */
    public void refresh() {
        stroke = 0;
        point = 0;
        drawn = 0;
        tracing = false;
        invalidate();
    }

    public boolean finished() {
        return stroke >= strokes.size();
    }

    public float scale() {
        return Math.min(getWidth() / 120.0F, getHeight() / (lowercase ? 160.0F : 120.0F));
    }

    public float left() {
        return (getWidth() - 100.0F * scale()) / 2.0F;
    }

    public float top() {
        return (getHeight() - (lowercase ? 140.0F : 100.0F) * scale()) / 2.0F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = scale(), l = left(), t = top();
        guide.setStrokeWidth(14.0F * s);
        ink.setStrokeWidth(10.0F * s);
        ink.setColor(colour);
        for (int k = 0; k < strokes.size(); k++) {
            float[] p = strokes.get(k);
            guide.setColor(0x22000000);
            for (int i = 2; i < p.length; i += 2)
                canvas.drawLine(l + p[i - 2] * s, t + p[i - 1] * s, l + p[i] * s, t + p[i + 1] * s, guide);
            // Done strokes are inked whole, the current one up to the traced point.
            int end = k < stroke ? p.length / 2 : k == stroke ? point : 0;
            for (int i = 1; i < end; i++)
                canvas.drawLine(l + p[2 * i - 2] * s, t + p[2 * i - 1] * s, l + p[2 * i] * s, t + p[2 * i + 1] * s, ink);
        }
        if (!finished()) {
            float[] p = strokes.get(stroke);
            int i = Math.min(point, p.length / 2 - 1);
            guide.setColor(0xFF34C759);
            canvas.drawPoint(l + p[2 * i] * s, t + p[2 * i + 1] * s, guide);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (finished()) return false;
        float s = scale();
        float x = (e.getX() - left()) / s, y = (e.getY() - top()) / s;
        float[] p = strokes.get(stroke);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A stroke starts (or goes on) only near its next point.
                int i = Math.min(point, p.length / 2 - 1);
                tracing = Math.hypot(x - p[2 * i], y - p[2 * i + 1]) < 12.0F;
                if (tracing) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!tracing) break;
                drawn += (float) Math.hypot(x - lastX, y - lastY);
                // The finger moves the traced point on along the stroke while it stays within 12 units.
                while (point < p.length / 2 && Math.hypot(x - p[2 * point], y - p[2 * point + 1]) < 12.0F) point++;
                if (point >= p.length / 2) {
                    stroke++;
                    point = 0;
                    tracing = false;
                    if (finished()) page.onTraced(rating());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                tracing = false;
                performClick();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** 3 stars when the finger's path is at most 1.3 times the letter's, 2 up to 1.8 times, else 1. */
    public int rating() {
        float length = 0.0F;
        for (float[] p : strokes) length += PreviewState.pathLength(p);
        float ratio = drawn / Math.max(1.0F, length);
        return ratio <= 1.3F ? 3 : ratio <= 1.8F ? 2 : 1;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
