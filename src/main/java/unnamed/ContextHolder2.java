/*
 * Holds the context given at construction plus a mutable wallpaper configuration that starts out
 * null.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder2 {
    public final Context appContext;
    public WallpaperConfig wallpaperConfig;

    public ContextHolder2(Context context) {
        this.appContext = context;
    }
}
