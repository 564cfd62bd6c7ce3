package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The plain shadow pass of AppIconLoader.scaleAndShadow (the first commit's ShadowPainter.getInstance(..).addShadow;
 * the build's ShadowPainter is the jigsaw frame's paints, so it goes by this name). No file shows the shadow
 * (colour, radius, offset): addShadow hands the icon back as it is.
 */
public final class IconShadowPainter {
    private static IconShadowPainter instance;

    private IconShadowPainter() {
    }

    public static synchronized IconShadowPainter getInstance(Context context) {
        if (instance == null) instance = new IconShadowPainter();
        return instance;
    }

    public Bitmap addShadow(Bitmap icon) {
        // No file shows the shadow.
        return icon;
    }
}
