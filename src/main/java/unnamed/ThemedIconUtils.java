package unnamed;

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers for themed launcher icons. iconTable and themePackage are read and written
 * together under lock, so a reader never pairs a table with another theme's package name.
 */
public abstract class ThemedIconUtils {
    public static volatile float scaleFactor;
    public static volatile Bitmap primaryBitmap;
    public static volatile Bitmap secondaryBitmap;
    public static volatile Bitmap tertiaryBitmap;
    public static volatile int cacheVersion;
    public static final Object lock = new Object();
    /**
     * Keys are either a package name or package name + "\n" + component name. Values are drawable
     * names inside the theme package.
     */
    public static HashMap iconTable;
    public static String themePackage;

    /**
     * True only when the configured theme package is this app itself and no local icon pack is
     * active.
     */
    public static boolean isSelfThemePackage(Context context) {
        return context.getPackageName().equals(PreferenceHelper.getStoredPackageName(context))
                && LocalThemeIconCache.getAppliedPackId(context) == null;
    }

    /**
     * Rounds the corners of non-adaptive icons only while theming is off. Returns null when the
     * conversion to a bitmap fails.
     */
    public static Bitmap getRoundedIcon(Context context, Drawable drawable, int iconSize) {
        Bitmap bitmap = StorageUtils.toBitmap(context, drawable, iconSize);
        if (bitmap == null) return null;

        if (isThemingEnabled(context) || drawable == null || drawable instanceof AdaptiveIconDrawable) {
            return bitmap;
        }

        // The width is used for both sides, so a non-square bitmap is squeezed into a square.
        Bitmap rounded = roundCorners(bitmap.getWidth(), bitmap);
        if (rounded == null) {
            rounded = bitmap;
        }

        return rounded;
    }

    /**
     * Example: iconSize 192 gives a corner radius of 38.4 px. The input is never recycled. Returns
     * null for a non-positive size, a recycled input, or a failure.
     */
    public static Bitmap roundCorners(int iconSize, Bitmap bitmap) {
        Bitmap result;
        if (iconSize > 0 && !bitmap.isRecycled()) {
            try {
                Bitmap output = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint(3);
                float cornerRadius = (float)iconSize * 0.2F;
                RectF rect = new RectF(0.0F, 0.0F, (float)iconSize, (float)iconSize);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);


                // SRC_IN keeps bitmap pixels only where the rounded rect was drawn, so the rect
                // must be drawn first.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                Rect sArt = new Rect(0, 0, iconSize, iconSize);

                canvas.drawBitmap(bitmap, null, sArt, paint);

                result = output;
            } catch (Exception | OutOfMemoryError e) {
                result = null;
            }
        } else {
            result = null;
        }

        return result;
    }
    /**
     * Same condition as the first check in getThemedIcon.
     */
    public static boolean isThemingEnabled(Context context) {
        if (PreferenceHelper.getStoredPackageName(context) == null && !LocalThemeIconCache.isEnabled(context)) {
            return false;
        }
        return true;
    }

}
