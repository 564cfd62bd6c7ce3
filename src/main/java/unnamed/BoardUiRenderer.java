/*
 * Paints text and buttons with two reused Paint objects and one scratch RectF, so each call sets
 * the paint state it needs before drawing. drawText is the shared step: it shrinks text to a
 * maximum width and centres it vertically on y, and both drawTitles and drawButton go through it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/** Draws the titles and wooden buttons around a board laid out by GameHud, in a PegTheme's colours. */
public final class BoardUiRenderer {
    public static final Typeface typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);

    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public BoardUiRenderer(float density) {
        this.density = density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The status line above the board and the hint under it, each shrunk to fit. */
    public void drawTitles(Canvas canvas, GameHud layout, String status, String hint, PegTheme theme) {
        RectF area = layout.status;
        // Status sits at 35% of the status area's height and the hint at 80%, at 18 and 12 dp
        // before any shrinking.
        drawText(canvas, status, area.centerX(), area.top + area.height() * 0.35f, area.width(), 18f * density, theme.titleColor, theme);
        drawText(canvas, hint, area.centerX(), area.top + area.height() * 0.8f, area.width(), 12f * density, theme.hintColor, theme);
    }

    /** A raised button; accent uses the theme's accent colours when it sets them, a disabled one is faded. */
    public void drawButton(Canvas canvas, RectF r, String label, boolean accent, boolean enabled, PegTheme theme) {
        boolean useAccent = accent && theme.accentTop != 0;
        int top = useAccent ? theme.accentTop : theme.buttonTop;
        int bottom = useAccent ? theme.accentBottom : theme.buttonBottom;
        int border = useAccent ? theme.accentBorder : theme.buttonBorder;
        int text = useAccent ? theme.accentLabel : theme.labelColor;
        float radius = r.height() / 2f;
        float depth = 3f * density;
        paint.setShader(null);
        paint.setColor(border);
        // The border shape is drawn depth lower than the face, so only a strip under the face
        // shows, as the button's raised side.
        rect.set(r.left, r.top + depth, r.right, r.bottom + depth);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setShader(new LinearGradient(0f, r.top, 0f, r.bottom, top, bottom, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(r, radius, radius, paint);
        paint.setShader(null);
        float cy = r.centerY() + 1f * density;
        // The label is drawn twice: in the highlight colour 1 dp low as an emboss, then in the
        // label colour on top at the true centre.
        drawText(canvas, label, r.centerX(), cy, r.width() - 14f * density, r.height() * 0.36f, theme.highlight, theme);
        drawText(canvas, label, r.centerX(), cy - 1f * density, r.width() - 14f * density, r.height() * 0.36f, text, theme);
        // A disabled button is drawn as usual and then covered with the theme's tint.
        if (!enabled) {
            paint.setColor(theme.disabledTint);
            canvas.drawRoundRect(r, radius, radius, paint);
        }
    }

    public void drawText(Canvas canvas, String text, float x, float y, float maxWidth, float size, int color, PegTheme theme) {
        textPaint.setTypeface(theme.typeface);
        textPaint.setTextSize(size);
        float measured = textPaint.measureText(text);
        // Shrinks in proportion to fit, but never below 60%: 18 px text measuring 200 against 150
        // becomes 13.5 px, while text measuring 400 stops at 10.8 px and stays wider than
        // maxWidth.
        if (measured > maxWidth && maxWidth > 0f) textPaint.setTextSize(Math.max(size * maxWidth / measured, size * 0.6f));
        textPaint.setColor(color);
        // Subtracting half of ascent plus descent puts the middle of the glyphs, not the baseline,
        // on y.
        canvas.drawText(text, x, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
