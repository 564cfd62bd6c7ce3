/*
 * Draws the slider value as a white fill clipped from a rounded box and maps finger height to a
 * value. The value reaches onDraw through setValue, which clamps it, redraws and calls the
 * listener. Touch handling sets the value on every event of a gesture and brackets the gesture
 * with the start and stop callbacks. The bar also keeps the parent from stealing the drag.
 */
package desktop.CustomViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The control centre's brightness and volume slider: a rounded box filled from the bottom up to
 * the value; dragging or tapping sets the value from the finger's height.
 */
public class BoxedVerticalSeekbar extends View {

    /**
     * onPointsChanged comes from setValue, only when the clamped value differs; the start and stop
     * calls bracket one gesture from down to up or cancel.
     */
    public interface OnValuesChangeListener {
        void onPointsChanged(BoxedVerticalSeekbar seekbar, int points);

        void onStartTrackingTouch(BoxedVerticalSeekbar seekbar);

        void onStopTrackingTouch(BoxedVerticalSeekbar seekbar);
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    public int min = 0;
    public int max = 100;
    /**
     * Writing the field directly bypasses the clamp, the redraw and the listener, which setValue
     * provides.
     */
    public int value = 0;
    private OnValuesChangeListener listener;
    // Set by the panel's ProgressIconFrame, which also calls this bar VolumeLevel: a touch moves the value in
    // whole steps, the icon (tinted with iconTint unless -1) sits padding px above the bottom in the bounds rect.
    public int step = 1;
    public int padding;
    public float textSize;
    public int labelGap;
    public boolean animated;
    public boolean interactive;
    public boolean enabled = true;
    public float offset;
    public Rect bounds = new Rect();
    public boolean active;
    public int trackColor;
    public int fillColor;
    public int progressColor;
    public int midpoint;
    public Paint strokePaint;
    public Paint fillPaint;
    public int screenHeight;
    public Drawable icon;
    public int iconSlot;
    public int iconTint = -1;
    private float cornerRadius = -1;

    public BoxedVerticalSeekbar(Context context) {
        this(context, null);
    }

    public BoxedVerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(0x66FFFFFF);
        progressPaint.setColor(0xFFFFFFFF);
    }

    public void setOnBoxedPointsChangeListener(OnValuesChangeListener listener) {
        this.listener = listener;
    }

    /** The box's corner radius in px; until set, a quarter of the width. */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setBoxColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        // Re-clamps the current value into the new range: with value 80, setMax(50) makes the
        // value 50 and the listener hears 50.
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    /** Sets the value, kept within min..max; the listener hears only changes. */
    public void setValue(int points) {
        points = Math.max(min, Math.min(max, points));
        // Repeated move events that land on the same step therefore neither redraw nor notify.
        if (points == value) return;
        value = points;
        invalidate();
        if (listener != null) listener.onPointsChanged(this, value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cornerRadius >= 0 ? cornerRadius : getWidth() / 4f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // With height 200, min 0, max 100 and value 25, top is 200 - 50 = 150, so the lowest 50 px
        // fill. Math.max(1, …) avoids dividing by zero when max equals min; the value is then min,
        // so nothing fills.
        float top = getHeight() - getHeight() * (value - min) / (float) Math.max(1, max - min);
        canvas.save();
        // Clipping the same round rect keeps the fill's bottom corners rounded like the box and
        // gives it a straight top edge; save and restore keep the clip off the icon.
        canvas.clipRect(0, top, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        canvas.restore();
        if (icon != null) {
            // The icon is a square half the smaller side, centred across: at 80 x 200 with padding
            // 10 it gets bounds (20, 150, 60, 190).
            int size = Math.min(getWidth(), getHeight()) / 2;
            int left = (getWidth() - size) / 2;
            int bottom = getHeight() - padding;
            bounds.set(left, bottom - size, left + size, bottom);
            icon.setBounds(bounds);
            if (iconTint != -1) icon.setTint(iconTint);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This checks View's own enabled state, not the public enabled field.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the vertical drag until up or cancel hands
                // it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last position is applied before onStopTrackingTouch, so the listener sees
                // the final value.
                updateFromTouch(event.getY());
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return false;
    }

    private void updateFromTouch(float y) {
        if (getHeight() == 0) return;
        // y is clamped to the view, so a drag above or below pins the value at max or min; the
        // fraction is inverted because y grows downward.
        float fraction = 1f - Math.max(0f, Math.min(1f, y / getHeight()));
        // Snaps to whole steps: with height 200, y 126, range 0..100 and step 10, the fraction
        // 0.37 gives round(3.7) = 4, so the value is 40.
        setValue(min + Math.round(fraction * (max - min) / step) * step);
    }
}
