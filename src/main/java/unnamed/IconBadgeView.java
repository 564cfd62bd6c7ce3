/*
 * Fills a circle of radius half the shorter side with a diagonal gradient, then draws a white dot
 * below the centre with three white arcs above it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/** A round gradient badge with a plain white glyph. kind 0 = the local-network (signal arcs) glyph. */
public final class IconBadgeView extends View {
    public final int kind;
    public final int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public IconBadgeView(Context context, int kind, int[] colors) {
        super(context);
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        paint.setStyle(Paint.Style.FILL);
        // colors spreads evenly from top-left to bottom-right, and LinearGradient needs at least
        // two of them.
        paint.setShader(new LinearGradient(0, 0, w, h, colors, null, Shader.TileMode.CLAMP));
        canvas.drawCircle(w / 2f, h / 2f, r, paint);
        paint.setShader(null);
        paint.setColor(0xFFFFFFFF);
        float cx = w / 2f, cy = h / 2f + r * 0.3f;
        canvas.drawCircle(cx, cy, r * 0.08f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.09f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Arcs of radius 0.2r, 0.4r and 0.6r sweep from 225° to 315°, the quarter centred straight
        // above the dot.
        for (int i = 1; i <= 3; i++) {
            float s = r * 0.2f * i;
            arc.set(cx - s, cy - s, cx + s, cy + s);
            canvas.drawArc(arc, 225, 90, false, paint);
        }
    }
}
