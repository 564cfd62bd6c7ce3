package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The two drawable helpers AppIconLoader.kt's themeIcon calls (written from that call): a drawable of
 * another package by resource id, and a drawable as a bitmap of its own size.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The drawable resId of packageName's resources; throws NameNotFoundException when it is not installed. */
    public static Drawable loadDrawable(Context context, String packageName, int resId)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getResourcesForApplication(packageName).getDrawable(resId, null);
    }

    /** The drawable drawn at its intrinsic size (AppIconLoader.drawableToBitmap); null for none or no size. */
    public static Bitmap toBitmap(Context context, Drawable drawable) {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        return AppIconLoader.drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
