/*
 * Draws a rounded body whose size and corner radius follow progress and, while glowAlpha is above
 * zero, an emblem clipped inside it made of ripple rays, a radial glow, an arc and small shapes.
 * onSizeChanged builds all emblem geometry and shaders once per size, with x centred on zero and y
 * measured from the body top, so onDraw only sets alphas, clip and transform. progress and
 * glowAlpha are read here but never set. The animator is cancelled and cleared when the view is
 * detached.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public final class LoadingSpinnerView extends View {
    public static final int DEFAULT_STATE = 0;

    public ValueAnimator animator;

    public float progress;

    /**
     * Full body height, 1.22 times bodyWidth; also the unit for every vertical offset in the
     * emblem geometry.
     */
    public float bodyHeight;

    /**
     * Full body width: 0.42 of the view width, capped at 220 dp. It is zero until onSizeChanged
     * runs, and onDraw draws nothing while it is not positive.
     */
    public float bodyWidth;

    public float glowRadius;

    public float glowAlpha;

    public float glowCenterY;

    public float dotRadius;

    public float dotCenterY;

    /**
     * Top edge of the body in view pixels, taken from the constructor's topMargin.
     */
    public final float baseY;

    public final float density;

    public final Paint strokePaint;

    public final Paint glowPaint;

    public final Paint dotPaint;

    public final Paint fillPaint;

    public final Paint shaderPaint;

    public final Path bodyPath;

    public final RectF bodyRect;

    /**
     * Eight ray paths, created on first layout in onSizeChanged.
     */
    public final Path[] ripplePaths;

    public final Path cutoutPath;

    public final RectF cutoutRect;

    public final RectF arcRect;

    public LoadingSpinnerView(float topMargin, Context context) {
        super(context);
        this.fillPaint = new Paint(1);
        this.shaderPaint = new Paint(1);
        this.glowPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.dotPaint = new Paint(1);
        this.bodyRect = new RectF();
        this.bodyPath = new Path();
        this.ripplePaths = new Path[8];
        this.cutoutPath = new Path();
        this.cutoutRect = new RectF();
        this.arcRect = new RectF();
        // Display density converts the dp sizes used throughout into pixels.
        float screenDensity = context.getResources().getDisplayMetrics().density;
        this.density = screenDensity;
        this.baseY = topMargin;
        this.fillPaint.setColor(-184549376);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeWidth(screenDensity * 1.4F);
        this.strokePaint.setColor(-1);
        this.dotPaint.setColor(-1);
        this.setImportantForAccessibility(2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!(this.bodyWidth <= 0.0F)) {
            float density = this.density;
            // Minimum body size is 0.28 of the view width capped at 110 dp, by 30 dp high. Example
            // at density 2 and width 1000 px: min(280, 220) = 220 px wide, 60 px tall.
            float minWidth = Math.min((float) this.getWidth() * 0.28F, 110.0F * density);
            float minHeight = 30.0F * density;
            // Negative progress is clamped to 0; values above 1 are not clamped.
            float fraction = Math.max(0.0F, this.progress);
            float width = Easing.interpolate(this.bodyWidth, minWidth, fraction, minWidth);
            float height = Easing.interpolate(this.bodyHeight, minHeight, fraction, minHeight);
            // A body one pixel or less in either dimension is not drawn at all.
            if (!(height <= 1.0F) && !(width <= 1.0F)) {
                float centerX = (float) this.getWidth() / 2.0F;
                float top = baseY;
                RectF bodyRect = this.bodyRect;
                float halfWidth = width / 2.0F;
                bodyRect.set(centerX - halfWidth, top, centerX + halfWidth, top + height);
                float minRadius = minHeight / 2.0F;
                // Radius runs from half the minimum height at progress 0 toward 0.27 of bodyWidth
                // at progress 1, capped at half the current height. Example: minHeight 60 px,
                // bodyWidth 420 px, progress 0.5 gives (113.4 - 30) * 0.5 + 30 = 71.7, then the
                // height cap applies.
                float cornerRadius = Math.min(height / 2.0F, (this.bodyWidth * 0.27F - minRadius) * fraction + minRadius);
                // Fill opacity starts at 0.15 and saturates near progress 0.283; alpha tops out at
                // 245.
                float opacity = Math.min(1.0F, fraction * 3.0F + 0.15F);
                int fillAlpha = Math.round(opacity * 245.0F);
                Paint fillPaint = this.fillPaint;
                fillPaint.setAlpha(fillAlpha);
                canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, fillPaint);
                if (!(this.glowAlpha <= 0.0F)) {
                    // Paired with restoreToCount below so the clip, translate and scale do not
                    // leak into later drawing.
                    int saveCount = canvas.save();
                    Path bodyPath = this.bodyPath;
                    bodyPath.reset();
                    bodyPath.addRoundRect(bodyRect, cornerRadius, cornerRadius, Path.Direction.CW);
                    // Clipping to the current rounded body keeps the emblem inside it while the
                    // body is smaller than full size.
                    canvas.clipPath(bodyPath);
                    // The emblem was built at full size around x = 0 from the body top;
                    // translating to the current top centre and scaling by current over full size
                    // fits it to the current body.
                    canvas.translate(centerX, top);
                    canvas.scale(width / this.bodyWidth, height / this.bodyHeight);
                    // Each part's alpha is its own maximum (255, 40, 150) scaled by glowAlpha; for
                    // example glowAlpha 0.5 gives 128, 20 and 75.
                    int contentAlpha = Math.round(255.0F * this.glowAlpha);
                    int rippleAlpha = Math.round(40.0F * this.glowAlpha);
                    Paint shaderPaint = this.shaderPaint;
                    shaderPaint.setAlpha(rippleAlpha);

                    for (int i = 0, length = ripplePaths.length; i < length; ++i) {
                        canvas.drawPath(ripplePaths[i], shaderPaint);
                    }
                    Paint glowPaint = this.glowPaint;
                    glowPaint.setAlpha(contentAlpha);
                    canvas.drawCircle(0.0F, this.glowCenterY, this.glowRadius, glowPaint);
                    int strokeAlpha = Math.round(150.0F * this.glowAlpha);
                    Paint strokePaint = this.strokePaint;
                    strokePaint.setAlpha(strokeAlpha);
                    canvas.drawArc(this.arcRect, 205.0F, 130.0F, false, strokePaint);
                    Paint dotPaint = this.dotPaint;
                    // dotPaint is shared by two colours, so the colour is set before each use and
                    // the alpha after it, because setColor also replaces the alpha.
                    dotPaint.setColor(-1);
                    dotPaint.setAlpha(contentAlpha);
                    canvas.drawPath(this.cutoutPath, dotPaint);
                    RectF cutoutRect = this.cutoutRect;
                    canvas.drawRoundRect(cutoutRect, cutoutRect.width() * 0.175F, cutoutRect.width() * 0.175F, dotPaint);
                    dotPaint.setColor(-16777216);
                    dotPaint.setAlpha(contentAlpha);
                    canvas.drawCircle(0.0F, this.dotCenterY, this.dotRadius, dotPaint);
                    canvas.restoreToCount(saveCount);
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Example: a 1080 px wide view at density 3 gives min(453.6, 660) = 453.6 px wide and
        // 553.4 px tall.
        float baseWidth = Math.min((float) width * 0.42F, 220.0F * this.density);
        this.bodyWidth = baseWidth;
        float baseHeight = baseWidth * 1.22F;
        this.bodyHeight = baseHeight;
        // Rays run from 0.6 of the full height up to 0.2, and rayHalfWidth bounds how far their
        // tops fan out.
        float bottomY = baseHeight * 0.6F;
        float rayHalfWidth = baseWidth * 0.42F;
        float topY = baseHeight * 0.2F;
        int i = 0;

        // Builds each ray path in turn; once all are built, it sets up the shaders, arc, cutout
        // and dot, then returns.
        while (true) {
            int count = ripplePaths.length;
            if (i >= count) {
                // Gradient runs vertically from the ray base to the top of the ray curves; its
                // strength is set per draw through shaderPaint's alpha.
                LinearGradient linearGradient = new LinearGradient(0.0F, bottomY, 0.0F, topY - baseHeight * 0.1F, -1, 16777215, Shader.TileMode.CLAMP);
                this.shaderPaint.setShader(linearGradient);
                this.glowCenterY = bottomY - baseHeight * 0.04F;
                this.glowRadius = baseWidth * 0.22F;
                RadialGradient radialGradient = new RadialGradient(0.0F, this.glowCenterY, this.glowRadius, new int[]{-1, 1862270975, 16777215}, new float[]{0.0F, 0.35F, 1.0F}, Shader.TileMode.CLAMP);
                this.glowPaint.setShader(radialGradient);
                this.arcRect.set(-rayHalfWidth * 1.05F, topY - baseHeight * 0.12F, rayHalfWidth * 1.05F, topY + baseHeight * 0.26F);
                float cutoutHalfWidth = baseWidth * 0.075F;
                float cutoutTop = bottomY + baseHeight * 0.035F;
                Path cutoutPath = this.cutoutPath;
                cutoutPath.reset();
                cutoutPath.moveTo(-cutoutHalfWidth * 1.35F, cutoutTop);
                cutoutPath.lineTo(1.35F * cutoutHalfWidth, cutoutTop);
                cutoutPath.lineTo(0.95F * cutoutHalfWidth, cutoutTop + baseHeight * 0.065F);
                cutoutPath.lineTo(-cutoutHalfWidth * 0.95F, cutoutTop + baseHeight * 0.065F);
                cutoutPath.close();
                // The cutout rectangle starts 0.075 of the height below the trapezoid's top, just
                // under the trapezoid's 0.065 height.
                cutoutTop += baseHeight * 0.075F;
                this.cutoutRect.set(-cutoutHalfWidth, cutoutTop, cutoutHalfWidth, cutoutTop + baseHeight * 0.16F);
                this.dotCenterY = cutoutTop + baseHeight * 0.05F;
                this.dotRadius = cutoutHalfWidth * 0.22F;
                return;
            }

            // Each ray's top half-spread comes from StringUtils.scaleStep on its index; every base
            // stays 0.03 of bodyWidth either side of zero.
            float spread = StringUtils.scaleStep(i, 0.11F, 1.0F, rayHalfWidth);
            Path path = this.ripplePaths[i];
            // Paths are allocated once and only reset on later size changes.
            if (path == null) {
                Path created = new Path();
                path = created;
                this.ripplePaths[i] = created;
            }

            path.reset();
            path.moveTo(-baseWidth * 0.03F, bottomY);
            path.lineTo(-spread, topY);
            // The ray top curves through a control point 0.1 of the height above topY.
            path.quadTo(0.0F, topY - baseHeight * 0.1F, spread, topY);
            path.lineTo(baseWidth * 0.03F, bottomY);
            path.close();
            ++i;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Animator animator = this.animator;
        if (animator != null) {
            // Listeners are removed before cancel, so none of them receives the cancellation; the
            // field is then cleared.
            animator.removeAllListeners();
            this.animator.cancel();
            this.animator = null;
        }

    }
}
