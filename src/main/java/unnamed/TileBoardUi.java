/*
 * Draws the tile-game widgets: backgrounds, tiles, cells, pill buttons, the keyboard and text.
 * Every text method goes through the one shared textPaint (except drawGlowText, which takes a
 * caller's paint). Each text method sets bold, size and colour itself before drawing, so no
 * setting carries over from an earlier call. Filled shapes go through the DensityScale painter,
 * and colours follow view.isNightMode(). Text is centred vertically with Easing.centerBaseline, so
 * the y values passed in are centres, not baselines.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;

/**
 * Drawing for the tile and board games (Word Steps, Spell It, Star Hop): letter tiles, empty cells,
 * pill buttons, the on-screen keyboard and fitted or wrapped text, over a DensityScale painter.
 */
public final class TileBoardUi {
    public final GameView view;
    public final DensityScale painter;
    /**
     * Centre alignment is set once in the constructor, so every x given to the text methods is a
     * horizontal centre.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TileBoardUi(GameView view, DensityScale painter) {
        this.view = view;
        this.painter = painter;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** Stored int pref, kept within min..max (def when absent). */
    public static int readInt(android.content.SharedPreferences prefs, String key, int def, int max, int min) {
        // Note the argument order max then min; a stored 12 with max 10 reads as 10, and def is
        // clamped too.
        return Math.max(min, Math.min(max, prefs.getInt(key, def)));
    }

    public void drawBackground(Canvas canvas, int width, int height, boolean dark) {
        canvas.drawColor(dark ? 0xFF15171C : 0xFFF6F1E7);
    }

    public void drawBackground(Canvas canvas, int width, int height) {
        drawBackground(canvas, width, height, view.isNightMode());
    }

    /** A pill button with the default label size. */
    public void drawButton(Canvas canvas, RectF rect, String label, boolean selected, boolean enabled) {
        // The default label size is 15dp.
        drawButton(canvas, rect, label, selected, enabled, view.dp(15f));
    }

    public void drawTitle(Canvas canvas, String text, float x, float y, float size, float maxWidth) {
        // drawLine does not set boldness, so each caller sets it first.
        textPaint.setFakeBoldText(true);
        drawLine(canvas, text, x, y, size, maxWidth, view.resolveColor(R.color.tg_text_primary));
    }

    public void drawSubtitle(Canvas canvas, String text, float x, float y, float size, float maxWidth) {
        textPaint.setFakeBoldText(false);
        drawLine(canvas, text, x, y, size, maxWidth, view.resolveColor(R.color.tg_text_secondary));
    }

    private void drawLine(Canvas canvas, String text, float x, float y, float size, float maxWidth, int color) {
        textPaint.setTextSize(size);
        float w = textPaint.measureText(text);
        // Shrinks in proportion, e.g. 300px wide at size 20 with maxWidth 240 becomes size 16; the
        // w > 0 check skips empty text.
        if (w > maxWidth && w > 0f) textPaint.setTextSize(size * maxWidth / w);
        textPaint.setColor(color);
        canvas.drawText(text, x, Easing.centerBaseline(textPaint.descent(), 2f, y, textPaint), textPaint);
    }

    /** Word-wrapped text centred on x, lines from y down, at most maxLines. */
    public void drawWrappedText(Canvas canvas, String text, float x, float y, float maxWidth, float size, int color, int maxLines) {
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(size);
        textPaint.setColor(color);
        StringBuilder line = new StringBuilder();
        int lines = 0;
        for (String word : text.split(" ")) {
            // Greedy wrap: a word moves to a new line only when the current line already has text.
            // A single word wider than maxWidth is drawn unbroken.
            if (line.length() > 0 && textPaint.measureText(line + " " + word) > maxWidth) {
                // Once maxLines lines are drawn, the remaining words are dropped.
                if (lines == maxLines) return;
                // Lines are 1.3 * size apart, counting down from y.
                canvas.drawText(line.toString(), x, y + lines++ * size * 1.3f, textPaint);
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        // Draws the last pending line if a line slot is left; maxLines 0 draws nothing.
        if (line.length() > 0 && lines < maxLines) canvas.drawText(line.toString(), x, y + lines * size * 1.3f, textPaint);
    }

    /** A ring around the selected token. */
    public void drawSelection(Canvas canvas, float x, float y, float radius, float stroke) {
        painter.drawRing(x, y, radius, stroke, 0xFFFFFFFF, canvas);
    }

    /** The raised part under a tile: its bottom edge is this much below the face. */
    public float depth(RectF rect) {
        // E.g. a 40px tile gives 3.2px, and taller tiles are capped at 4dp.
        return Math.min(rect.height() * 0.08f, view.dp(4f));
    }

    public boolean hit(RectF rect, float x, float y) {
        return rect.contains(x, y);
    }

    public void drawTile(Canvas canvas, RectF rect, float radius, int fill, char letter, float textSize, int textColor) {
        painter.fillRoundRect(radius, fill, canvas, rect, true);
        // The letter sits half the depth higher, centring it on the face above the raised edge.
        drawLetter(canvas, letter, rect.centerX(), rect.centerY() - depth(rect) / 2f, textSize, textColor, true);
    }

    /** An empty cell: an outline in the given paint's colour. */
    public void drawCell(Canvas canvas, Paint paint, RectF rect, float radius, boolean filled) {
        // Changes the caller's paint style, width and colour; the stroke width is set even when
        // filled.
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(view.dp(2f));
        paint.setColor(view.isNightMode() ? 0xFF4A4F5C : 0xFFCFC6B5);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    public void drawLetter(Canvas canvas, char letter, float x, float y, float size, int color, boolean bold) {
        textPaint.setFakeBoldText(bold);
        textPaint.setTextSize(size);
        textPaint.setColor(color);
        canvas.drawText(String.valueOf(letter), x, Easing.centerBaseline(textPaint.descent(), 2f, y, textPaint), textPaint);
    }

    /** A choice button (selected = filled with the accent). */
    public void drawButton(Canvas canvas, RectF rect, String label, boolean selected, float textSize) {
        drawButton(canvas, rect, label, selected, true, textSize);
    }

    public void drawButton(Canvas canvas, RectF rect, String label, boolean selected, boolean enabled, float textSize) {
        int fill = selected ? view.resolveColor(R.color.tg_accent) : (view.isNightMode() ? 0xFF2C2F38 : 0xFFE7E0D2);
        // A radius of half the height gives round ends; a disabled button draws both fill and text
        // at 40% alpha.
        painter.fillRoundRect(rect.height() / 2f, enabled ? fill : ColorUtils.withAlpha(0.4f, fill), canvas, rect, false);
        int text = selected ? 0xFFFFFFFF : view.resolveColor(R.color.tg_text_primary);
        drawFittedText(canvas, label, rect, textSize, enabled ? text : ColorUtils.withAlpha(0.4f, text));
    }

    public void drawKeyboard(Canvas canvas, LetterKeys keys, String enter) {
        boolean dark = view.isNightMode();
        // The backspace label and the key colours follow night mode.
        keys.draw(view, canvas, enter, "⌫", dark ? 0xFF2C2F38 : 0xFFE7E0D2, dark ? 0xFFFFFFFF : 0xFF1C1C1E);
    }

    /** text centred in rect, shrunk from size until it fits the width. */
    public void drawFittedText(Canvas canvas, String text, RectF rect, float size, int color) {
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(size);
        float w = textPaint.measureText(text);
        if (w > rect.width() && w > 0f) {
            textPaint.setTextSize(size * rect.width() / w);
        }
        textPaint.setColor(color);
        canvas.drawText(text, rect.centerX(), Easing.centerBaseline(textPaint.descent(), 2f, rect.centerY(), textPaint), textPaint);
    }

    /** text in paint (its own alignment) centred on y, with a soft glow of glowColor unless 0. */
    public void drawGlowText(Canvas canvas, Paint paint, String text, float x, float y, float size, int color, int glowColor) {
        paint.setTextSize(size);
        paint.setColor(color);
        if (glowColor != 0) paint.setShadowLayer(view.dp(6f), 0f, 0f, glowColor);
        canvas.drawText(text, x, Easing.centerBaseline(paint.descent(), 2f, y, paint), paint);
        // The shadow is cleared after drawing so the caller's paint is left without glow;
        // glowColor 0 draws none.
        paint.clearShadowLayer();
    }
}
