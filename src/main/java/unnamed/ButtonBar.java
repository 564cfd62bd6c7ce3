package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;

/**
 * A row of equal buttons of a game view (the level or size button, ...): setBounds lays them out,
 * draw paints them with the view's painter, hitTest tells which one a tap hit. Games also knew it
 * as TileLayout.
 */
public final class ButtonBar {
    public final String[] labels;
    public final RectF[] rects;
    public ShadowPainter painter;

    public ButtonBar(int count) {
        labels = new String[count];
        rects = new RectF[count];
        for (int i = 0; i < count; i++) rects[i] = new RectF();
    }

    /** Splits (left, top, right, bottom) into equal buttons with gap between them. */
    public void setBounds(float left, float top, float right, float bottom, float gap) {
        int n = rects.length;
        float width = (right - left - gap * (n - 1)) / n;
        for (int i = 0; i < n; i++) {
            float x = GridMath.offsetAt(width, gap, i, left);
            rects[i].set(x, top, x + width, bottom);
        }
    }

    /** The index of the button under (x, y), or -1. */
    public int hitTest(float x, float y) {
        for (int i = 0; i < rects.length; i++) {
            if (rects[i].contains(x, y)) return i;
        }
        return -1;
    }

    public void draw(GameView view, Canvas canvas) {
        for (int i = 0; i < rects.length; i++) {
            RectF r = rects[i];
            if (labels[i] == null || r.isEmpty()) continue;
            if (painter != null) {
                float radius = r.height() / 2f;
                painter.drawShadow(canvas, r, radius, painter.density * 2f);
                painter.drawHighlight(canvas, r, radius, view.resolveColor(R.color.tg_sheet_group));
            }
            CanvasDrawing.drawFittedText(r.centerX(), r.centerY(), r.width() - view.dp(14f), r.height() * 0.36f,
                    view.resolveColor(R.color.tg_text_primary), view, canvas, labels[i]);
        }
    }
}
