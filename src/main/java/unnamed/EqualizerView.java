/*
 * Draws a circular tempo readout and turns vertical drags into tempo changes. Touch down records
 * the starting position and tempo. Each move computes a new tempo from that start and passes it to
 * the listener without storing it, so the displayed bpm changes only when a caller calls setBpm.
 * The scale field drives a decaying pulse: while it is above zero, onDraw shrinks it and keeps
 * requesting frames.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;

import java.util.function.IntConsumer;

/**
 * The metronome's tempo dial: shows the tempo in a ring that pulses on each beat (brighter on the
 * first beat). Dragging up or down by 8 dp changes the tempo by one and reports it to listener.
 */
public final class EqualizerView extends View {
    public final IntConsumer listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int bpm;
    public float level;
    public float scale;
    public boolean active;
    public float downY;
    public int downBpm;

    public EqualizerView(Context context, IntConsumer listener) {
        super(context);
        this.listener = listener;
        paint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight(Math.round(200 * getResources().getDisplayMetrics().density));
        setContentDescription(context.getString(R.string.tool_metronome));
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downBpm = bpm;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The offset is measured from the down point, not from the last move. With density 2,
            // a finger 40 px above downY gives 40 / 16 = 2.5, which rounds to 3, so the new value
            // is downBpm + 3.
            int value = downBpm + Math.round((downY - event.getY()) / (8 * getResources().getDisplayMetrics().density));
            if (value != bpm) listener.accept(value);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.08f);
        paint.setColor(getContext().getColor(R.color.tg_accent));
        // The ring is faint (alpha 90) when no pulse runs; during a pulse it is fully opaque if
        // active is set, otherwise 170.
        paint.setAlpha(scale > 0 ? (active ? 255 : 170) : 90);
        canvas.drawCircle(cx, cy, r * (0.9f + 0.05f * scale), paint);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getContext().getColor(R.color.tg_text_primary));
        paint.setTextSize(r * 0.5f);
        canvas.drawText(String.valueOf(bpm), cx, cy + r * 0.15f, paint);
        paint.setTextSize(r * 0.15f);
        canvas.drawText("BPM", cx, cy + r * 0.45f, paint);
        if (scale > 0) {
            // Each frame lowers scale by 0.08, so a pulse starting at 1 lasts about 13 frames
            // before the redraws stop.
            scale = Math.max(0f, scale - 0.08f);
            postInvalidateOnAnimation();
        }
    }
}
