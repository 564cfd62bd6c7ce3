/*
 * Draws a small vector icon: a dome outline closed along its base with a dot beneath it, plus a
 * diagonal slash. onSizeChanged rebuilds both paths for the current size, and onDraw paints them
 * with one shared paint whose colour and style follow the accent flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;

import com.mh.apps.m.launcher.R;

public final class CheckSlashIconView extends View {
    public final Path checkPath;
    public final Paint strokePaint;

    public CheckSlashIconView(Context context, boolean accent) {
        super(context);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and round caps and joins soften the ends and corners of
        // the 1.8 dp stroke.
        this.strokePaint = new Paint(1);
        this.checkPath = new Path();
        this.slashPath = new Path();
        this.accent = accent;
        this.strokePaint.setStrokeWidth(TextViewFactory.dpToPx(1.8f, context));
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so resourceId names the theme's borderless selectable background
        // drawable, which then sits behind the icon as touch feedback.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // The colour is looked up on every draw, so a changed accent shows after the next
        // invalidate. Accent mode fills the dome and dot and leaves out the slash.
        int color = getContext().getColor(this.accent ? R.color.tg_accent : R.color.tg_text_secondary);
        Paint paint = this.strokePaint;
        paint.setColor(color);
        paint.setStyle(this.accent ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawPath(this.checkPath, this.strokePaint);
        if (!this.accent) {
            canvas.drawPath(this.slashPath, this.strokePaint);
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Shapes are laid out on a 48-unit grid around the view's center.
        float scale = Math.min(w, h) / 48.0f;
        // A 96 × 72 view gives scale 72 / 48 = 1.5 and center (48, 36), so the dome top is at 36 −
        // 14.25 = 21.75, the dot of radius 3.3 is centred at y 48, and the slash runs from (34.5,
        // 21) to (61.5, 51).
        float cx = w / 2.0f;
        float cy = h / 2.0f;
        // The paths are built only here, so before the first size change both are empty and onDraw
        // draws nothing.
        this.checkPath.reset();
        this.checkPath.moveTo(cx - (8.0f * scale), (5.0f * scale) + cy);
        this.checkPath.lineTo(cx - (6.5f * scale), (2.0f * scale) + cy);
        this.checkPath.lineTo(cx - (6.5f * scale), cy - (2.5f * scale));
        this.checkPath.cubicTo(cx - (6.5f * scale), cy - (7.0f * scale), cx - (3.5f * scale), cy - (9.5f * scale), cx, cy - (9.5f * scale));
        this.checkPath.cubicTo((3.5f * scale) + cx, cy - (9.5f * scale), (6.5f * scale) + cx, cy - (7.0f * scale), (6.5f * scale) + cx, cy - (2.5f * scale));
        this.checkPath.lineTo((6.5f * scale) + cx, (2.0f * scale) + cy);
        this.checkPath.lineTo((8.0f * scale) + cx, (5.0f * scale) + cy);
        this.checkPath.close();
        this.checkPath.addCircle(cx, (8.0f * scale) + cy, 2.2f * scale, Path.Direction.CW);
        this.slashPath.reset();
        this.slashPath.moveTo(cx - (9.0f * scale), cy - (10.0f * scale));
        this.slashPath.lineTo((9.0f * scale) + cx, (10.0f * scale) + cy);
    }

    public final Path slashPath;
    public boolean accent;
}
