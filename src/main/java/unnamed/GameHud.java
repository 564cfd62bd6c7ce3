package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;

/**
 * The frame of a square-board game view: a status line on top, the board (bounds) in the middle
 * and a row of buttons below it.
 */
public final class GameHud {
    public final RectF bounds = new RectF();
    public final RectF status = new RectF();
    public RectF[] buttons = new RectF[0];

    /** Lays out the status line, the largest square board and count buttons; extra is space kept free below. */
    public void layout(GameView view, int count, float extra) {
        if (buttons.length != count) {
            buttons = new RectF[count];
            for (int i = 0; i < count; i++) buttons[i] = new RectF();
        }
        float w = view.getWidth(), h = view.getHeight();
        float pad = view.dp(12f), statusH = view.dp(52f), buttonH = view.dp(46f);
        float side = Math.max(view.dp(80f), Math.min(w - pad * 2f, h - statusH - buttonH - pad * 4f - extra));
        float left = (w - side) / 2f;
        float top = Math.max(pad, (h - side - statusH - buttonH - pad * 2f - extra) / 2f) + statusH;
        status.set(pad, top - statusH, w - pad, top - pad / 2f);
        bounds.set(left, top, left + side, top + side);
        float rowW = Math.min(w - pad * 2f, Math.max(side, view.dp(260f)));
        float gap = pad;
        float bw = (rowW - gap * (count - 1)) / Math.max(1, count);
        float y = bounds.bottom + pad;
        for (int i = 0; i < count; i++) {
            float x = GridMath.offsetAt(bw, gap, i, (w - rowW) / 2f);
            buttons[i].set(x, y, x + bw, y + buttonH);
        }
    }

    /** The index of the button under (x, y), or -1. */
    public int hitTest(float x, float y) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].contains(x, y)) return i;
        }
        return -1;
    }

    public void drawStatus(GameView view, Canvas canvas, String text, String hint) {
        float cx = status.centerX();
        CanvasDrawing.drawFittedText(cx, status.top + status.height() * 0.35f, status.width(), view.dp(17f),
                view.resolveColor(R.color.tg_text_primary), view, canvas, text);
        CanvasDrawing.drawFittedText(cx, status.top + status.height() * 0.8f, status.width(), view.dp(12f),
                view.resolveColor(R.color.tg_text_secondary), view, canvas, hint);
    }

    /** Button index with label; accent fills it with the accent colour, a disabled one is faded. */
    public void drawButton(GameView view, Canvas canvas, int index, String label, boolean accent, boolean enabled) {
        if (index >= buttons.length) return;
        RectF r = buttons[index];
        int fill = view.resolveColor(accent ? R.color.tg_accent : R.color.tg_sheet_group);
        int text = view.resolveColor(accent ? R.color.tg_on_accent : R.color.tg_text_primary);
        if (!enabled) {
            fill = ColorUtils.withAlpha(0.4f, fill);
            text = ColorUtils.withAlpha(0.4f, text);
        }
        view.drawHelper.fillRoundRect(r.height() / 2f, fill, canvas, r, enabled);
        CanvasDrawing.drawFittedText(r.centerX(), r.centerY(), r.width() - view.dp(14f), r.height() * 0.36f, text, view, canvas, label);
    }
}
