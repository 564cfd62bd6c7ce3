package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Draws playing cards and the card table of the card games: faces (rank 1..13, suit 0..3 =
 * spades, hearts, diamonds, clubs; hearts and diamonds red) with an optional coloured ring, backs
 * in backColor, and the felt. flipProgress (0..1) lifts the card while it turns, deepening its
 * shadow; inHand draws the larger corner index of cards held in a hand.
 */
public final class CardRenderer {
    public static final String[] RANKS = {"", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    public static final String[] SUITS = {"\u2660", "\u2665", "\u2666", "\u2663"};
    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int backColor = 0xFF2F4FA8;
    public float flipProgress;
    public boolean inHand;

    public CardRenderer(float density) {
        this.density = density;
        this.textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
    }

    private void drawShadowAndBody(Canvas canvas, float x, float y, float w, float h, int color) {
        float radius = w * 0.1f;
        float lift = this.density * (2.0f + 6.0f * this.flipProgress);
        this.rect.set(x, y + lift, x + w, y + h + lift);
        this.paint.setShader(null);
        this.paint.setColor(ColorUtils.withAlpha(0.25f + 0.15f * this.flipProgress, 0xFF000000));
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
        this.rect.set(x, y, x + w, y + h);
        this.paint.setColor(color);
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
    }

    /** A face-up card; ring is the colour of an outline (0 = none). */
    public void drawCard(Canvas canvas, float x, float y, float w, float h, int rank, int suit, int ring) {
        drawShadowAndBody(canvas, x, y, w, h, 0xFFFBFAF6);
        int color = suit == 1 || suit == 2 ? 0xFFD22F3C : 0xFF1E2128;
        this.textPaint.setColor(color);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        float corner = w * (this.inHand ? 0.3f : 0.24f);
        this.textPaint.setTextSize(corner);
        String label = RANKS[Math.max(0, Math.min(13, rank))];
        canvas.drawText(label, x + w * 0.08f, y + corner * 1.05f, this.textPaint);
        canvas.drawText(SUITS[suit & 3], x + w * 0.08f, y + corner * 2.05f, this.textPaint);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(w * 0.5f);
        canvas.drawText(SUITS[suit & 3], x + w / 2.0f, y + h * 0.5f - (this.textPaint.ascent() + this.textPaint.descent()) / 2.0f + h * 0.08f, this.textPaint);
        if (ring != 0) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.density * 2.5f);
            this.paint.setColor(ring);
            canvas.drawRoundRect(this.rect, w * 0.1f, w * 0.1f, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
        }
    }

    /** A face-down card in backColor with a lighter inner frame. */
    public void drawCardBack(Canvas canvas, float x, float y, float w, float h) {
        drawShadowAndBody(canvas, x, y, w, h, 0xFFFBFAF6);
        float inset = w * 0.07f;
        this.rect.set(x + inset, y + inset, x + w - inset, y + h - inset);
        this.paint.setShader(new LinearGradient(x, y, x + w, y + h, ColorUtils.blend(this.backColor, 0.2f, 0xFFFFFFFF),
                ColorUtils.blend(this.backColor, 0.2f, 0xFF000000), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(this.rect, w * 0.07f, w * 0.07f, this.paint);
        this.paint.setShader(null);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.density);
        this.paint.setColor(0x55FFFFFF);
        this.rect.inset(inset * 0.6f, inset * 0.6f);
        canvas.drawRoundRect(this.rect, w * 0.05f, w * 0.05f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** The felt table: color lit from the centre, darker at the edges. */
    public void drawBackground(Canvas canvas, float width, float height, int color) {
        this.paint.setShader(new RadialGradient(width / 2.0f, height * 0.45f, Math.max(width, height) * 0.75f,
                ColorUtils.blend(color, 0.12f, 0xFFFFFFFF), ColorUtils.blend(color, 0.35f, 0xFF000000), Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, height, this.paint);
        this.paint.setShader(null);
    }
}
