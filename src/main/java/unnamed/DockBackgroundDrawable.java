/*
 * Paints the dock's panel on the parent's canvas, reading the dock's current bounds at each draw
 * so the rounded rectangle sits wherever the dock was last laid out.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.mh.xiaomilauncher.dock.HomeDock;

/**
 * The dock's panel, drawn as its parent's background: a translucent rounded rectangle behind the
 * dock's bounds (4dp inside them, 20dp corners).
 */
public final class DockBackgroundDrawable extends Drawable {
    public final HomeDock dock;
    public final View parent;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public DockBackgroundDrawable(HomeDock dock, View parent) {
        this.dock = dock;
        this.parent = parent;
        // Translucent white; a later setAlpha replaces this alpha.
        paint.setColor(0x33FFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn while the dock is hidden or not yet measured.
        if (dock.getVisibility() != View.VISIBLE || dock.getWidth() == 0) return;
        float inset = 4f * dock.density;
        // getLeft and the others are in the parent's coordinates, the canvas this background
        // paints; with density 2 the inset is 8px and the radius 40px.
        rect.set(dock.getLeft() + inset, dock.getTop() + inset, dock.getRight() - inset, dock.getBottom() - inset);
        float radius = 20f * dock.density;
        canvas.drawRoundRect(rect, radius, radius, paint);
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
