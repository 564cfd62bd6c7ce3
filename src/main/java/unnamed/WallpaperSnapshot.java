/*
 * Draws the system wallpaper drawable, stretched to the display's pixel size, into a new ARGB
 * bitmap that callers can sample from.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/** A picture of the system wallpaper at the screen's size, or null when there is none to read. */
public final class WallpaperSnapshot {
    private WallpaperSnapshot() {
    }

    public static Bitmap capture(Activity activity) {
        Drawable wallpaper;
        // Reading the wallpaper can throw a runtime exception such as a SecurityException; that
        // case is treated as having no wallpaper.
        try {
            wallpaper = WallpaperManager.getInstance(activity).getDrawable();
        } catch (RuntimeException e) {
            return null;
        }
        if (wallpaper == null) return null;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Each side is kept at least 1 because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, metrics.widthPixels), Math.max(1, metrics.heightPixels), Bitmap.Config.ARGB_8888);
        wallpaper.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        wallpaper.draw(new Canvas(bitmap));
        return bitmap;
    }
}
