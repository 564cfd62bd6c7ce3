/*
 * Draws a rounded rectangle filled with a linear gradient between two colours. The shader and rect
 * are set only in onBoundsChange, so draw reuses them and fills an empty rect until bounds are
 * first set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** A home tile's background: a rounded rect with a two-colour gradient running at angle degrees. */
public final class GradientTileDrawable extends Drawable {
    public final float corner;
    public final int startColor;
    public final int endColor;
    public final int angle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public GradientTileDrawable(float corner, int startColor, int endColor, int angle) {
        this.corner = corner;
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
    }

    @Override
    protected void onBoundsChange(Rect b) {
        rect.set(b);
        // The gradient line passes through the centre at the angle (0 = left to right, 90 = bottom to top).
        double rad = Math.toRadians(angle);
        // The end points lie on the ellipse inscribed in the bounds, with sin negated because
        // screen y grows downward: at 45 degrees on a 200 x 100 tile, dx = 70.7 and dy = -35.4, so
        // the gradient runs from lower left to upper right.
        float dx = (float) Math.cos(rad) * b.width() / 2f;
        float dy = (float) -Math.sin(rad) * b.height() / 2f;
        // CLAMP holds the end colours past the end points, which covers the corners lying outside
        // that ellipse.
        paint.setShader(new LinearGradient(b.exactCenterX() - dx, b.exactCenterY() - dy,
                b.exactCenterX() + dx, b.exactCenterY() + dy, startColor, endColor, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, corner, corner, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter change the same paint, so they take effect on the next draw
        // without rebuilding the shader.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
