package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.Map;
import java.util.WeakHashMap;

/** Icon masks by the icon bitmap they were cut from (the item views fill them with the wallpaper). */
public final class BitmapCache {
    public static boolean enabled = true;
    public static final Map<Bitmap, Bitmap> masks = new WeakHashMap<>();
    /** The bitmaps transform made (already in a look), so views show them without another pass. */
    public static final Map<Bitmap, Boolean> known = java.util.Collections.synchronizedMap(new WeakHashMap<>());

    private BitmapCache() {
    }

    /** The icon in the look (renderStyled), remembered in known; the icon itself for the default look. */
    public static Bitmap transform(Context context, Bitmap icon, IconOverlay overlay, ImageConfig config) {
        if (icon == null || icon.isRecycled() || config.isBypassed()) return icon;
        return applyEffects(context, renderStyled(context, icon, overlay, config), config);
    }

    /** transform's last step (the intro's icon pass calls it after renderStyled): the styled icon remembered in known. */
    public static Bitmap applyEffects(Context context, Bitmap styled, ImageConfig config) {
        known.put(styled, Boolean.TRUE);
        return styled;
    }

    /** The tinted look's main colour: the hue at the chosen intensity. */
    public static int primaryColor(ImageConfig config) {
        return Color.HSVToColor(new float[]{config.hue, Math.max(0f, Math.min(1f, config.intensity)), 1f});
    }

    /** The tinted look's darker colour (plates and bars). */
    public static int secondaryColor(ImageConfig config) {
        return Color.HSVToColor(new float[]{config.hue, Math.max(0f, Math.min(1f, config.intensity)) * 0.8f, 0.35f});
    }

    /**
     * The icon restyled for the look: dark darkens it on a dark plate, clear washes it out to a
     * translucent grey, bubble puts it smaller on a white disc, tinted turns it into shades of the
     * look's colour. The overlay's shape (when set) cuts the result to the icon shape.
     */
    public static Bitmap renderStyled(Context context, Bitmap icon, IconOverlay overlay, ImageConfig config) {
        int w = icon.getWidth(), h = icon.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ColorMatrix matrix = new ColorMatrix();
        switch (config.style) {
            case 1: {
                canvas.drawColor(0xFF1C1C1E);
                matrix.setScale(0.75f, 0.75f, 0.75f, 1f);
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                canvas.drawBitmap(icon, 0, 0, paint);
                break;
            }
            case 2: {
                matrix.setSaturation(0f);
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                paint.setAlpha(170);
                canvas.drawBitmap(icon, 0, 0, paint);
                break;
            }
            case 3: {
                Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
                plate.setColor(Color.WHITE);
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, plate);
                Matrix m = new Matrix();
                m.setScale(0.7f, 0.7f, w / 2f, h / 2f);
                canvas.drawBitmap(icon, m, paint);
                break;
            }
            case 4: {
                int color = primaryColor(config);
                matrix.setSaturation(0f);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1f);
                matrix.postConcat(tint);
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                canvas.drawColor(secondaryColor(config));
                canvas.drawBitmap(icon, 0, 0, paint);
                break;
            }
            default:
                canvas.drawBitmap(icon, 0, 0, paint);
                break;
        }
        if (overlay == null || !overlay.clipToShape || overlay.shape == null) return out;
        // Cut to the adaptive icon's mask, scaled from its 100x100 viewport to the bitmap.
        Path mask = new Path(overlay.shape.getIconMask());
        Matrix scale = new Matrix();
        scale.setScale(w / 100f, h / 100f);
        mask.transform(scale);
        Bitmap clipped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setShader(new BitmapShader(out, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(clipped).drawPath(mask, fill);
        out.recycle();
        return clipped;
    }
}
