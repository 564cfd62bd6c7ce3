/*
 * Renders a recorded stroke onto a canvas at a scale factor f, and stroke.kind chooses the look:
 * sparkle dots, a wide translucent square-capped band, a blurred glow with a lighter core, an
 * eraser pass, or a plain round line. Points are interleaved x,y floats and pointCount counts
 * floats, so 2 means a single point. The paints and path are reused across calls, so draw() sets
 * or clears each shared setting it relies on.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Random;

public final class StrokeRenderer {
    public final Paint fillPaint = new Paint(1);
    public final Paint blurPaint = new Paint(1);
    public final Paint dotPaint = new Paint(1);
    public final Path path = new Path();
    public final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Radius of the blur filter currently on blurPaint; -1 forces a filter to be created for the
     * first glow stroke.
     */
    public float lastBlurRadius = -1f;

    public StrokeRenderer() {
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void draw(Canvas canvas, Stroke stroke, float f) {
        if (stroke.pointCount < 2) {
            return;
        }
        // Scaled stroke width, never below one pixel.
        float max = Math.max(1f, stroke.width * f);
        if (stroke.kind == 3) {
            // Seeding with the stroke's seed makes the sparkle pattern the same on every redraw.
            drawSparkles(canvas, stroke, 0, stroke.pointCount, f, new Random(stroke.seed));
            return;
        }
        Path p = this.path;
        p.reset();
        p.moveTo(stroke.points[0] * f, stroke.points[1] * f);
        if (stroke.pointCount == 2) {
            // A single point gets a 0.1 px segment so the path is not empty and caps can render.
            p.lineTo((stroke.points[0] * f) + 0.1f, stroke.points[1] * f);
        } else {
            int i = 2;
            // Smooths the line: each interior point is a control point, and each curve ends
            // halfway to the next point. For (0,0),(10,0),(20,10) with pointCount 6, one quadTo
            // uses control (10,0) and ends at (15,5), then lineTo reaches (20,10).
            while (i + 3 < stroke.pointCount) {
                p.quadTo(stroke.points[i] * f, stroke.points[i + 1] * f, ((stroke.points[i] + stroke.points[i + 2]) / 2.0f) * f, ((stroke.points[i + 1] + stroke.points[i + 3]) / 2.0f) * f);
                i += 2;
            }
            p.lineTo(stroke.points[stroke.pointCount - 2] * f, stroke.points[stroke.pointCount - 1] * f);
        }
        // Kind 4 erases: CLEAR mode wipes the pixels under the path instead of painting over them.
        PorterDuffXfermode porterDuffXfermode = stroke.kind == 4 ? this.clearMode : null;
        Paint paint = this.fillPaint;
        paint.setXfermode(porterDuffXfermode);
        // Removes any mask filter left on the shared fill paint.
        paint.setMaskFilter(null);
        if (stroke.kind == 1) {
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setStrokeWidth(max * 1.8f);
            paint.setColor(stroke.colour);
            paint.setAlpha(120);
            canvas.drawPath(p, paint);
        } else if (stroke.kind == 2) {
            float max2 = Math.max(1f, max * 1.2f);
            // A new BlurMaskFilter is built only when the radius changes.
            if (max2 != this.lastBlurRadius) {
                this.blurPaint.setMaskFilter(new BlurMaskFilter(max2, BlurMaskFilter.Blur.NORMAL));
                this.lastBlurRadius = max2;
            }
            this.blurPaint.setStrokeWidth(max * 2.2f);
            this.blurPaint.setColor(stroke.colour);
            this.blurPaint.setAlpha(200);
            canvas.drawPath(p, this.blurPaint);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(Math.max(1f, max * 0.55f));
            int i2 = stroke.colour;
            int[] iArr = DoodleTool.PALETTE;
            // Core line is the stroke colour blended 70% towards white.
            paint.setColor(Color.rgb(Math.round(Color.red(i2) + ((255 - Color.red(i2)) * 0.7f)), Math.round(Color.green(i2) + ((255 - Color.green(i2)) * 0.7f)), Math.round(Color.blue(i2) + ((255 - Color.blue(i2)) * 0.7f))));
            canvas.drawPath(p, paint);
        } else {
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(max);
            if (stroke.kind == 4) {
                paint.setColor(-16777216);
            } else {
                paint.setColor(stroke.colour);
            }
            if (stroke.pointCount == 2) {
                paint.setStyle(Paint.Style.FILL);
                // A single point in plain or eraser kind becomes a filled dot whose diameter is
                // the scaled width, and the paint style is restored afterwards.
                canvas.drawCircle(stroke.points[0] * f, stroke.points[1] * f, max / 2.0f, paint);
                paint.setStyle(Paint.Style.STROKE);
            } else {
                canvas.drawPath(p, paint);
            }
        }
        // Drops the CLEAR mode so later strokes on the shared paint draw normally.
        paint.setXfermode(null);
    }

    public final void drawSparkles(Canvas canvas, Stroke stroke, int i, int i2, float f, Random random) {
        this.dotPaint.setColor(stroke.colour);
        // Per point, i3 dots land in a disc of radius max, and the sqrt of the random value
        // spreads them evenly by area; at width 10 that is 18 dots within radius 16 before
        // scaling.
        float max = Math.max(2f, stroke.width * 1.6f);
        int i3 = ((int) (stroke.width * 0.8f)) + 10;
        for (int i4 = i; i4 + 1 < i2; i4 += 2) {
            for (int i5 = 0; i5 < i3; i5++) {
                double nextDouble = random.nextDouble() * 3.141592653589793d * 2.0d;
                double sqrt = max * Math.sqrt(random.nextDouble());
                // The random offset is added before multiplying by f, so the spread scales along
                // with the points.
                canvas.drawCircle((float) (stroke.points[i4] + (Math.cos(nextDouble) * sqrt)) * f, (float) (stroke.points[i4 + 1] + (Math.sin(nextDouble) * sqrt)) * f, Math.max(1f, ((stroke.width * 0.12f) + 0.8f) * f), this.dotPaint);
            }
        }
    }
}
