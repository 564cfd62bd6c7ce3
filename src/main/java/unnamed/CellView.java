/*
 * Draws a collage layout's cells as rounded blocks. On each draw, onDraw picks the colour from
 * active, asks CollageView.cellRect to fit each cell into this view's current size, and draws that
 * rectangle with a 3dp corner.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.mh.apps.m.launcher.R;

/** A collage layout's tile: its cells as small blocks, in the accent colour when it is the chosen one. */
public final class CellView extends View {
    public final float[][] cells;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every cell on every draw, so onDraw allocates nothing.
     */
    public final RectF rect = new RectF();
    /**
     * Read only in onDraw, so a change shows after the view is next drawn.
     */
    public boolean active;

    public CellView(Context context, float[][] cells, boolean active) {
        super(context);
        this.cells = cells;
        this.active = active;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(getContext().getColor(active ? R.color.tg_accent : R.color.tg_text_secondary));
        float radius = TextViewFactory.dp(getContext(), 3f);
        for (float[] cell : cells) {
            CollageView.cellRect(cell, getWidth(), getHeight(), 40, rect);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
