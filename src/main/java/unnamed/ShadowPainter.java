package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Paints of the jigsaw frame: a brass gradient (fitted to a box by updateGradient), soft shadows
 * and a light highlight, with scratch paints, rect and path the view reuses.
 */
public final class ShadowPainter {
    public final float density;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF tempRect = new RectF();
    public final RectF shadowRect = new RectF();
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();
    /** A unit-high vertical gradient, light to dark. */
    public final LinearGradient gradient = new LinearGradient(0f, 0f, 0f, 1f, 0xFFF0D08A, 0xFFA8782E, Shader.TileMode.CLAMP);
    public final int highlight = 0x33FFFFFF;

    public ShadowPainter(float density) {
        this.density = density;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /** Stretches the unit gradient over the height of box. */
    public void updateGradient(LinearGradient gradient, RectF box) {
        matrix.setScale(1f, Math.max(1f, box.height()));
        matrix.postTranslate(box.left, box.top);
        gradient.setLocalMatrix(matrix);
    }

    /** A dark soft copy of the rounded rect, offset downwards. */
    public void drawShadow(Canvas canvas, RectF rect, float radius, float offset) {
        shadowRect.set(rect);
        shadowRect.offset(0f, offset);
        fillPaint.setShader(null);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x40000000);
        canvas.drawRoundRect(shadowRect, radius, radius, fillPaint);
    }

    public void drawHighlight(Canvas canvas, RectF rect, float radius, int color) {
        fillPaint.setShader(null);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
}
