package unnamed;

import android.graphics.drawable.Drawable;

/**
 * What AppIconLoader.scaleAndShadow lays over an icon: the system icon of an app (package and class, whether it is
 * a launcher activity), else a drawable resource (glyph) or the item's own drawable. The first commit calls it
 * IconOverlay, a name the build gives the looks' overlay (shape and pixel inset), so it goes by this name.
 */
public final class OverlaySource {
    public final String packageName;
    public final String className;
    public final boolean isLauncherApp;
    public final Drawable drawable;
    public final int glyphRes;

    public OverlaySource(String packageName, String className, boolean isLauncherApp, Drawable drawable, int glyphRes) {
        this.packageName = packageName;
        this.className = className;
        this.isLauncherApp = isLauncherApp;
        this.drawable = drawable;
        this.glyphRes = glyphRes;
    }
}
