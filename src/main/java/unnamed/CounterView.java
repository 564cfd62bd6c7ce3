/*
 * Draws a tap counter with four parts: a progress arc around the edge, a circle of 33 beads lit up
 * to the count within the current pass, a marker at the top, and the count with a label in the
 * middle. onDraw reads counter.count and counter.target on every frame and scales every size to
 * the shorter side of the view. A touch only shades the view until release, and release raises the
 * count through performClick. animationProgress below 1 turns the beads back and swells the first
 * bead; at its default of 1 nothing moves.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Locale;

/** Classic Subha (mala) counter: 33 beads around a circle — one pass of the mala. */
public final class CounterView extends View {
    /**
     * Sets how many beads are drawn, their spacing of 360/33 ≈ 10.9 degrees, and the point where
     * the lit beads wrap back to one.
     */
    private static final int BEADS = 33;
    /**
     * True from finger down until up or cancel; while true, onDraw shades the inner disc.
     */
    public boolean pressed;
    public final TasbihCounter counter;

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint beadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint beadShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ovalBounds = new RectF();
    /**
     * Runs from 0 to 1 over 220 ms with deceleration; its update listener is handed this view.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public final int activeColor;
    public final int inactiveColor;

    /**
     * 1 means at rest; smaller values drive the bead slide and the swell in onDraw.
     */
    public float animationProgress = 1f;

    public CounterView(final TasbihCounter counter, final ToolActivity activity) {
        super(activity);
        this.counter = counter;
        final IconKind theme = IconKind.LEVEL;
        activeColor = 0xFF00796B;

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(TextViewFactory.dpToPx(2f, activity));
        ringPaint.setColor(activity.getColor(R.color.tg_text_secondary));

        beadShadowPaint.setColor(0x66FFFFFF);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(activity.getColor(R.color.tg_accent));

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(activity.getColor(R.color.tg_sheet_cell));

        countPaint.setTextAlign(Paint.Align.CENTER);
        countPaint.setFakeBoldText(true);
        countPaint.setColor(activity.getColor(R.color.tg_text_primary));

        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(activity.getColor(R.color.tg_text_secondary));

        // Keeps the RGB of the primary text color and replaces its alpha with 0x26, about 15
        // percent opacity, so unlit beads are a faint shade of the text color.
        inactiveColor = (activity.getColor(R.color.tg_text_primary) & 0x00FFFFFF) | 0x26000000;
        backgroundPaint.setColor(activity.getColor(R.color.tg_sheet_group));

        animator.setDuration(220L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new SwellUpdateListener(this, (byte) 12));

        setClickable(true);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final float width = getWidth();
        final float height = getHeight();
        final float cx = width / 2f;
        final float cy = height / 2f;
        // Every size below is a fraction of the shorter side, so the drawing stays round and fits
        // a non-square view.
        final float min = Math.min(width, height);
        final float orbit = min * 0.36f;
        // Bead radius: just under half the arc spacing between 33 evenly spaced beads.
        final float chord = (float) (orbit * Math.PI / BEADS);
        // For a 500 px short side: orbit 180, chord 180·π/33 ≈ 17.1 and bead radius ≈ 14.1, while
        // the bead centres are about 34.3 px apart along the orbit, leaving a small gap between
        // beads.
        final float beadRadius = chord * 0.82f;
        final float ringRadius = min * 0.47f;
        final float ringWidth = min * 0.025f;

        trackPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeWidth(ringWidth);
        ovalBounds.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        // The backing disc reaches the outer edge of the ring stroke, half the ring width beyond
        // ringRadius.
        canvas.drawCircle(cx, cy, ringRadius + ringWidth / 2f, backgroundPaint);
        canvas.drawOval(ovalBounds, trackPaint);
        // Skipped when target is zero or negative, which also keeps the modulo below from dividing
        // by zero.
        if (counter.target > 0) {
            final int remainder = counter.count % counter.target;
            // An exact nonzero multiple shows a full ring instead of an empty one: with target 33,
            // count 66 gives remainder 0 and sweep 1, while count 70 gives 4/33.
            final float sweep = (counter.count > 0 && remainder == 0) ? 1f : ((float) remainder / counter.target);
            // Starts at 12 o'clock and sweeps clockwise.
            canvas.drawArc(ovalBounds, -90f, sweep * 360f, false, progressPaint);
        }

        // Guide string for the mala, then the 33 beads, starting at 6 o'clock.
        canvas.drawCircle(cx, cy, orbit, ringPaint);
        // Number of lit beads in the current pass, 1 to 33 once counting starts: count 0 lights
        // none, count 33 lights all 33, count 34 wraps to 1.
        final int filled = counter.count == 0 ? 0 : ((counter.count - 1) % BEADS) + 1;
        final float startDeg = 90f; // 6 o'clock in view coordinates.
        // While animating, the beads are turned back by up to one bead spacing.
        final float slide = (1f - animationProgress) * (360f / BEADS);
        // The slide is 0 at rest and up to one bead spacing, about 10.9 degrees, at animation
        // start, so the beads move one position into place as progress reaches 1.
        for (int i = 0; i < BEADS; i++) {
            // Angles grow clockwise on screen because y points down, so bead 0 sits at 6 o'clock
            // and the lit beads run clockwise from it.
            final double rad = Math.toRadians(i * (360f / BEADS) + startDeg - slide);
            final float bx = cx + orbit * (float) Math.cos(rad);
            final float by = cy + orbit * (float) Math.sin(rad);
            final boolean reached = i < filled;
            final boolean isImam = i == 0;
            float radius = beadRadius;
            // The first bead grows to 1.25 times its radius at progress 0 and shrinks back as
            // progress nears 1, but only once the count is above zero.
            if (isImam && counter.count > 0) {
                radius *= 1f + 0.25f * (1f - animationProgress);
            }
            beadPaint.setColor(reached ? activeColor : inactiveColor);
            canvas.drawCircle(bx, by, radius, beadPaint);
            // A small translucent white highlight, offset up and to the left of each bead's
            // centre.
            canvas.drawCircle(bx - radius * 0.3f, by - radius * 0.3f, radius * 0.32f,
                    beadShadowPaint);
        }

        // Sumira marker at the top of the string.
        final float sumiraRadius = beadRadius * 0.55f;
        beadPaint.setColor(activeColor);
        // Sits just above the top of the orbit, 0.2 bead radius beyond the string.
        canvas.drawCircle(cx, cy - orbit - beadRadius * 0.20f,
                sumiraRadius, beadPaint);

        // Count text inside.
        countPaint.setTextSize(min * (counter.count >= 10000 ? 0.13f : 0.18f));
        // From 10000 up the text shrinks from 0.18 to 0.13 of the short side so that five or more
        // digits fit; digits follow the default locale.
        canvas.drawText(String.format(Locale.getDefault(), "%d", counter.count),
                cx, cy + min * 0.04f, countPaint);

        labelPaint.setTextSize(min * 0.045f);
        // With a target, the number of completed rounds is appended once at least one is done,
        // e.g. count 70 and target 33 pass 2 to ErrorMessages.format; without a target the label
        // is the tap prompt.
        final String label = counter.target > 0
                ? getContext().getString(R.string.ap_tasbih_of, counter.target)
                + (counter.count / counter.target > 0 ? ErrorMessages.format(counter.count / counter.target, "") : "")
                : getContext().getString(R.string.ap_tasbih_tap);
        canvas.drawText(label, cx, cy + min * 0.11f, labelPaint);

        // Press feedback: a faint black disc inside the ring of beads.
        if (pressed) {
            beadPaint.setColor(0x14000000);
            canvas.drawCircle(cx, cy, orbit - beadRadius * 1.5f, beadPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Every event is consumed so that the view keeps receiving the whole gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                pressed = true;
                invalidate();
                return true;
            }
            // Cancel clears the shading without counting.
            case MotionEvent.ACTION_CANCEL -> {
                pressed = false;
                invalidate();
                return true;
            }
            // Release counts one tap through performClick; no redraw is requested here.
            case MotionEvent.ACTION_UP -> {
                pressed = false;
                performClick();
                return true;
            }
            default -> {
                return true;
            }
        }
    }

    @Override
    public final boolean performClick() {
        // The super call keeps click listeners and accessibility click handling; each call then
        // raises the count by one.
        super.performClick();
        counter.increment();
        return true;
    }
}
