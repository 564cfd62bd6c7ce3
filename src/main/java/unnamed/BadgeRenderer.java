/*
 * Draws badge parts around the canvas origin with one reusable set of paints, a path, a rect and a
 * matrix, so the canvas must already be translated to the badge centre. fillPaint is shared, so
 * resetFill should run before drawTriangle and drawRoundedTriangle. dominantColor averages a
 * drawable's opaque pixels and caches the result. contrastColor compares that colour with
 * pickColor's accent and returns an override colour, or 0 for none.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

import java.util.WeakHashMap;

/**
 * 徽章绘制辅助类，持有可复用的画笔、路径与着色器。
 */
public final class BadgeRenderer {

    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint maskPaint = new Paint();

    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final Matrix matrix = new Matrix();

    public final Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.BOLD);
    public final Typeface serifTypeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);

    /**
     * drawAvatar compares this by reference, so the shader is rebuilt only when a different bitmap
     * arrives.
     */
    public Bitmap bitmap;
    public BitmapShader shader;

    // 默认强调色；0 表示未设置
    public int defaultColor;

    /** 弱引用缓存：drawable → 主色调 */
    public final WeakHashMap<Drawable, Integer> colorCache = new WeakHashMap<>();

    public BadgeRenderer() {
        // maskPaint's DST_IN mode keeps only the parts of the destination that are covered by what
        // it draws.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    // ---- 工具方法 ----

    public static boolean isSpecial(ClockFace badge) {
        // Special badges get the luminance-only rule in contrastColor.
        return badge.backgroundImage != null || badge.style == 8;
    }

    public static float offsetX(float angle, float radius) {
        // drawLabel uses this as the vertical offset. Angle 0 with radius 100 gives -100, a point
        // above the origin, and angle 90 gives about 0.
        return (float) (-Math.cos(Math.toRadians(angle)) * radius);
    }

    public static void drawTinted(Canvas canvas, Drawable drawable, float top, int color) {
        if (drawable == null) {
            return;
        }

        canvas.save();
        // save and restore keep the rotation from reaching later draws.
        canvas.rotate(top);

        // The filter stays on the drawable after this method returns. A transparent colour
        // therefore has to clear it, or the last tint would remain.
        if (color != Color.TRANSPARENT) {
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        } else {
            drawable.setColorFilter(null);
        }

        drawable.draw(canvas);

        canvas.restore();
    }

    // ---- 绘制方法 ----

    public void drawAvatar(Canvas canvas, Bitmap avatar, boolean style) {
        if (bitmap != avatar) {
            bitmap = avatar;
            shader = new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }

        final float radius = style ? 214.0f : 228.0f;
        // The shorter side spans the diameter. A 400×600 avatar with radius 228 scales by 456/400
        // = 1.14 to 456×684, and the translate centres it on the origin.
        final float scale = 2.0f * radius / Math.min(avatar.getWidth(), avatar.getHeight());

        matrix.setScale(scale, scale);
        matrix.postTranslate(
                -scale * avatar.getWidth() / 2.0f,
                -scale * avatar.getHeight() / 2.0f
        );

        shader.setLocalMatrix(matrix);

        Paint paint = bitmapPaint;
        paint.setShader(shader);

        if (style) {
            rect.set(-radius, -radius, radius, radius);

            canvas.drawRoundRect(rect, 84.0f, 84.0f, paint);
        } else {
            canvas.drawCircle(0.0f, 0.0f, radius, paint);
        }

        // Leaves bitmapPaint without the avatar shader for later draws.
        paint.setShader(null);
    }

    public void drawTriangle(Canvas canvas, float width, float height, float scale) {
        path.reset();
        // An apex at (0, width), corners at (±height, width + scale) and a notch at 0.78 scale on
        // the centre line form an arrowhead.
        path.moveTo(0.0f, width);
        path.lineTo(height, width + scale);
        path.lineTo(0.0f, width + 0.78f * scale);
        path.lineTo(-height, width + scale);
        path.close();

        canvas.drawPath(path, fillPaint);
    }

    public void drawRoundedTriangle(Canvas canvas, float height, float width, float scale, float radius) {
        path.reset();
        path.moveTo(-height, width);
        path.lineTo(-scale, radius + scale);
        path.quadTo(0.0f, radius - scale, scale, radius + scale);
        path.lineTo(height, width);
        path.quadTo(0.0f, width + height, -height, width);
        path.close();

        canvas.drawPath(path, fillPaint);
    }

    public void drawLabel(Canvas canvas, String text, float top, float width, float scale, Typeface typeface) {
        final Paint paint = textPaint;

        paint.setTypeface(typeface);
        // The text size is set before reading the metrics, because they depend on it. x = sin(top)
        // × width puts the label on a circle of radius width.
        paint.setTextSize(scale);

        final Paint.FontMetrics metrics = paint.getFontMetrics();
        final float offset = StringUtils.centerBaseline(metrics.ascent, metrics.descent, 2.0f, offsetX(top, width));

        canvas.drawText(
                text,
                (float) (Math.sin(Math.toRadians(top)) * width),
                offset,
                paint
        );
    }

    public void resetFill(int color) {
        Paint paint = fillPaint;

        paint.setShader(null);
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    public int pickColor(ClockFace badge) {
        // Order of choice: a non-zero tertiaryColor, then defaultColor for style 0 only, then a
        // fixed opaque fallback.
        if (badge.tertiaryColor != Color.TRANSPARENT) {
            return badge.tertiaryColor;
        }
        // 类型 0 在设置了默认强调色时使用默认强调色
        if (badge.style == 0 && defaultColor != Color.TRANSPARENT) {
            return defaultColor;
        }
        return 0xFFF9FFFF;
    }

    /**
     * 由 drawable 提取足够不透明像素的平均颜色。
     * 无法取得（空 drawable、无有效尺寸、取样失败）时返回 0。
     */
    public int dominantColor(Drawable shell) {
        if (shell == null) {
            return Color.TRANSPARENT;
        }

        // 按 drawable 缓存取样结果
        Integer cached = colorCache.get(shell);
        // A drawable whose content changes later keeps its first sampled colour.
        if (cached != null) {
            return cached;
        }

        int result = Color.TRANSPARENT;
        try {
            // 将 drawable 缩放绘制到 24×24 的缩略图上取样
            Rect bounds = shell.copyBounds();
            // Empty bounds leave the result at 0.
            if (bounds.width() > 0 && bounds.height() > 0) {
                Bitmap thumb = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(thumb);
                // Bounds of 96×48 at 0,0 scale by 0.25 and 0.5, and the translate moves
                // bounds.left/top to the thumbnail corner.
                canvas.scale(24f / bounds.width(), 24f / bounds.height());
                canvas.translate(-bounds.left, -bounds.top);
                shell.draw(canvas);

                // 一次性读取全部像素
                int[] pixels = new int[24 * 24];
                thumb.getPixels(pixels, 0, 24, 0, 0, 24, 24);
                thumb.recycle();

                long red = 0, green = 0, blue = 0;
                int count = 0;
                for (int pixel : pixels) {
                    // 只采样足够不透明的像素（α>160）
                    if (Color.alpha(pixel) > 160) {
                        red += Color.red(pixel);
                        green += Color.green(pixel);
                        blue += Color.blue(pixel);
                        count++;
                    }
                }
                // Color.rgb is fully opaque, so a real average is never 0. That leaves 0 free to
                // mean unreadable, as when no pixel passes the alpha test.
                if (count > 0) {
                    result = Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
                }
            }
        } catch (RuntimeException | OutOfMemoryError ignored) {
            // 取样失败时视作不可读
        }

        // Failures and empty results are cached too, so an unreadable drawable is not sampled
        // again.
        colorCache.put(shell, result);
        return result;
    }

    /**
     * 返回与 drawable 主色调对比足够的颜色；颜色不可读或无需调整时返回 {@link Color#TRANSPARENT}。
     */
    public int contrastColor(ClockFace badge, Drawable shell) {
        final int shellColor = dominantColor(shell);
        if (shellColor == Color.TRANSPARENT) {
            return Color.TRANSPARENT;
        }

        if (isSpecial(badge)) {
            // 特殊类型：仅在主色调偏暗时改用浅色
            return ColorUtils.calculateLuminance(shellColor) < 0.3
                    ? 0xFFF2F5F7
                    : Color.TRANSPARENT;
        }

        // 是否与外壳对比得够强
        if (ColorUtils.calculateContrast(shellColor, pickColor(badge) | 0xFF000000) >= 1.6) {
            // calculateContrast rejects a translucent background, hence the OR with 0xFF000000
            // above. A ratio of 1.6 or more needs no override.
            return Color.TRANSPARENT;
        }

        int accent = pickColor(badge);

        // 对比不足时按强调色深浅：亮色改用深色
        if (ColorUtils.calculateLuminance(accent) > 0.45) {
            // Luminance runs from 0 to 1. Above 0.45 the accent is light, so the dark override is
            // used.
            return 0xFF2F3A44;
        }

        // 强调色偏暗时改用浅色
        return 0xFFF2F5F7;
    }
}
