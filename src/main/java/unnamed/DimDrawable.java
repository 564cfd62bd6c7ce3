package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The customise panel's dim switch: a crescent moon over the word On or Off, filled and in the
 * given colour while dimming is on, a grey outline while it is off, and faint when the current look
 * does not dim (a light look).
 */
public final class DimDrawable extends Drawable {
    public final int size;
    public final boolean on;
    public final boolean allowed;
    public final String word;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DimDrawable(int size, int color, boolean on, boolean allowed, String word) {
        this.size = size;
        this.on = on;
        this.allowed = allowed;
        this.word = word;
        paint.setColor(on ? color : 0xFF8E8E93);
        paint.setAlpha(allowed ? 255 : 100);
        paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, size / 20f));
    }

    @Override
    public void draw(Canvas canvas) {
        float r = (getBounds().width() > 0 ? Math.min(getBounds().width(), getBounds().height()) / 2f * 0.8f : size * 0.4f) * 0.6f;
        float cx = getBounds().exactCenterX(), cy = getBounds().exactCenterY() - r * 0.7f;
        Path moon = new Path();
        moon.addCircle(cx, cy, r, Path.Direction.CW);
        Path bite = new Path();
        bite.addCircle(cx + r * 0.6f, cy - r * 0.4f, r * 0.8f, Path.Direction.CW);
        moon.op(bite, Path.Op.DIFFERENCE);
        canvas.drawPath(moon, paint);
        // The state's word under the moon.
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setTextSize(r * 1.35f);
        canvas.drawText(word, cx, cy + r * 2.6f, paint);
        paint.setStyle(style);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
