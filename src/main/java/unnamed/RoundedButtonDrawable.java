/*
 * Draws a button background as a circle, pill or rounded rectangle, with a color fill, an optional
 * pressed overlay and a vertical-gradient border inset inside the bounds. Geometry is computed
 * lazily: a bounds change only sets a dirty flag, and draw or getOutline rebuild the rectangles,
 * radius and border shader before use. Pressed state comes from the view's drawable state, and the
 * active flag swaps the fill for near-white and drops the border.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class RoundedButtonDrawable extends Drawable {
    /**
     * Border colors, from the top to the bottom of the outer rectangle, placed at the positions in
     * gradientStops.
     */
    public static final int[] gradientColors = {1509949439, 352321535, 184549375, 536870911};
    public static final float[] gradientStops = {0.0f, 0.45f, 0.8f, 1.0f};
    public final float strokeWidth;
    /**
     * 1 is a centered circle, 2 is a pill whose radius is half the short side, and any other value
     * is a rounded rectangle using cornerRadius.
     */
    public final int shape;
    public final Paint fillPaint = new Paint(1);
    public final Paint strokePaint = new Paint(1);
    public final Paint pressedPaint = new Paint(1);
    public final RectF outerRect = new RectF();
    public final RectF innerRect = new RectF();
    public int color;
    public int alpha = 255;
    public boolean pressed;
    /** On: a near-white fill and no border (a control tile that is switched on). */
    public boolean active;
    /**
     * Starts true so the first draw computes geometry; onBoundsChange and create set it again.
     */
    public boolean boundsDirty = true;
    public float cornerRadius;
    public float radius;

    public RoundedButtonDrawable(Context context, int shape, int color) {
        super();
        this.shape = shape;
        this.color = color;
        // The border is 0.8 dp but never under one pixel, e.g. density 2.0 gives 1.6 px and
        // density 1.0 gives 1.0 px.
        this.strokeWidth = Math.max(1.0f, context.getResources().getDisplayMetrics().density * 0.8f);  //Compute flat border parameter
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.pressedPaint.setStyle(Paint.Style.FILL);
        this.pressedPaint.setColor(654311423);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
    }

    /** Creates a rounded rectangle drawable with the given corner radius and base color. */
    public static RoundedButtonDrawable create(MainActivity context, float cornerRadius, int color) {
        // The constructor leaves cornerRadius at 0, so any nonzero radius marks the geometry
        // dirty; shape 3 takes the rounded-rectangle branch.
        RoundedButtonDrawable drawable = new RoundedButtonDrawable(context, 3, color);
        if (drawable.cornerRadius != cornerRadius) {
            drawable.cornerRadius = cornerRadius;
            drawable.boundsDirty = true;
            drawable.invalidateSelf();
        }
        return drawable;
    }

    public final void updateGeometry() {
        // Cleared first; draw and getOutline check it so the shader is not rebuilt on every pass.
        this.boundsDirty = false;
        Rect bounds = this.getBounds();
        float width = bounds.width();
        float height = bounds.height();

        if (this.shape == 1) {
            float size = Math.min(width, height);
            float halfSize = size / 2.0f;
            this.outerRect.set(bounds.exactCenterX() - halfSize, bounds.exactCenterY() - halfSize, bounds.exactCenterX() + halfSize, bounds.exactCenterY() + halfSize);
            this.radius = halfSize;
        } else {
            this.outerRect.set(bounds);
            if (this.shape == 2) {
                this.radius = Math.min(width, height) / 2.0f;
            } else {
                // Clamped to half the short side, e.g. cornerRadius 40 on a 100x60 rect gives 30,
                // which keeps the corners from overlapping.
                this.radius = Math.min(this.cornerRadius, Math.min(width, height) / 2.0f);
            }
        }

        this.innerRect.set(this.outerRect);
        float strokeRadius = this.strokeWidth / 2.0f;
        // Insetting by half the stroke keeps the whole border line inside the outer rectangle.
        this.innerRect.inset(strokeRadius, strokeRadius);
        float outerTop = this.outerRect.top;
        float outerBottom = this.outerRect.bottom;

        LinearGradient gradient = new LinearGradient(0.0f, outerTop, 0.0f, outerBottom, RoundedButtonDrawable.gradientColors, RoundedButtonDrawable.gradientStops, Shader.TileMode.CLAMP);
        this.strokePaint.setShader(gradient);
    }

    public final void setColor(int targetColor) {
        // Redraws only on a real change; setAlpha follows the same rule.
        if (this.color != targetColor) {
            this.color = targetColor;
            this.invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!this.getBounds().isEmpty()) {
            if (this.boundsDirty) {
                this.updateGeometry();
            }

            int paintColor;
            if (this.active) {
                paintColor = -134217729;  // Near-opaque white
            } else {
                paintColor = this.color;
            }

            this.fillPaint.setColor(paintColor);
            // Multiplies the color's own alpha by the drawable alpha, e.g. 200 * 128 / 255 = 100.
            this.fillPaint.setAlpha(Color.alpha(paintColor) * this.alpha / 255);
            canvas.drawRoundRect(this.outerRect, this.radius, this.radius, this.fillPaint);

            if (this.pressed) {
                int pressAlpha = Color.alpha(654311423) * this.alpha / 255;  // Pressed overlay alpha scaled by the drawable alpha
                this.pressedPaint.setAlpha(pressAlpha);
                canvas.drawRoundRect(this.outerRect, this.radius, this.radius, this.pressedPaint);
            }

            if (!this.active) {
                // Reduces the radius by half the stroke so the inset border follows the curve of
                // the fill, and never goes below 0.
                float safeRadius = Math.max(0.0f, this.radius - this.strokeWidth / 2.0f);
                this.strokePaint.setAlpha(this.alpha);
                canvas.drawRoundRect(this.innerRect, safeRadius, safeRadius, this.strokePaint);
            }
        }
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int targetAlpha) {
        if (this.alpha != targetAlpha) {
            this.alpha = targetAlpha;
            this.invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.strokePaint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    @Override
    public final void getOutline(Outline outline) {
        if (this.boundsDirty) {
            this.updateGeometry();
        }

        outline.setRoundRect(Math.round(this.outerRect.left), Math.round(this.outerRect.top), Math.round(this.outerRect.right), Math.round(this.outerRect.bottom), this.radius);
        // Outline alpha 0 declares the shape as not guaranteed opaque.
        outline.setAlpha(0.0f);
    }

    @Override
    public final boolean isStateful() {
        // Returning true makes the framework pass state changes to onStateChange.
        return true;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.boundsDirty = true;
    }

    @Override
    public final boolean onStateChange(int[] stateSet) {
        // Pressed is true when state_pressed appears anywhere in the set; the method returns true,
        // and redraws, only when that flag changes.
        boolean found = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_pressed) {
                found = true;
                break;
            }
        }

        if (found != this.pressed) {
            this.pressed = found;
            this.invalidateSelf();
            return true;
        }
        return false;
    }
}
