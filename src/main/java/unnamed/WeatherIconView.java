/*
 * Custom view that fills a circle with a vertical two-color gradient, lays a translucent white
 * oval over its upper part, then draws one white glyph chosen by iconType. Every length is a
 * fraction of the smaller view side, so the icon scales and stays centered. One Paint and one
 * RectF are reused across draws, so each branch sets the style and stroke width it needs before
 * drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

public final class WeatherIconView extends View {
    public final Paint paint = new Paint(1);
    public final RectF bounds = new RectF();
    public final int iconType;
    /**
     * Needs at least two entries: index 0 starts the gradient at the top, and index 1 ends it and
     * also colors the wide stroke of type 2.
     */
    public final int[] gradientColors;

    public WeatherIconView(Context ctx, int iconType, int[] gradientColors){
        super(ctx);

        this.iconType = iconType;
        this.gradientColors = gradientColors;
    }

    @Override
    public final void onDraw(Canvas c) {
        // E.g. a 200x100 view gives size 100, center (100, 50) and radius 50.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0f, cy - radius, 0f, cy + radius, gradientColors[0], gradientColors[1], Shader.TileMode.CLAMP));
        c.drawCircle(cx, cy, radius, paint);
        paint.setShader(null);
        // An alpha of 0x33 is 51 of 255, about 20 percent white.
        paint.setColor(0x33FFFFFF);

        float cloudWidth = size * 0.36f;
        float cloudY = cy - size * 0.02f;
        // The oval runs from 0.46 to 0.02 of size above center, with a half-width of 0.36 size;
        // cloudY is reused as a corner in type 6.
        bounds.set(cx - cloudWidth, cy - size * 0.46f, cx + cloudWidth, cloudY);
        c.drawOval(bounds, paint);

        paint.setColor(0xFFFFFFFF);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        int i = iconType;
        // Values below 3 take the arc branch; 3 through 7 each have their own shape, and any value
        // above 7 falls to the last else.
        if (i >= 3) {
            Path path = new Path();
            if (i == 3) {
                // Type 3: a filled circle, below it the upper half of an oval drawn as a filled
                // wedge, and a plus sign to the right.
                float foot = cx - size * 0.07f;
                paint.setStyle(Paint.Style.FILL);

                c.drawCircle(foot, cy - size * 0.1f, size * 0.11f, paint);
                float legHipWidth = size * 0.2f;
                float kneeWidth = size * 0.06f;

                bounds.set(foot - legHipWidth, cy + kneeWidth, foot + legHipWidth, cy + size * 0.46f);
                c.drawArc(bounds, 180f, 180f, true, paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(kneeWidth);

                float plusX = cx + size * 0.22f;
                float plusY = cy - kneeWidth;
                float plusHalfSize = size * 0.09f;
                c.drawLine(plusX - plusHalfSize, plusY, plusX + plusHalfSize, plusY, paint);
                c.drawLine(plusX, plusY - plusHalfSize, plusX, plusY + plusHalfSize, paint);
            } else if(i == 4) {
                // Type 4: a stroked rounded rectangle 0.58 by 0.30 size, with three filled dots on
                // the center line whose x comes from Easing.addProduct for m = -1, 0 and 1.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(size * 0.05f);
                bounds.set(cx - size * 0.29f, cy - size * 0.15f, cx + size * 0.29f, cy + size * 0.15f);
                c.drawRoundRect(bounds, size * 0.07f, size * 0.07f, paint);
                paint.setStyle(Paint.Style.FILL);

                for(int m = -1; m <= 1; ++m) {
                    c.drawCircle(Easing.addProduct(m, size, 0.14f, cx), cy, size * 0.042f, paint);
                }
            } else if (i == 5) {
                // The twelve numbers are six (x, y) offsets in units of size, joined in order and
                // closed; at size 100 the first point is (cx + 7, cy - 31).
                float[] points = new float[]
                {0.07f, -0.31f, -0.17f, 0.05f, -0.01f, 0.05f, -0.07f, 0.31f, 0.17f, -0.05f, 0.01f, -0.05f};
                path.moveTo(cx + points[0] * size, cy + points[1] * size);

                for (int j = 2; j < 12; j += 2) {
                    path.lineTo(cx + points[j] * size, cy + points[j + 1] * size);
                }

                path.close();
                paint.setStyle(Paint.Style.FILL);
                c.drawPath(path, paint);
            } else if (i == 6) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(size * 0.055f);
                // Type 6: a vertical stroke plus a filled shape bounded by two quadratic curves
                // running from near its top to x = cx + 0.23 size.
                float handleX = cx - size * 0.17f;
                c.drawLine(handleX, cy - size * 0.29f, handleX, cy + size * 0.3f, paint);
                path.moveTo(handleX, cy - size * 0.27f);

                float bladeTipX = cx + size * 0.23f;
                path.quadTo(cx, cy - size * 0.34f, bladeTipX, cy - size * 0.22f);
                path.lineTo(bladeTipX, cloudY);
                path.quadTo(cx, cy - size * 0.12f, handleX, cy - size * 0.05f);
                path.close();

                paint.setStyle(Paint.Style.FILL);
                c.drawPath(path, paint);
            } else if (i == 7) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
                paint.setTextSize(size * 0.5f);

                Paint.FontMetrics fm = paint.getFontMetrics();
                // The text size is half the icon; the baseline comes from the font's ascent and
                // descent via StringUtils.centerBaseline.
                c.drawText("\u00bd", cx, StringUtils.centerBaseline(fm.ascent, fm.descent, 2f, cy), paint);
            } else {
                // Types above 7: an open bracket whose right side has a gap between cy - 0.17 size
                // and cy + 0.17 size, and an arrow through that gap from cx - 0.12 size to cx +
                // 0.28 size, with head lines back to cx + 0.16 size.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(size * 0.055f);

                float bodyX = cx - size * 0.02f;
                float bodyWidth = size * 0.17f;
                float bodyHeight = size * 0.28f;
                path.moveTo(bodyX, cy - bodyWidth);
                path.lineTo(bodyX, cy - bodyHeight);
                path.lineTo(cx - bodyHeight, cy - bodyHeight);
                path.lineTo(cx - bodyHeight, cy + bodyHeight);
                path.lineTo(bodyX, cy + bodyHeight);
                path.lineTo(bodyX, cy + bodyWidth);
                c.drawPath(path, paint);

                float armLength = size * 0.12f;
                float rimLength = size * 0.16f;
                c.drawLine(cx - armLength, cy, cx + bodyHeight, cy, paint);
                c.drawLine(cx + bodyHeight, cy, cx + rimLength, cy - armLength, paint);
                c.drawLine(cx + bodyHeight, cy, cx + rimLength, cy + armLength, paint);
            }
        } else {
            // Types below 3: three 90-degree arcs of radius 0.1, 0.2 and 0.3 size around a point
            // 0.14 size below center, with a dot at that point; type 1 shifts it 0.06 size left.
            float eyeX = cx;
            if (i == 1) {
                eyeX = cx - size * 0.06f;
            }

            float eyeY = cy + size * 0.14f;
            paint.setStyle(Paint.Style.STROKE);
            float eyeWidth = size * 0.06f;
            paint.setStrokeWidth(eyeWidth);

            float pupilRadius;
            for(int m = 1; m <= 3; ++m) {
                pupilRadius = size * 0.1f * m;
                bounds.set(eyeX - pupilRadius, eyeY - pupilRadius, eyeX + pupilRadius, eyeY + pupilRadius);
                // Angles run clockwise in y-down coordinates, so 225 to 315 degrees is the top
                // quarter of each circle.
                c.drawArc(bounds, 225f, 90f, false, paint);
            }

            paint.setStyle(Paint.Style.FILL);
            c.drawCircle(eyeX, eyeY, size * 0.045f, paint);
            if (i == 1) {
                // Type 1 adds a stroked circle of radius 0.1 size at (cx + 0.16 size, cy + 0.1
                // size) and a short diagonal from it toward the lower right.
                float sunCx = size * 0.16f + cx;
                pupilRadius = size * 0.1f;
                float sunCy = cy + pupilRadius;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(eyeWidth);
                c.drawCircle(sunCx, sunCy, pupilRadius, paint);
                float rayStart = size * 0.07f;
                float rayEnd = size * 0.17f;
                c.drawLine(sunCx + rayStart, sunCy + rayStart, sunCx + rayEnd, sunCy + rayEnd, paint);
            } else if (i == 2) {
                // Type 2: a 0.11-wide diagonal in gradientColors[1] under a 0.06-wide white one on
                // the same line, leaving a colored edge on each side.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(size * 0.11f);
                paint.setColor(gradientColors[1]);

                float arcRadius = size * 0.24f;
                c.drawLine(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius, paint);
                paint.setStrokeWidth(eyeWidth);
                paint.setColor(-1);
                c.drawLine(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius, paint);
            }
        }
    }
}
