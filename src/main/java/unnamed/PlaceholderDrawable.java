package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.Calendar;

/**
 * The live icon of a clock app on the home: a white dial with hour, minute and second hands at the
 * current time. While visible it redraws itself once a second.
 */
public final class PlaceholderDrawable extends Drawable implements Runnable {
    public final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public PlaceholderDrawable(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        dialPaint.setColor(Color.WHITE);
        handPaint.setColor(Color.BLACK);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setColor(Color.rgb(0xF4, 0x43, 0x36));
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float r = Math.min(b.width(), b.height()) / 2f;
        if (r <= 0)
            return;
        canvas.drawCircle(cx, cy, r, dialPaint);
        Calendar now = Calendar.getInstance();
        float sec = now.get(Calendar.SECOND);
        float min = now.get(Calendar.MINUTE) + sec / 60f;
        float hour = now.get(Calendar.HOUR) + min / 60f;
        handPaint.setStrokeWidth(Math.max(1f, r * 0.09f));
        hand(canvas, cx, cy, hour / 12f, r * 0.5f, handPaint);
        handPaint.setStrokeWidth(Math.max(1f, r * 0.06f));
        hand(canvas, cx, cy, min / 60f, r * 0.75f, handPaint);
        secondPaint.setStrokeWidth(Math.max(1f, r * 0.03f));
        hand(canvas, cx, cy, sec / 60f, r * 0.8f, secondPaint);
    }

    public static void hand(Canvas canvas, float cx, float cy, float turn, float length, Paint paint) {
        double a = turn * 2 * Math.PI;
        canvas.drawLine(cx, cy, cx + (float) (Math.sin(a) * length), cy - (float) (Math.cos(a) * length), paint);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        unscheduleSelf(this);
        if (visible)
            scheduleSelf(this, SystemClock.uptimeMillis() + 1000L);
        return changed;
    }

    @Override
    public void run() {
        invalidateSelf();
        if (isVisible())
            scheduleSelf(this, SystemClock.uptimeMillis() + 1000L);
    }

    @Override
    public void setAlpha(int alpha) {
        dialPaint.setAlpha(alpha);
        handPaint.setAlpha(alpha);
        secondPaint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return dialPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        dialPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
