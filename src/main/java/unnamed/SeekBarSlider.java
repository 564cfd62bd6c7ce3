/*
 * Draws a pill-shaped track with a horizontal gradient and a white thumb, placed by mapping value
 * onto the track between its rounded ends. Touches map the finger's x back through the same
 * formula, and setValue clamps the result. For type 1, hue is set from outside and trackStyle
 * picks the light or dark start of the gradient; both take effect on the next draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.Consumer;

/**
 * A rounded slider of the customise panel: type 0 picks a hue (a rainbow track), type 1 an
 * intensity of the current hue (white to the full colour). The value runs 0..1; a drag tells the
 * listener the slider's type when the finger lifts.
 */
public final class SeekBarSlider extends View {
    public final int type;
    public Consumer<Integer> listener;
    public float value;
    public float hue;
    public int trackStyle;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SeekBarSlider(Context context, int type) {
        super(context);
        this.type = type;
        thumbPaint.setColor(Color.WHITE);
    }

    public void setTrackStyle(int style) {
        trackStyle = style;
        invalidate();
    }

    public void setValue(float value) {
        // Clamped to 0..1, so 1.3 is stored as 1.
        this.value = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth();
        // Nothing is drawn before layout gives the view a size.
        if (w <= 0 || h <= 0) return;
        // A radius of half the height turns the track ends into semicircles.
        float r = h / 2f;
        track.set(0, 0, w, h);
        int[] colors;
        if (type == 0) {
            colors = new int[7];
            // Seven stops at 60-degree steps, spread evenly across the width.
            for (int i = 0; i < 7; i++) colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        } else {
            // trackStyle 0 starts at white; any other style starts at dark grey.
            colors = new int[]{trackStyle == 0 ? 0xFFFFFFFF : 0xFF3A3A3C, Color.HSVToColor(new float[]{hue, 1f, 1f})};
        }
        // The shader is rebuilt on each draw, because width, hue and style can all change between
        // draws.
        trackPaint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(track, r, r, trackPaint);
        // The thumb centre runs from r to w - r so it stays inside the rounded ends: w 300 and h
        // 40 give r 20, and value 0.5 gives cx 150.
        float cx = r + value * (w - 2 * r);
        canvas.drawCircle(cx, r, r * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f;
        // The span is kept at least 1 so the divisions below never divide by zero when the view is
        // no wider than it is tall.
        float span = Math.max(1f, getWidth() - 2 * r);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over a horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // The inverse of the draw mapping: with r 20 and span 260, x 20 gives 0 and x 150
                // gives 0.5; x values past the ends are clamped.
                setValue((event.getX() - r) / span);
                return true;
            case MotionEvent.ACTION_UP:
                setValue((event.getX() - r) / span);
                // The listener hears nothing during moves, and it must read value from the slider
                // itself.
                if (listener != null) listener.accept(type);
                return true;
            default:
                // Other actions, such as cancel, are consumed without changing the value or
                // telling the listener.
                return true;
        }
    }
}
