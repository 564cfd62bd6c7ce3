package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The overlay wrap AppIconLoader.scaleAndShadow asks for before its plain shadow pass. No file shows how an
 * OverlaySource is laid over an icon, so basicWrap yields nothing and the icon goes to the plain shadow pass, as
 * scaleAndShadow does when the wrap yields nothing. (Its smallerWrap is the built BitmapCache.applyEffects.)
 */
public final class ShadowHelper {
    private ShadowHelper() {
    }

    public static Bitmap basicWrap(Context context, Bitmap icon, OverlaySource overlay, ImageConfig config) {
        // No file shows the wrap of an overlay.
        return null;
    }
}
