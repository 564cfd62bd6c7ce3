package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Random;

/**
 * Draws a greeting card template in a 1000 x 1250 space: a two-colour background with a few
 * decorations, the headline at the template's height, the message under it and the name at the
 * foot.
 */
public final class GreetingCardRenderer {
    /** Per template: top colour, bottom colour, decoration colour, text colour. */
    public static final int[][] THEMES = {
            {0xFFFFF1F5, 0xFFFFC1D6, 0xFFFF6F91, 0xFF5D1730}, // birthday
            {0xFF0B3D2E, 0xFF145A43, 0xFFE9C46A, 0xFFFFF8E1}, // eid
            {0xFF101935, 0xFF243B6B, 0xFFFFD166, 0xFFFFFFFF}, // ramadan
            {0xFF1B1035, 0xFF3C1E70, 0xFFFFC857, 0xFFFFFFFF}, // new year
            {0xFFFFFDF7, 0xFFF3E9DC, 0xFFC9A227, 0xFF4A3B2A}, // wedding
            {0xFFF1F8E9, 0xFFC5E1A5, 0xFF689F38, 0xFF263214}, // thanks
            {0xFFFFF8E1, 0xFFFFE082, 0xFFFF8F00, 0xFF3E2723}, // congrats
            {0xFFE3F2FD, 0xFFBBDEFB, 0xFF42A5F5, 0xFF0D2A4A}, // get well
            {0xFFFFEBEE, 0xFFFFCDD2, 0xFFE53935, 0xFF4A0E12}, // love
    };
    public static final float WIDTH = 1000f;
    public static final float HEIGHT = 1250f;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /** The background and decorations of template. */
    public void drawBackground(Canvas canvas, int template) {
        int[] theme = THEMES[template];
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, 0, HEIGHT, theme[0], theme[1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, WIDTH, HEIGHT, paint);
        paint.setShader(null);
        // The same decorations each time for a template.
        Random random = new Random(template * 31L + 7);
        paint.setColor(theme[2]);
        for (int i = 0; i < 14; i++) {
            paint.setAlpha(60 + random.nextInt(120));
            float r = 8 + random.nextInt(36);
            float x = random.nextFloat() * WIDTH;
            // Kept to the top and bottom bands, clear of the text.
            float y = random.nextBoolean() ? random.nextFloat() * 220 : HEIGHT - random.nextFloat() * 200;
            canvas.drawCircle(x, y, r, paint);
        }
        paint.setAlpha(255);
    }

    public void draw(Canvas canvas, int template, GreetingCard card) {
        drawBackground(canvas, template);
        int textColour = THEMES[template][3];
        float y = GreetingCardsView.CARD_HEIGHTS[template];
        y = drawText(canvas, card.headline, 86f, Typeface.create(Typeface.SERIF, Typeface.BOLD), textColour, y);
        drawText(canvas, card.message, 44f, Typeface.DEFAULT, textColour, y + 50f);
        if (card.name != null && !card.name.trim().isEmpty()) {
            drawText(canvas, "— " + card.name.trim(), 42f, Typeface.create(Typeface.SERIF, Typeface.ITALIC), textColour, HEIGHT - 170f);
        }
    }

    /** Draws text centred in 840 units of width from top; returns the y under it. */
    public float drawText(Canvas canvas, String text, float size, Typeface typeface, int colour, float top) {
        if (text == null || text.isEmpty()) return top;
        textPaint.setTextSize(size);
        textPaint.setTypeface(typeface);
        textPaint.setColor(colour);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, 840)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        canvas.save();
        canvas.translate(80f, top);
        layout.draw(canvas);
        canvas.restore();
        return top + layout.getHeight();
    }
}
