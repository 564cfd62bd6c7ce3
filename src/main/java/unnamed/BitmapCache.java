package unnamed;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.WeakHashMap;

/** Icon masks by the icon bitmap they were cut from (the item views fill them with the wallpaper). */
public final class BitmapCache {
    public static boolean enabled = true;
    public static final Map<Bitmap, Bitmap> masks = new WeakHashMap<>();

    private BitmapCache() {
    }
}
