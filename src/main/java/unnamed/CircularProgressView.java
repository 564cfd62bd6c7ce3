/*
 * Draws a circular progress gauge: a gradient track framed by thin outer and inner rings, an
 * optional 60-mark tick dial, a layered progress arc starting at 12 o'clock with a knob at its
 * end, and a centred title and subtitle that shrink to fit. updateState clamps and stores the
 * values and requests a redraw; onDraw recomputes centre, radius, bounds and every shader through
 * rebuildShaders only when the view size or accent colour differs from the cached lastWidth,
 * lastHeight and lastAccent. onMeasure takes the full width and caps the height at 220 dp.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

public final class CircularProgressView extends View {
    public final Paint outerRingPaint;
    /**
     * Every paint here is created with flag 1, Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint glowPaint = new Paint(1);
    public final Paint innerRingPaint;
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final Paint progressGlowPaint;
    public final Paint progressShaderPaint;
    public final Paint progressEdgePaint;
    public final Paint knobFillPaint;
    public final Paint knobPaint;
    public final Paint tickPaint;
    public final Paint titlePaint;
    public final Paint subtitlePaint;

    public final RectF arcBounds;
    public final RectF progressBounds;

    public final Path tickPath;

    public final Matrix rotationMatrix;
    public boolean showTicks;

    public String title;

    public String subtitle;

    public final float density;
    public final float strokeWidth;
    public float progress;
    public int accentColor;
    public final boolean dark;

    /**
     * lastWidth, lastHeight and lastAccent hold the inputs of the last rebuildShaders call;
     * lastWidth starts at 0, so the first draw of a non-empty view always rebuilds.
     */
    public int lastAccent;

    public float centerX;

    public float centerY;

    public float radius;

    public int lastWidth;

    public int lastHeight;

    public CircularProgressView(ToolActivity context) {
        super(context);
        this.outerRingPaint = new Paint(1);
        this.innerRingPaint = new Paint(1);
        this.trackPaint = new Paint(1);
        this.progressPaint = new Paint(1);
        this.progressGlowPaint = new Paint(1);
        this.progressShaderPaint = new Paint(1);
        this.progressEdgePaint = new Paint(1);
        this.knobFillPaint = new Paint(1);
        this.knobPaint = new Paint(1);
        this.tickPaint = new Paint(1);
        this.titlePaint = new Paint(1);
        this.subtitlePaint = new Paint(1);
        this.arcBounds = new RectF();
        this.progressBounds = new RectF();
        this.tickPath = new Path();
        this.rotationMatrix = new Matrix();
        this.title = "";
        this.subtitle = "";
        this.dark = ChipStyles.isDarkTheme(context);
        float f = context.getResources().getDisplayMetrics().density;
        this.density = f;
        this.strokeWidth = f * 16.0F;
        this.accentColor = context.getColor(R.color.tg_accent);
        Paint[] paints = {trackPaint, progressPaint, progressGlowPaint, progressShaderPaint, progressEdgePaint, outerRingPaint, innerRingPaint, tickPaint};
        for (var p : paints) {
            p.setStyle(Paint.Style.STROKE);
        }
        Paint[] roundCaps = {trackPaint, progressPaint, progressGlowPaint, progressShaderPaint, progressEdgePaint};
        for (Paint rc : roundCaps) {
            rc.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setStrokeCap(Paint.Cap.BUTT);
        trackPaint.setStrokeWidth(strokeWidth);
        // The arc is drawn three times over the same bounds: progressPaint, 14 dp wider than the
        // base stroke, and progressGlowPaint, 6 dp wider, are faint halos behind the gradient core
        // drawn with progressShaderPaint; the edge highlight is about a quarter of the stroke
        // wide.
        progressShaderPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth + 14.0F * f);
        progressGlowPaint.setStrokeWidth(strokeWidth + 6.0F * f);
        progressEdgePaint.setStrokeWidth(strokeWidth * 0.26F);
        outerRingPaint.setStrokeWidth(1.5F * f);
        innerRingPaint.setStrokeWidth(f);
        tickPaint.setStrokeWidth(1.2F * f);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(ColorUtils2.withAlpha(context.getColor(R.color.tg_text_secondary), dark ? 128 : 102));

        knobFillPaint.setColor(0xFFFFFFFF);
        titlePaint.setColor(context.getColor(R.color.tg_text_primary));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(40.0F * f);
        titlePaint.setTypeface(Typeface.create("sans-serif-medium", 1));
        subtitlePaint.setColor(context.getColor(R.color.tg_text_secondary));
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
        subtitlePaint.setTextSize(14.0F * f);
    }

    public final void updateState(float progress, int accentColor, String title, String subtitle) {
        // Clamped to 0..1, so 1.3 becomes 1 and -0.2 becomes 0, and the sweep never exceeds one
        // full turn.
        this.progress = Math.max(0.0F, Math.min(1.0F, progress));
        this.title = title;
        this.subtitle = subtitle;
        this.accentColor = accentColor;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Returning here on a zero-size view also keeps lastWidth at 0, so the rebuild still runs
        // once a real size arrives.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (getWidth() != lastWidth || getHeight() != lastHeight || accentColor != lastAccent) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            lastAccent = accentColor;
            centerX = lastWidth / 2.0F;
            centerY = lastHeight / 2.0F;
            // Radius comes from the height alone: half of it, less half a stroke and a 9 dp
            // margin. At density 2 and height 440 px: strokeWidth 32, centerY 220, radius 220 - 16
            // - 18 = 186. onMeasure keeps the height no greater than the width, so the ring fits
            // horizontally too.
            radius = centerY - strokeWidth / 2.0F - 9.0F * density;
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // The edge highlight runs on a circle 0.18 stroke widths outside the track centre
            // line, 191.76 px in the example above.
            float pr = radius + strokeWidth * 0.18F;
            progressBounds.set(centerX - pr, centerY - pr, centerX + pr, centerY + pr);
            rebuildShaders();
        }
        float f = strokeWidth / 2.0F;
        // Drawing order sets the layering: glow disc, framing rings, track, ticks, then the
        // progress arc and knob, with text last on top.
        canvas.drawCircle(centerX, centerY, radius - f - 4.0F * density, glowPaint);
        canvas.drawCircle(centerX, centerY, radius + f + 4.0F * density, outerRingPaint);
        canvas.drawCircle(centerX, centerY, radius - f - 4.0F * density, innerRingPaint);
        canvas.drawCircle(centerX, centerY, radius, trackPaint);
        if (showTicks) {
            canvas.drawPath(tickPath, tickPaint);
        }
        if (this.progress > 0.0F) {
            // Sweep runs clockwise from -90 degrees, which is 12 o'clock; progress 0.25 gives 90
            // degrees, ending at 3 o'clock.
            float sweep = this.progress * 360.0F;
            canvas.drawArc(arcBounds, -90.0F, sweep, false, progressPaint);
            canvas.drawArc(arcBounds, -90.0F, sweep, false, progressGlowPaint);
            canvas.drawArc(arcBounds, -90.0F, sweep, false, progressShaderPaint);
            canvas.drawArc(progressBounds, -90.0F, Math.max(0.1F, sweep), false, progressEdgePaint);
            // The knob sits on the track centre line at the arc's end angle; for progress 0.25 the
            // angle is 0 rad, so knobX = centerX + radius and knobY = centerY.
            double angle = Math.toRadians(sweep + -90.0F);
            float knobX = centerX + radius * (float)Math.cos(angle);
            float knobY = centerY + radius * (float)Math.sin(angle);
            canvas.drawCircle(knobX, knobY, 0.72F * strokeWidth, knobPaint);
            canvas.drawCircle(knobX, knobY, 0.24F * strokeWidth, knobFillPaint);
        }

        // Text may span 1.7 times the track's inner radius, e.g. (186 - 16) x 1.7 = 289 px, a
        // little less than the inner diameter.
        float maxTextWidth = (radius - f) * 1.7F;
        fitText(title, 40.0F * density, maxTextWidth, titlePaint);
        fitText(subtitle, 14.0F * density, maxTextWidth, subtitlePaint);
        // Both baselines are shifted down by 0.3 of the title size so the title sits around the
        // centre; the subtitle baseline is 1.6 subtitle sizes lower.
        canvas.drawText(title, centerX, centerY + 0.3F * titlePaint.getTextSize(), titlePaint);
        canvas.drawText(subtitle, centerX, centerY + 0.3F * titlePaint.getTextSize() + 1.6F * subtitlePaint.getTextSize(), subtitlePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the width capped at 220 dp, so the view is never taller than it is wide.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), (int) ViewFactory.dpToPx(220.0F, getContext()));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), size);
    }

    // Rebuilds the size- and accent-dependent shaders, colors and tick path.
    private void rebuildShaders() {
        int soft = ColorUtils2.blend(accentColor, 0.45F, -1);
        int deep = dark ? ColorUtils2.blend(accentColor, 0.35F, 0xFF3A2BD8) : ColorUtils2.blend(accentColor, 0.35F, 0xFF1E3AA8);
        Shader sweep = new SweepGradient(centerX, centerY,
                new int[]{soft, accentColor, deep, deep},
                new float[]{0.0F, 0.45F, 0.95F, 1.0F});
        Matrix m = rotationMatrix;
        // SweepGradient starts at 3 o'clock; rotating by -90 degrees moves its start to 12
        // o'clock, and the extra half-stroke angle plus 2 degrees moves it behind the rounded
        // start cap, which reaches strokeWidth / 2 before the arc. Example: 16 / 186 rad is about
        // 4.9 degrees, so the rotation is about -96.9. Math.max keeps a tiny radius from inflating
        // the angle.
        float rotate = -90.0F - (float)Math.toDegrees((strokeWidth / 2.0F) / Math.max(1.0F, radius)) - 2.0F;
        m.setRotate(rotate, centerX, centerY);
        sweep.setLocalMatrix(m);
        progressShaderPaint.setShader(sweep);
        progressEdgePaint.setColor(dark ? 0x59FFFFFF : 0x73FFFFFF);
        progressPaint.setColor(ColorUtils2.withAlpha(accentColor, dark ? 36 : 20));
        progressGlowPaint.setColor(ColorUtils2.withAlpha(accentColor, dark ? 64 : 36));
        knobPaint.setColor(ColorUtils2.withAlpha(soft, dark ? 140 : 89));
        // m1 and f1 are the inner and outer edges of the track; they bound the vertical gradients
        // of the track and rings and size the glow.
        float m1 = radius - strokeWidth / 2.0F;
        float f1 = radius + strokeWidth / 2.0F;
        trackPaint.setShader(new LinearGradient(0.0F, centerY - f1, 0.0F, centerY + f1, dark ? 0x30FFFFFF : 0x1F1A2A5A, dark ? 0x12FFFFFF : 0x2E1A2A5A, Shader.TileMode.CLAMP));
        int gc = dark ? ColorUtils2.withAlpha(accentColor, 48) : 0xF2FFFFFF;
        int ge = dark ? 0x0A000000 : ColorUtils2.compositeOver(ColorUtils2.withAlpha(accentColor, 20), 0xB3FFFFFF);
        // The glow's centre is raised a quarter of the inner radius above the middle, and its
        // radius is kept at least 1 px because RadialGradient rejects a radius that is not
        // positive.
        glowPaint.setShader(new RadialGradient(centerX, centerY - 0.25F * m1, Math.max(1.0F, 1.15F * m1), gc, ge, Shader.TileMode.CLAMP));
        outerRingPaint.setShader(new LinearGradient(0.0F, centerY - f1, 0.0F, centerY + f1, dark ? 0x66FFFFFF : -1, dark ? 0x0DFFFFFF : 0x331A2A5A, Shader.TileMode.CLAMP));
        innerRingPaint.setShader(new LinearGradient(0.0F, centerY - m1, 0.0F, centerY + m1, dark ? 0x0DFFFFFF : 0x241A2A5A, dark ? 0x40FFFFFF : -1, Shader.TileMode.CLAMP));
        titlePaint.setShadowLayer(dark ? 12.0F * density : 0.0F, 0.0F, 0.0F,
                ColorUtils2.withAlpha(accentColor, 153));
        // The path is cleared even when ticks are off and refilled only here, so a change to
        // showTicks reaches the drawn path only after the next size or accent change triggers a
        // rebuild.
        tickPath.reset();
        if (showTicks) {
            float m2 = m1 - 7.0F * density;
            // 60 marks at 6-degree steps, clockwise from 12 o'clock (x uses sin, y uses -cos);
            // every fifth is 7 dp long, the rest 3.5 dp, each running inward from 7 dp inside the
            // track's inner edge.
            for (int i = 0; i < 60; i++) {
                double ang = Math.toRadians(6.0 * i);
                float len = (i % 5 == 0 ? 7.0F : 3.5F) * density;
                float sin = (float)Math.sin(ang);
                float cos = (float)Math.cos(ang);
                tickPath.moveTo(centerX + sin * m2, centerY - cos * m2);
                tickPath.lineTo(centerX + sin * (m2 - len), centerY - cos * (m2 - len));
            }
        }
    }

    /**
     * Starts at maxSize and, if the text is too wide, scales the size linearly to fit: text 400 px
     * wide at 80 px with maxWidth 300 drops to 60 px. Empty text measures 0 and keeps maxSize. The
     * paint's size is changed in place on every call.
     */
    private static void fitText(String text, float maxSize, float maxWidth, Paint p) {
        p.setTextSize(maxSize);
        float w = p.measureText(text);
        if (w > maxWidth && w > 0.0F) {
            p.setTextSize(maxSize * maxWidth / w);
        }

    }
}
