/*
 * Turns app icons into themed bitmaps for the launcher. A stored icon-pack package or an enabled
 * LocalThemeIconCache switches theming on. getThemedIcon reads the shared volatile bitmaps once
 * and takes one of three paths. It first tries extractIconFromApp. That method rebuilds a flat
 * legacy icon as a full square in its own edge colour, or crops an adaptive icon's layers via
 * adaptiveIconBitmap. Failing that, the icon is dressed with the three template bitmaps or masked
 * with shapeIcon. Every bitmap path catches Exception and OutOfMemoryError and returns null, so
 * callers must handle a missing result.
 */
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
import com.mh.xiaomilauncher.util.GoogleCalendarIcon;
import com.mh.xiaomilauncher.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class ThemedIconUtils {
    public static volatile float scaleFactor;
    /**
     * getThemedIcon copies this into a local, so one call keeps the same bitmap even if another
     * thread replaces the field. A null or recycled value makes it fall back to secondaryBitmap.
     */
    public static volatile Bitmap primaryBitmap;
    public static volatile Bitmap secondaryBitmap;
    public static volatile Bitmap tertiaryBitmap;
    public static volatile int cacheVersion;
    public static final Object lock = new Object();
    public static HashMap iconTable;
    public static String themePackage;

    public static boolean isSelfThemePackage(Context context) {
        // True only when the stored package name is this app's own package and LocalThemeIconCache
        // reports no applied pack id.
        return context.getPackageName().equals(PreferenceHelper.getStoredPackageName(context))
                && LocalThemeIconCache.getAppliedPackId(context) == null;
    }

    /**
     * The bitmap is returned as is when theming is on, the drawable is null or it is adaptive.
     * Otherwise its corners are rounded, and if rounding returns null the square bitmap is kept.
     */
    public static Bitmap getRoundedIcon(Context context, Drawable drawable, int iconSize) {
        Bitmap bitmap = StorageUtils.toBitmap(context, drawable, iconSize);
        if (bitmap == null) return null;

        if (isThemingEnabled(context) || drawable == null || drawable instanceof AdaptiveIconDrawable) {
            return bitmap;
        }

        // The width serves as the square size; a non-square bitmap is stretched into a
        // width-by-width square.
        Bitmap rounded = roundCorners(bitmap.getWidth(), bitmap);
        if (rounded == null) {
            rounded = bitmap;
        }

        return rounded;
    }

    /**
     * Returns null for a non-positive size, a recycled bitmap or a failed allocation. For size 100
     * the corner radius is 20 px.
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


                // SRC_IN keeps the bitmap only where the rounded mask was drawn, so the mask has
                // to be painted before this.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                Rect sArt = new Rect(0, 0, iconSize, iconSize);

                // A null source rect draws the whole bitmap scaled into the square.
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
    public static boolean isThemingEnabled(Context context) {
        // Enabled when either a package name is stored or LocalThemeIconCache is on; getThemedIcon
        // opens with the same test.
        if (PreferenceHelper.getStoredPackageName(context) == null && !LocalThemeIconCache.isEnabled(context)) {
            return false;
        }
        return true;
    }
    public static Bitmap getThemedIcon(Context context, Bitmap bitmap, int iconSize, String packageName, String componentName, boolean restoreBlueColor, boolean iconExtraction) {
        if (PreferenceHelper.getStoredPackageName(context) == null && !LocalThemeIconCache.isEnabled(context)) {
            return null;
        } else {
            Bitmap primary = primaryBitmap;

            // The extraction path needs the background option and a live primary bitmap.
            // restoreBlueColor is passed as shapeMask, so false makes extraction return null.
            if (PreferenceHelper.isUseThemeIconBackground(context) && primary != null && !primary.isRecycled()) {
                Bitmap extracted = extractIconFromApp(context, primary, iconSize, packageName, componentName, restoreBlueColor);
                if (extracted != null) {
                    return extracted;
                } else {
                    // When extraction fails and iconExtraction is true, this step is skipped and
                    // the icon falls through to shapeIcon.
                    if (!iconExtraction) {
                        return AppIconLoader.dressIcon(context, bitmap, primary, secondaryBitmap, tertiaryBitmap, scaleFactor, iconSize);
                    }

                }
            }


            // The null or recycled check on primary runs again here, because the extraction branch
            // may not have been taken.
            if (primary == null || primary.isRecycled()) {
                primary = secondaryBitmap;
            }

            return AppIconLoader.shapeIcon(context, bitmap, primary, iconSize);
        }
    }
    public static Bitmap adaptiveIconBitmap(int iconSize, Context context, Bitmap primary, Drawable appIcon) {

        // Only adaptive drawables are handled, and only when isSelfThemePackage holds.
        if (iconSize <= 0 || !(appIcon instanceof AdaptiveIconDrawable) || !isSelfThemePackage(context)) {
            return null;
        } else {
            AdaptiveIconDrawable adaptive = (AdaptiveIconDrawable)appIcon;

            Bitmap result;
            try {
                Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                float layerSize = (float)iconSize;
                // layers are drawn enlarged so the outer safe zone gets cropped away
                int inset = Math.round(layerSize / 4.0F);
                for(Drawable layer : new Drawable[]{adaptive.getBackground(), adaptive.getForeground()}) {
                    if (layer != null) {
                        // The drawable's bounds are saved and restored, so the caller's drawable
                        // keeps its original layout after drawing.
                        Rect savedBounds = new Rect(layer.getBounds());
                        layer.setBounds(-inset, -inset, iconSize + inset, iconSize + inset);
                        layer.draw(canvas);
                        layer.setBounds(savedBounds);
                    }
                }

                Bitmap finalBitmap = AppIconLoader.shapeIcon(context, bitmap, primary, iconSize);
                // The scratch canvas bitmap is recycled once shapeIcon returns; only the shaped
                // result is handed back.
                bitmap.recycle();
                result = finalBitmap;
            } catch (Exception | OutOfMemoryError e) {
                result = null;
            }

            return result;
        }
    }
    public static Bitmap extractIconFromApp(Context context, Bitmap primary, int iconSize, String packageName, String componentName, boolean shapeMask) {
        // Returns null for a non-positive size, a null or empty package, a false shapeMask, or
        // when isSelfThemePackage fails.
        if (iconSize > 0 && packageName != null && !packageName.isEmpty()) {
            if (!shapeMask) {
                return null;
            } else if (!isSelfThemePackage(context)) {
                return null;
            } else {
                Drawable drawable = null;

                try {
                    // This one package name has its drawable from GoogleCalendarIcon. Other
                    // packages use the activity icon when the component resolves and the
                    // application icon otherwise.
                    if ("com.google.android.calendar".equals(packageName)) {
                        drawable = GoogleCalendarIcon.getDrawable(context, "com.google.android.calendar", componentName);
                    } else if (componentName != null && !componentName.isEmpty()) {
                        PackageItemInfo itemInfo = Util.getActivityInfo(context, packageName, componentName);

                        if (itemInfo != null) {
                            PackageManager packageManager = context.getPackageManager();
                            drawable = itemInfo.loadIcon(packageManager);
                        } else {
                            drawable = context.getPackageManager().getApplicationIcon(packageName);
                        }
                    } else {
                        drawable = context.getPackageManager().getApplicationIcon(packageName);
                    }
                } catch (Exception e) {
                }

                // A null or adaptive drawable goes to adaptiveIconBitmap, which returns null for
                // null.
                if (drawable != null && !(drawable instanceof AdaptiveIconDrawable)) {
                    Bitmap result;
                    try {
                        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                        drawable.setBounds(0, 0, iconSize, iconSize);
                        Canvas renderCanvas = new Canvas(bitmap);
                        drawable.draw(renderCanvas);

                        int[] pixels = new int[iconSize * iconSize];
                        bitmap.getPixels(pixels, 0, iconSize, 0, 0, iconSize, iconSize);

                        // Min starts at iconSize and max at -1. If no pixel qualifies, max stays
                        // below min, and the check at the edgeCheck block rejects the icon.
                        int minX = iconSize;
                        int minY = iconSize;
                        int maxX = -1;
                        int maxY = -1;

                        // bounds of the mostly opaque content
                        for(int y = 0; y < iconSize; ++y) {
                            for(int x = 0; x < iconSize; ++x) {
                                int pixel = pixels[y * iconSize + x];
                                // The unsigned shift yields alpha from 0 to 255; a pixel with
                                // alpha exactly 128 is not counted.
                                if (pixel >>> 24 > 128) {
                                    if (x < minX) {
                                        minX = x;
                                    }

                                    if (x > maxX) {
                                        maxX = x;
                                    }

                                    if (y < minY) {
                                        minY = y;
                                    }

                                    if (y > maxY) {
                                        maxY = y;
                                    }
                                }
                            }
                        }

                        edgeCheck: {
                            if (maxX >= minX && maxY >= minY) {
                                int contentWidth = maxX - minX + 1;
                                int contentHeight = maxY - minY + 1;
                                float margin = 0.06F;
                                // A 50 px wide box gives an inset of 3, a 10 px box rounds to 1,
                                // and a 5 px box rounds to 0 but is raised to 1.
                                int insetX = Math.max(1, Math.round((float)contentWidth * margin));
                                int insetY = Math.max(1, Math.round((float)contentHeight * margin));
                                // one sample just inside each edge of the content
                                int[] samples = new int[]{pixels[(contentHeight / 2 + minY) * iconSize + minX + insetX], pixels[(contentHeight / 2 + minY) * iconSize + maxX - insetX], pixels[(minY + insetY) * iconSize + minX + contentWidth / 2], pixels[(maxY - insetY) * iconSize + minX + contentWidth / 2]};
                                int opaqueAlpha = 230;
                                long rSum = 0L;
                                long gSum = 0L;
                                long bSum = 0L;
                                int validSamples = 0;

                                for(int sample : samples) {
                                    if (sample >>> 24 >= opaqueAlpha) {
                                        ++validSamples;
                                        rSum += (long)(sample >> 16 & 255);
                                        gSum += (long)(sample >> 8 & 255);
                                        bSum += (long)(sample & 255);
                                    }
                                }

                                // Fewer than 3 samples with alpha of at least 230 means no solid
                                // background, so the bitmap is recycled and null returned.
                                if (validSamples >= 3) {
                                    int avgR = (int)(rSum / (long)validSamples);

                                    int avgG = (int)(gSum / (long)validSamples);

                                    int avgB = (int)(bSum / (long)validSamples);

                                    // ORing with -16777216 fills the top byte, so the averaged
                                    // colour is fully opaque.
                                    int avgColor = -16777216 | avgR << 16 | avgG << 8 | avgB;

                                    // the edges must share one background colour
                                    for(int stdSample : samples) {
                                        if (stdSample >>> 24 >= opaqueAlpha) {
                                            int sampleR = stdSample >> 16 & 255;
                                            int sampleG = stdSample >> 8 & 255;
                                            int sampleB = stdSample & 255;
                                            // The distance is a sum of absolute channel
                                            // differences. For example, a sample of (200,100,50)
                                            // against an average of (180,110,50) scores 30 and
                                            // passes; any score above 60 rejects the icon.
                                            int colorDistance = Math.abs(sampleR - (avgColor >> 16 & 255)) + Math.abs(sampleG - (avgColor >> 8 & 255)) + Math.abs(sampleB - (avgColor & 255));
                                            if (colorDistance > 60) {
                                                bitmap.recycle();
                                                // Leaving the labelled block skips to result = null.
                                                break edgeCheck;
                                            }
                                        }
                                    }

                                    Bitmap squared = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                                    Canvas sqCanvas = new Canvas(squared);
                                    sqCanvas.drawColor(avgColor);
                                    Paint sqPaint = new Paint(3);
                                    // Right and bottom are exclusive, hence the +1. The content
                                    // box is stretched to fill the square, so non-square content
                                    // is scaled unevenly.
                                    Rect srcRect = new Rect(minX, minY, maxX + 1, maxY + 1);
                                    Rect dstRect = new Rect(0, 0, iconSize, iconSize);
                                    sqCanvas.drawBitmap(bitmap, srcRect, dstRect, sqPaint);
                                    bitmap.recycle();
                                    // Both the rendered and the squared bitmaps are recycled,
                                    // leaving only shapeIcon's result alive.
                                    result = AppIconLoader.shapeIcon(context, squared, primary, iconSize);
                                    squared.recycle();
                                    return result;
                                }

                                bitmap.recycle();
                            } else {
                                bitmap.recycle();
                            }
                        }

                        result = null;
                    } catch (Exception | OutOfMemoryError e) {
                        result = null;
                    }

                    return result;
                } else {
                    return adaptiveIconBitmap(iconSize, context, primary, drawable);

                }
            }
        } else {
            return null;
        }
    }

    // pendAU: AppIconLoader.isLauncherIconAllowed's switch that keeps themed icons off; no file shows such a switch
    // (nothing turns themed icons off but isThemingEnabled above).
    public static boolean isThemedIconsSuppressed(Context context) {
        return false;
    }
}
