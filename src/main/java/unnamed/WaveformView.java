/*
 * Draws one bar per peak, highlights the trim range and marks its edges and the play position. A
 * touch becomes a new range handed to the listener, which must write startMs and endMs back for
 * the view to follow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** The audio trimmer's waveform: peaks, the trim range and the play position; a touch moves the nearer edge. */
public final class WaveformView extends View {
    public interface RangeListener {
        void onRange(long startMs, long endMs);
    }

    public float[] peaks;
    public long durationMs;
    public float maxPeak = 0.05f;
    public long startMs;
    public long endMs;
    public long playPositionMs = -1L;
    public RangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformView(Context context) {
        super(context);
    }

    private float x(long ms) {
        // Maps a time linearly onto the width, giving 0 until a duration is known.
        return durationMs <= 0 ? 0f : getWidth() * (float) ms / durationMs;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (peaks == null || peaks.length == 0) return;
        float w = getWidth(), mid = getHeight() / 2f, step = w / peaks.length;
        for (int i = 0; i < peaks.length; i++) {
            long ms = durationMs * i / peaks.length;
            paint.setColor(ms >= startMs && ms <= endMs ? 0xFF9C27B0 : 0x809E9E9E);
            // Peaks are scaled against maxPeak and capped, so any peak at or above it fills half
            // the height.
            float h = mid * Math.min(1f, peaks[i] / maxPeak);
            canvas.drawRect(i * step, mid - h, i * step + Math.max(1f, step * 0.7f), mid + h, paint);
        }
        paint.setColor(0xFF212121);
        canvas.drawRect(x(startMs) - 2, 0, x(startMs) + 2, getHeight(), paint);
        canvas.drawRect(x(endMs) - 2, 0, x(endMs) + 2, getHeight(), paint);
        if (playPositionMs >= 0) canvas.drawRect(x(playPositionMs) - 1, 0, x(playPositionMs) + 1, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (durationMs <= 0 || getWidth() == 0 || listener == null) return false;
        // With a duration of 10000 ms and a width of 1000 px, a touch at x 300 gives 3000 ms. With
        // start 0 and end 8000 the start is nearer, so onRange(3000, 8000) follows; ties go to the
        // start.
        long ms = Math.max(0, Math.min(durationMs, (long) (event.getX() / getWidth() * durationMs)));
        if (Math.abs(ms - startMs) <= Math.abs(ms - endMs)) listener.onRange(ms, endMs);
        else listener.onRange(startMs, ms);
        return true;
    }
}
