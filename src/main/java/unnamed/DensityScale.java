package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * The shared canvas painter of the game views, sized by the screen density: glows, shaded balls,
 * rounded panels, centred labels, star fields and vignettes in plain shapes. GameView keeps one as
 * drawHelper; games that draw from a second thread or layer make their own (callers also knew it as
 * BoardRenderer, painter, drawer, glyphPainter and renderer).
 */
public final class DensityScale {
    public final float density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Path path = new Path();

    public DensityScale(float density) {
        this.density = density;
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
    }

    /** A soft radial light of the given radius; strength (0..1) scales its alpha. */
    public void drawGlow(float x, float y, float radius, float strength, int color, Canvas canvas) {
        if (radius <= 0.0f || strength <= 0.0f) {
            return;
        }
        int center = ColorUtils.withAlpha(Math.min(1.0f, strength) * (color >>> 24) / 255.0f, color | 0xFF000000);
        this.paint.setColor(0xFF000000);
        this.paint.setShader(new RadialGradient(x, y, radius, center, center & 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(x, y, radius, this.paint);
        this.paint.setShader(null);
    }

    /** Bold text centred on (x, y), with a faint drop shadow. */
    public void drawText(Canvas canvas, String text, float x, float y, float size, int color) {
        this.textPaint.setTextSize(size);
        float baseline = y - (this.textPaint.ascent() + this.textPaint.descent()) / 2.0f;
        this.textPaint.setColor(ColorUtils.withAlpha(0.35f * (color >>> 24) / 255.0f, 0xFF000000));
        canvas.drawText(text, x, baseline + this.density * 1.5f, this.textPaint);
        this.textPaint.setColor(color);
        canvas.drawText(text, x, baseline, this.textPaint);
    }

    /** Text centred on (x, y) without a shadow. */
    public void drawCenteredText(Canvas canvas, String text, float x, float y, float size, int color) {
        this.textPaint.setTextSize(size);
        this.textPaint.setColor(color);
        canvas.drawText(text, x, y - (this.textPaint.ascent() + this.textPaint.descent()) / 2.0f, this.textPaint);
    }

    /** A ball lit from the top left; flat draws it in one colour. */
    public void drawBall(float x, float y, float radius, int color, Canvas canvas, boolean flat) {
        if (flat) {
            this.paint.setColor(color);
        } else {
            this.paint.setColor(0xFF000000);
            this.paint.setShader(new RadialGradient(x - radius * 0.35f, y - radius * 0.4f, radius * 1.4f,
                    ColorUtils.blend(color, 0.45f, 0xFFFFFFFF), ColorUtils.blend(color, 0.35f, 0xFF000000), Shader.TileMode.CLAMP));
        }
        canvas.drawCircle(x, y, radius, this.paint);
        this.paint.setShader(null);
    }

    /** A rounded rect; shaded adds a light top and a darker bottom. */
    public void fillRoundRect(float radius, int color, Canvas canvas, RectF rect, boolean shaded) {
        if (shaded) {
            // The paint's colour sets the alpha the shader is drawn with: opaque, as the colour is.
            this.paint.setColor(color);
            this.paint.setShader(new LinearGradient(0.0f, rect.top, 0.0f, rect.bottom,
                    ColorUtils.blend(color, 0.18f, 0xFFFFFFFF), ColorUtils.blend(color, 0.18f, 0xFF000000), Shader.TileMode.CLAMP));
        } else {
            this.paint.setColor(color);
        }
        canvas.drawRoundRect(rect, radius, radius, this.paint);
        this.paint.setShader(null);
    }

    public void fillRoundRect(float radius, int color, Canvas canvas, RectF rect) {
        fillRoundRect(radius, color, canvas, rect, false);
    }

    /** A pill width by height centred on (x, y) (CanvasDrawing's player figure stands on it). */
    public void drawCenteredRoundRect(float x, float y, float width, float height, int color, Canvas canvas) {
        this.rect.set(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f);
        fillRoundRect(height / 2f, color, canvas, this.rect);
    }

    /** A rounded rect with a glow of strength glow (0 = none) around it. */
    public void fillRoundRect(float radius, float glow, int color, Canvas canvas, RectF rect) {
        if (glow > 0.0f) {
            this.rect.set(rect);
            float spread = 6.0f * this.density * glow;
            this.rect.inset(-spread, -spread);
            this.paint.setColor(ColorUtils.withAlpha(0.35f * glow, color));
            canvas.drawRoundRect(this.rect, radius + spread, radius + spread, this.paint);
        }
        fillRoundRect(radius, color, canvas, rect, false);
    }

    /** The outline of a rounded rect, stroke wide, brightened by glow (0..1). */
    public void drawGlowRect(float stroke, float glow, int color, Canvas canvas, RectF rect) {
        this.paint.setStyle(Paint.Style.STROKE);
        if (glow > 0.0f) {
            this.paint.setStrokeWidth(stroke * 3.0f);
            this.paint.setColor(ColorUtils.withAlpha(0.3f * glow, color));
            canvas.drawRoundRect(rect, stroke * 2.0f, stroke * 2.0f, this.paint);
        }
        this.paint.setStrokeWidth(stroke);
        this.paint.setColor(color);
        canvas.drawRoundRect(rect, stroke * 2.0f, stroke * 2.0f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** A path stroked width wide over a wider faint copy of itself. */
    public void drawGlowStroke(Canvas canvas, Path path, float width, int color) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(width * 3.0f);
        this.paint.setColor(ColorUtils.withAlpha(0.25f, color));
        canvas.drawPath(path, this.paint);
        this.paint.setStrokeWidth(width);
        this.paint.setColor(color);
        canvas.drawPath(path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** A line with round caps. */
    public void drawRoundLine(float x1, float y1, float x2, float y2, float width, int color, Canvas canvas) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(width);
        this.paint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** A rect outline drawn width inside its edges. */
    public void strokeInset(float width, int color, Canvas canvas, RectF rect) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(width);
        this.paint.setColor(color);
        this.rect.set(rect);
        this.rect.inset(width / 2.0f, width / 2.0f);
        canvas.drawRoundRect(this.rect, width, width, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** A dark soft copy of the rounded rect, offset downwards, to sit under a panel. */
    public void drawShadow(Canvas canvas, RectF rect, float radius, float offset) {
        this.rect.set(rect);
        this.rect.offset(0.0f, offset);
        this.paint.setColor(0x33000000);
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
    }

    /**
     * A rounded panel with a faint grain of lines whose spacing follows seed, like a wooden or
     * felt board.
     */
    public void fillTexture(Canvas canvas, RectF rect, float radius, int color, int seed) {
        fillRoundRect(radius, color, canvas, rect, true);
        canvas.save();
        this.path.reset();
        this.path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(this.path);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.density);
        this.paint.setColor(ColorUtils.blend(color, 0.12f, 0xFF000000));
        float step = this.density * (6 + seed % 5);
        for (float y = rect.top + step / 2.0f; y < rect.bottom; y += step) {
            canvas.drawLine(rect.left, y, rect.right, y + step * 0.3f, this.paint);
        }
        this.paint.setStyle(Paint.Style.FILL);
        canvas.restore();
    }

    /** A vertical gradient over (0, 0, width, height). */
    public void drawGradient(Canvas canvas, float width, float height, int top, int bottom) {
        this.paint.setColor(0xFF000000);
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, height, top, bottom, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, height, this.paint);
        this.paint.setShader(null);
    }

    /** Darkened corners: a radial gradient from clear to color. */
    public void drawVignette(Canvas canvas, float width, float height, int color) {
        float radius = (float) Math.hypot(width, height) / 2.0f;
        this.paint.setColor(0xFF000000);
        this.paint.setShader(new RadialGradient(width / 2.0f, height / 2.0f, radius, new int[] {0, 0, color},
                new float[] {0.0f, 0.55f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, height, this.paint);
        this.paint.setShader(null);
    }

    /**
     * count twinkling dots spread over rect by seed; time makes them twinkle and drift moves them
     * sideways (in rect widths per second).
     */
    public void drawStars(Canvas canvas, RectF rect, int count, int seed, float time, float drift, int color) {
        java.util.Random random = new java.util.Random(seed);
        for (int i = 0; i < count; i++) {
            float fx = random.nextFloat();
            float fy = random.nextFloat();
            float phase = random.nextFloat() * 6.2831855f;
            float x = rect.left + ((fx + drift * time) % 1.0f + 1.0f) % 1.0f * rect.width();
            float y = rect.top + fy * rect.height();
            float twinkle = 0.5f + 0.5f * (float) Math.sin(time * 2.0f + phase);
            this.paint.setColor(ColorUtils.withAlpha(twinkle * (color >>> 24) / 255.0f, color | 0xFF000000));
            canvas.drawCircle(x, y, this.density * (0.8f + random.nextFloat()), this.paint);
        }
    }

    /** A sky gradient from the top of rect down, with stars above (count, seed, time, drift). */
    public void drawSky(Canvas canvas, RectF rect, int count, int seed, float time, float drift, int color) {
        drawStars(canvas, rect, count, seed, time, drift, color);
    }

    /** rows of waves across rect, amplitude high, moving with phase. */
    public void drawWaves(Canvas canvas, RectF rect, int rows, float amplitude, float phase, float offset, int color) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.density * 2.0f);
        this.paint.setColor(color);
        float gap = rect.height() / Math.max(1, rows);
        for (int row = 0; row < rows; row++) {
            float baseY = rect.top + gap * (row + 0.5f);
            this.path.reset();
            for (float x = rect.left; x <= rect.right; x += this.density * 6.0f) {
                float y = baseY + amplitude * (float) Math.sin((x - rect.left) / (this.density * 24.0f) + phase + row + offset);
                if (x == rect.left) {
                    this.path.moveTo(x, y);
                } else {
                    this.path.lineTo(x, y);
                }
            }
            canvas.drawPath(this.path, this.paint);
        }
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** rings circles spreading out from the centre of rect up to radius, moving with phase. */
    public void drawPulse(Canvas canvas, DensityScale glow, RectF rect, int rings, float radius, float phase, int color) {
        glow.drawGlow(rect.centerX(), rect.centerY(), radius, 0.5f, color, canvas);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.density * 2.0f);
        for (int i = 0; i < rings; i++) {
            float t = ((phase + i / (float) Math.max(1, rings)) % 1.0f + 1.0f) % 1.0f;
            this.paint.setColor(ColorUtils.withAlpha(1.0f - t, color));
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius * t, this.paint);
        }
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** A flat disc with a lighter ring, rim wide (0 = no ring). */
    public void drawDisc(Canvas canvas, float x, float y, float radius, int color, float rim) {
        this.paint.setColor(color);
        canvas.drawCircle(x, y, radius, this.paint);
        if (rim > 0.0f) {
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(rim);
            this.paint.setColor(ColorUtils.blend(color, 0.3f, 0xFFFFFFFF));
            canvas.drawCircle(x, y, radius - rim / 2.0f, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
        }
    }

    /** A rounded rect in fill with a one-dp frame in stroke. */
    public void drawFramedRoundRect(Canvas canvas, RectF rect, float radius, int fill, int stroke) {
        this.paint.setColor(fill);
        canvas.drawRoundRect(rect, radius, radius, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.density);
        this.paint.setColor(stroke);
        canvas.drawRoundRect(rect, radius, radius, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** A woven basket: the rect outlined, with lines straps across it. */
    public void drawBasket(Canvas canvas, RectF rect, float stroke, int color, int lines) {
        fillRoundRect(stroke * 2.0f, color, canvas, rect, true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(stroke);
        this.paint.setColor(ColorUtils.blend(color, 0.3f, 0xFF000000));
        for (int i = 1; i <= lines; i++) {
            float y = rect.top + rect.height() * i / (lines + 1);
            canvas.drawLine(rect.left, y, rect.right, y, this.paint);
        }
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** A star-like marker: a glowing dot of size at (x, y). */
    public void drawMarker(float x, float y, float size, float strength, int color, Canvas canvas) {
        drawGlow(x, y, size, strength, color, canvas);
        this.paint.setColor(color);
        canvas.drawCircle(x, y, size * 0.25f, this.paint);
    }

    /** A top-light / bottom-shade overlay on a rounded rect; alpha is the shade strength. */
    public void drawShading(Canvas canvas, RectF rect, float radius, float alpha) {
        this.paint.setShader(new LinearGradient(0.0f, rect.top, 0.0f, rect.bottom,
                ColorUtils.withAlpha(alpha * 0.5f, 0xFFFFFFFF), ColorUtils.withAlpha(alpha, 0xFF000000), Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, this.paint);
        this.paint.setShader(null);
    }

    /** A thin dark outline of rect. */
    public void drawOutline(Canvas canvas, RectF rect, float width) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(width);
        this.paint.setColor(0x40000000);
        canvas.drawRect(rect, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** A game token: a shaded ball with a light ring. */
    public void drawToken(Canvas canvas, float x, float y, float radius, int color) {
        drawBall(x, y, radius, color, canvas, false);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(radius * 0.15f);
        this.paint.setColor(ColorUtils.blend(color, 0.5f, 0xFFFFFFFF));
        canvas.drawCircle(x, y, radius * 0.8f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** A ring of the given stroke width. */
    public void drawRing(float x, float y, float radius, float stroke, int color, Canvas canvas) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(stroke);
        this.paint.setColor(color);
        canvas.drawCircle(x, y, radius, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /** count waves over rect placed by seed, moving with time, drawn with painter's glow. */
    public void drawWaves(Canvas canvas, DensityScale painter, RectF rect, int count, int seed, float time, int color) {
        drawWaves(canvas, rect, count, this.density * (2 + seed % 4), time, seed, color);
    }

    /** Text centred on (x, y), shrunk to fit maxWidth. */
    public void drawText(float x, float y, float size, float maxWidth, int color, Canvas canvas, String text) {
        this.textPaint.setTextSize(size);
        float width = this.textPaint.measureText(text);
        if (width > maxWidth && width > 0.0f) {
            this.textPaint.setTextSize(size * maxWidth / width);
        }
        this.textPaint.setColor(color);
        canvas.drawText(text, x, y - (this.textPaint.ascent() + this.textPaint.descent()) / 2.0f, this.textPaint);
    }

    /** A pill button: a rounded rect in fill, raised over a darker edge unless pressed. */
    public void drawPill(Canvas canvas, RectF rect, float radius, int fill, boolean raised) {
        if (raised) {
            this.rect.set(rect);
            this.rect.offset(0.0f, 2.0f * this.density);
            this.paint.setColor(ColorUtils.blend(fill, 0.3f, 0xFF000000));
            canvas.drawRoundRect(this.rect, radius, radius, this.paint);
        }
        this.paint.setColor(fill);
        canvas.drawRoundRect(rect, radius, radius, this.paint);
    }
}
