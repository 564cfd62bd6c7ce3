/*
 * Paints a resistor scaled to the view's size: a thin lead across the full width, a rounded body
 * over its middle, then one vertical stripe for each entry of bands, coloured by looking the entry
 * up in PAINT.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Draws a resistor with its colour bands (codes 0 black … 9 white, 10 gold, 11 silver). */
public final class ResistorView extends View {
    public static final int[] PAINT = {0xFF000000, 0xFF8D5524, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF1E88E5, 0xFF8E24AA, 0xFF9E9E9E, 0xFFFFFFFF, 0xFFD4AF37, 0xFFC0C0C0};
    public int[] bands = new int[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ResistorView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setColor(0xFF9E9E9E);
        // The lead is drawn first so the body drawn next covers its middle.
        canvas.drawRect(0, h * 0.47f, w, h * 0.53f, paint);
        rect.set(w * 0.15f, h * 0.2f, w * 0.85f, h * 0.8f);
        paint.setColor(0xFFE8D3A9);
        canvas.drawRoundRect(rect, h * 0.2f, h * 0.2f, paint);
        // For n bands the body is split into 2n+1 equal slots, with bands on the odd slots. With 4
        // bands, bands sit at slots 1, 3, 5 and 7, and the last moves half a slot to 7.5, so it
        // ends at 8.5, still inside the body.
        float band = rect.width() / (bands.length * 2 + 1);
        for (int i = 0; i < bands.length; i++) {
            // the last band (tolerance, or temperature on 6 bands) stands apart
            float left = rect.left + band * (i * 2 + 1) + (i == bands.length - 1 ? band * 0.5f : 0);
            // Each band code must lie in 0..11 to index PAINT.
            paint.setColor(PAINT[bands[i]]);
            canvas.drawRect(left, rect.top, left + band, rect.bottom, paint);
        }
    }
}
