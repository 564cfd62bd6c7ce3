package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;

/**
 * Canvas text and pill buttons of the table games, over their GameView (the excluded first-commit
 * CanvasDrawing holds the same drawing under a DrawContext; callers also knew it as GameUi).
 */
public final class CanvasText {
    private CanvasText() {
    }

    /** A pill button; selected ones are raised in the accent colour. */
    public static void drawButton(Canvas canvas, GameView view, RectF rect, String label, boolean selected) {
        float lift = 0f;
        if (selected) {
            view.drawHelper.fillRoundRect(rect.height() / 2f, view.resolveColor(R.color.tg_accent), canvas, rect, true);
            lift = Math.min(rect.height() * 0.07f, view.dp(3.5f)) / 2f;
        } else {
            view.drawHelper.fillRoundRect(rect.height() / 2f, ColorUtils.withAlpha(0.55f, view.resolveColor(R.color.tg_sheet_group)), canvas, rect);
        }
        ButtonBar.drawFittedText(rect.centerX(), rect.centerY() - lift, rect.width() - view.dp(14f), view.dp(13f),
                view.resolveColor(selected ? R.color.tg_on_accent : R.color.tg_text_secondary), view, canvas, label);
    }

    /** Splits text into lines no wider than maxWidth; a word too long for a line is broken. */
    public static ArrayList<String> wrap(float maxWidth, Paint paint, String text) {
        ArrayList<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (paint.measureText(candidate) <= maxWidth) {
                line.setLength(0);
                line.append(candidate);
                continue;
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            for (int i = 0; i < word.length(); i++) {
                line.append(word.charAt(i));
                if (paint.measureText(line.toString()) > maxWidth && line.length() > 1) {
                    line.setLength(line.length() - 1);
                    lines.add(line.toString());
                    line.setLength(0);
                    line.append(word.charAt(i));
                }
            }
        }
        if (line.length() > 0) lines.add(line.toString());
        return lines;
    }

    /** Text wrapped to maxWidth from y down, at most maxLines lines; returns the y below the last. */
    public static float drawWrappedText(Canvas canvas, GameView view, String text, float x, float y, float maxWidth, float textSize, int color, int maxLines) {
        view.textPaint.setTextSize(textSize);
        ArrayList<String> lines = wrap(maxWidth, view.textPaint, text);
        float lineHeight = textSize * 1.3f;
        for (int i = 0; i < lines.size() && i < maxLines; i++) {
            ButtonBar.drawFittedText(x, i * lineHeight + y, maxWidth, textSize, color, view, canvas, lines.get(i));
        }
        return Math.min(lines.size(), maxLines) * lineHeight + y;
    }

    /** A player figure: a head on a rounded base, size across, centred at (x, y). */
    public static void drawAvatar(Canvas canvas, GameView view, float x, float y, float size, int color) {
        float width = size * 0.92f;
        float height = size * 0.22f;
        float baseY = 0.12f * size + y;
        view.tmpRect.set(x - width / 2f, baseY - height / 2f, x + width / 2f, baseY + height / 2f);
        view.drawHelper.fillRoundRect(height / 2f, color, canvas, view.tmpRect);
        view.drawHelper.drawBall(x, y - 0.16f * size, size * 0.5f, color, canvas, false);
    }
}
