/*
 * Draws a round tile with a text label, sized to fit its bounds. It paints a lighter outer disc,
 * then a solid inner disc, then a thin translucent white ring. Last comes a bold white label whose
 * size shrinks as the label grows. When dimmed, fixed grey colors replace the tile color and the
 * white label.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class CircleTileDrawable extends Drawable {
    public final int fillColor;
    public final boolean dimmed;
    public final String label;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTileDrawable(TileSpec spec, boolean dimmed) {
        this.fillColor = spec.color;
        this.label = spec.text;
        this.dimmed = dimmed;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // The smaller side sets the radius so the circle stays inside non-square bounds.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        int color = dimmed ? 0xFFB0B0B8 : fillColor;

        paint.setStyle(Paint.Style.FILL);
        // Outer ring: the tile color blended halfway to white
        int r = (Color.red(color) + 255) / 2;
        int g = (Color.green(color) + 255) / 2;
        int b = (Color.blue(color) + 255) / 2;
        // For red 0x20 the ring channel is (32 + 255) / 2 = 143; alpha is forced opaque regardless
        // of the source color.
        paint.setColor(0xFF000000 | r << 16 | g << 8 | b);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius * 0.8f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.05f);
        paint.setColor(0x66FFFFFF);
        canvas.drawCircle(cx, cy, radius * 0.68f, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dimmed ? 0xFFEDEDF0 : Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.create("sans-serif-black", Typeface.BOLD));
        // One character uses 0.8 of the radius, two 0.66, three 0.5, four or more 0.4; an empty
        // label takes the one-character size.
        float size = label.length() <= 1 ? radius * 0.8f : label.length() == 2 ? radius * 0.66f : label.length() == 3 ? radius * 0.5f : radius * 0.4f;
        paint.setTextSize(size);
        // Metrics are read after the size is set, so the baseline matches the text actually drawn.
        var fm = paint.getFontMetrics();
        canvas.drawText(label, cx, Easing.baselineFor(fm.ascent, fm.descent, 2.0f, cy), paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Translucent because the inner ring and any alpha set through setAlpha let the background
        // show through.
        return PixelFormat.TRANSLUCENT;
    }
}
