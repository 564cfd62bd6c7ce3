/*
 * Draws a ring whose arc shows progress. A 600 ms animator moves that arc smoothly between two
 * stored fractions.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** The water tracker's ring: progress (0..1) of the daily goal, animated from fromProgress to targetProgress. */
public final class WaterProgressView extends View {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public boolean animating;
    public float progress;
    public float fromProgress;
    public float targetProgress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public WaterProgressView(Context context) {
        super(context);
        animator.setDuration(600L);
        // Each frame recomputes progress from fromProgress and targetProgress, so both must be set
        // before the animator starts.
        animator.addUpdateListener(a -> {
            progress = fromProgress + (targetProgress - fromProgress) * a.getAnimatedFraction();
            invalidate();
        });
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 14f;
        // Shrinking by the stroke keeps the half of the stroke drawn outside the oval inside the
        // view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x332196F3);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(0xFF2196F3);
        // The arc starts at the top (-90°) and runs clockwise, so progress 0.25 draws a quarter
        // ending at the right.
        canvas.drawArc(oval, -90f, 360f * progress, false, paint);
    }
}
