package unnamed;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;

/**
 * The two colours a wallpaper-based glass style blends: the wallpaper's primary and secondary
 * colours (a wallpaper with one colour gives it twice; none gives dark grey), read once per
 * context when the style is loaded.
 */
public final class GlassColors {
    public static int[] colors = {0xFF1C1C1E, 0xFF1C1C1E};

    private GlassColors() {
    }

    public static void read(Context context) {
        try {
            WallpaperColors wc = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            if (wc == null)
                return;
            Color primary = wc.getPrimaryColor();
            Color secondary = wc.getSecondaryColor() != null ? wc.getSecondaryColor() : primary;
            colors = new int[]{primary.toArgb(), secondary.toArgb()};
        } catch (RuntimeException ignored) {
        }
    }

    public static int startColor(GlassStyle style) {
        return colors[0];
    }

    public static int endColor(GlassStyle style) {
        return colors[1];
    }
}
