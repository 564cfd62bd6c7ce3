/*
 * Draws the chosen glyph as centred text, sized from the bounds at each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A small tool icon drawn as a glyph: 7 tick, 20 copy, 21 refresh, 22 bell; others a dot. */
public final class IconDrawable extends Drawable {
    public final int icon;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconDrawable(int icon, int color) {
        this.icon = icon;
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public String glyph() {
        switch (icon) {
            case 7: return "\u2713";
            case 20: return "\u2398";
            case 21: return "\u21bb";
            case 22: return "\u237e";
            default: return "\u2022";
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The text height follows the bounds, so the glyph scales with whatever size the holder
        // sets.
        paint.setTextSize(bounds.height() * 0.9f);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down
        // until the glyph's middle sits on the centre.
        canvas.drawText(glyph(), bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
