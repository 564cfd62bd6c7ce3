/*
 * Builds a GlassStyle from three values in the blur preferences, which default to mode 0, tone 0
 * and not overridden, and refreshes the shared wallpaper colours only when the loaded mode is
 * wallpaper-based.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the glass style from the blur settings (keys glassMode, glassTone, glassOverridden). */
public final class GlassStyleStore {
    private GlassStyleStore() {
    }

    public static GlassStyle load(Context context) {
        SharedPreferences prefs = PreferenceHelper.getBlurPreferences(context);
        GlassStyle style = new GlassStyle(prefs.getInt("glassMode", 0), prefs.getInt("glassTone", 0),
                prefs.getBoolean("glassOverridden", false));
        // GlassColors.read replaces the static colour pair that startColor and endColor return, so
        // it runs before the style is handed back; for other modes the pair keeps whatever was
        // last read.
        if (style.isWallpaperBased())
            GlassColors.read(context);
        return style;
    }
}
