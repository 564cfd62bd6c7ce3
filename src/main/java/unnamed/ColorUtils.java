package unnamed;

/**
 * Colour and easing helpers of the game views (callers also knew them as DrawUtils and LColor).
 */
public final class ColorUtils {
    public static final ColorUtils INSTANCE = new ColorUtils();

    /** The analog clock's theme hand colour and whether the bundled parts keep their own colours (AnalogClockWidget). */
    public int handColor;
    public boolean useOriginalColors;

    private ColorUtils() {
    }

    /** The clock's theme colours: the one instance this class holds. */
    public static ColorUtils getInstance(android.content.Context context) {
        return INSTANCE;
    }

    /** Tints the bundled clock dial with the theme's colours. */
    public void tintDial(android.graphics.drawable.Drawable dial) {
        // no file shows the theme's dial tint
    }

    /** Gives the clock widget's views the theme's colours. */
    public void apply(android.view.View root) {
        // no file shows which views take which theme colour
    }

    /**
     * The home's bottom bar tint for its icon look: the tinted look's dark colour, the dark look's
     * near-black, or 0 (no tint) for the other looks.
     */
    public static int getBarTint(android.content.Context context) {
        ImageConfig config = ImageLoader.getActiveConfig(context);
        if (config.isTintedStyle()) return BitmapCache.secondaryColor(config) & 0x00FFFFFF;
        if (config.isDarkStyle()) return 0x1C1C1E;
        return 0;
    }

    /** The context theme's accent colour, or 0 when the theme has none. */
    public static int getThemeColor(android.content.Context context) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (!context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true))
            return 0;
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** color with its alpha multiplied by alpha (0..1). */
    public static int withAlpha(float alpha, int color) {
        int a = Math.round((color >>> 24) * clamp01(alpha));
        return (a << 24) | (color & 0x00FFFFFF);
    }

    /** color moved by t (0..1) towards other, channel by channel. */
    public static int blend(int color, float t, int other) {
        float f = clamp01(t);
        int a = Math.round((color >>> 24) + ((other >>> 24) - (color >>> 24)) * f);
        int r = Math.round((color >> 16 & 0xFF) + ((other >> 16 & 0xFF) - (color >> 16 & 0xFF)) * f);
        int g = Math.round((color >> 8 & 0xFF) + ((other >> 8 & 0xFF) - (color >> 8 & 0xFF)) * f);
        int b = Math.round((color & 0xFF) + ((other & 0xFF) - (color & 0xFF)) * f);
        return a << 24 | r << 16 | g << 8 | b;
    }

    /** color with its alpha set to alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        return (Math.max(0, Math.min(255, alpha)) << 24) | (color & 0x00FFFFFF);
    }

    /** The colour halfway between the two, channel by channel. */
    public static int blend(int color, int other) {
        return blend(color, 0.5f, other);
    }

    /** Smoothstep ease-in-out of t clamped to 0..1. */
    public static float ease(float t) {
        float f = clamp01(t);
        return f * f * (3.0f - 2.0f * f);
    }

    /** Cubic ease-out of t clamped to 0..1: fast at first, settling at 1. */
    public static float easeOut(float t) {
        float f = 1.0f - clamp01(t);
        return 1.0f - f * f * f;
    }

    public static float clamp01(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }

    public static float clamp(float value) {
        return clamp01(value);
    }

    /**
     * The wallpaper scaled to width w (its height keeps the wallpaper's aspect), or null when there is none or it
     * cannot be read: the grid picker's preview background (DeferredAction 7 and 9 size it).
     */
    public static android.graphics.Bitmap createPlaceholder(android.content.Context context, int w) {
        try {
            android.graphics.drawable.Drawable drawable = android.app.WallpaperManager.getInstance(context).getDrawable();
            if (drawable != null) {
                int h = Math.max(1, drawable.getIntrinsicHeight() * w / Math.max(1, drawable.getIntrinsicWidth()));
                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(new android.graphics.Canvas(bitmap));
                return bitmap;
            }
        } catch (RuntimeException | OutOfMemoryError ignored) {
        }
        return null;
    }
}
