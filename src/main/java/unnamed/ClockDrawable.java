/*
 * Draws a square clock icon fitted to the shorter side of its bounds. The icon body is cached as a
 * bitmap and rebuilt only when the size changes or the bitmap is recycled. The hands are drawn
 * fresh from the current time on every draw. The drawable is its own Runnable: while visible it
 * ticks on the next whole wall-clock second, and while hidden it ticks once a minute. A tick is
 * dropped when the device is not interactive. setVisible cancels pending ticks and restarts the
 * cycle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.os.SystemClock;

import java.util.Calendar;

public final class ClockDrawable extends Drawable implements Runnable {
    public Bitmap cachedIcon;
    /**
     * Starts at -1 so the first draw always builds the icon.
     */
    public int cachedSize;
    public final Calendar calendar;
    public final Context context;
    public final Rect iconBounds;
    public final Paint tickPaint;
    public final Paint bitmapPaint;

    public ClockDrawable(Context context) {
        // Flag 1 is anti-aliasing; flag 3 adds bitmap filtering for the scaled icon.
        this.tickPaint = new Paint(1);
        this.bitmapPaint = new Paint(3);
        this.calendar = Calendar.getInstance();
        this.iconBounds = new Rect();
        this.cachedSize = -1;
        this.context = context;
    }

    // Ticks on the next full second while visible, otherwise once a minute.
    public final void scheduleNextTick() {
        // Without a callback, scheduleSelf has nowhere to post, so no tick is set until the
        // drawable is attached.
        if (getCallback() == null) {
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        // Milliseconds left to the next whole second: at 12.350 s the remainder is 350, which
        // gives 650.
        long currentTimeMillis = 1000L - (System.currentTimeMillis() % 1000L);
        scheduleSelf(this, uptimeMillis + (!isVisible() ? 60000L : currentTimeMillis));
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Nothing is drawn when either side of the bounds is zero or negative.
        int min = Math.min(bounds.width(), bounds.height());
        if (min > 0) {
            Bitmap itemIcon = this.cachedIcon;
            Context context = this.context;
            if (itemIcon == null || itemIcon.isRecycled() || this.cachedSize != min) {
                // The bitmap side is the scaled size with a floor of 8 px; a side of 100 with a
                // scale of 0.9 gives 90.
                int launcherModel = Math.max(8, Math.round(min * Dimens.iconScale(context, min)));
                Bitmap enabled = ClockIconUtils.createClockIcon(context, launcherModel);
                Bitmap classNameKey;
                try {
                    // The processed result is copied into a mutable ARGB_8888 bitmap so it can be
                    // drawn on, and the intermediate bitmap is recycled.
                    Bitmap shadowKey = BitmapProcessor.get(context).process(enabled);
                    classNameKey = shadowKey.copy(Bitmap.Config.ARGB_8888, true);
                    shadowKey.recycle();
                    new Canvas(classNameKey).drawBitmap(ClockIconUtils.createClockIcon(context, launcherModel), 0.0f, 0.0f, null);
                } catch (Exception | OutOfMemoryError unused) {
                    classNameKey = ClockIconUtils.createClockIcon(context, launcherModel);
                }
                this.cachedIcon = classNameKey;
                this.cachedSize = min;
            }
            int i = bounds.left;
            int i2 = bounds.top;
            Rect rect = this.iconBounds;
            // The icon is stretched into a square anchored at the top-left of the bounds.
            rect.set(i, i2, min + i, min + i2);
            canvas.drawBitmap(this.cachedIcon, (Rect) null, rect, this.bitmapPaint);
            // Hands are centred at half the scaled size d from the top-left, with length 0.4 d; d
            // of 90 puts the centre 45 px in and gives 36 px hands.
            float d = min * Dimens.iconScale(context, min);
            float f = bounds.left;
            float f2 = d / 2.0f;
            float f3 = bounds.top + f2;
            this.calendar.setTimeInMillis(System.currentTimeMillis());
            Paint tickPaint = this.tickPaint;
            // Hands stay fully opaque, because setAlpha and setColorFilter only touch bitmapPaint.
            tickPaint.setAlpha(255);
            ClockIconUtils.drawClockHands(canvas, f + f2, f3, d * 0.4f, this.calendar, tickPaint);
            if (isVisible()) {
                // Pending ticks are cancelled first so repeated draws don't stack scheduled runs.
                unscheduleSelf(this);
                scheduleNextTick();
            }
        }
    }

    @Override
    public final int getAlpha() {
        return this.bitmapPaint.getAlpha();
    }

    @Override
    public final int getIntrinsicHeight() {
        // -1 reports no intrinsic size, so the drawable takes whatever bounds it is given.
        return -1;
    }

    @Override
    public final int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void run() {
        PowerManager powerManager = (PowerManager) this.context.getSystemService("power");
        // When the screen is not interactive the tick is dropped and nothing is rescheduled; the
        // cycle resumes on the next draw or setVisible.
        if (powerManager != null && !powerManager.isInteractive()) {
            return;
        }
        invalidateSelf();
        // While hidden, draw does not reschedule, so the minute tick is set here.
        if (!isVisible()) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 60000L);
        }
    }

    @Override
    public final void setAlpha(int i) {
        this.bitmapPaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.bitmapPaint.setColorFilter(colorFilter);
    }

    @Override
    public final boolean setVisible(boolean z, boolean z2) {
        boolean visible = super.setVisible(z, z2);
        unscheduleSelf(this);
        if (z) {
            invalidateSelf();
            scheduleNextTick();
        } else {
            PowerManager powerManager = (PowerManager) this.context.getSystemService("power");
            // A hidden drawable keeps a minute tick unless the device is known to be
            // non-interactive.
            if (powerManager == null || powerManager.isInteractive()) {
                scheduleSelf(this, SystemClock.uptimeMillis() + 60000L);
            }
        }
        return visible;
    }
}
