package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.mh.apps.m.launcher.R
import com.mh.xiaomilauncher.FileExplorerApp
import com.mh.xiaomilauncher.activity.MainActivity
import java.io.File
import java.security.GeneralSecurityException
import java.security.Provider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Queue
import javax.crypto.Mac
import kotlin.math.max

/**
 * Static helpers that build the bitmaps for desktop icons: theme and icon pack
 * lookups, masks, live clock/calendar icons, folder collages and shadows.
 */
abstract class AppIconLoader : IconProvider {

    companion object {

        /** Cached default icon mask, decoded on first use. */
        @JvmField
        var maskBitmap: Bitmap? = null

        /** Drawable names a theme package may use for the app drawer button, in preference order. */
        @JvmField
        val appDrawerKeys = arrayOf("app_drawer", "all_apps")

        /** Text description of a WMO weather code. */
        @JvmStatic
        fun weatherDescription(code: Int): String = when (code) {
            0 -> "clear sky"
            1 -> "mainly clear"
            2 -> "partly cloudy"
            3 -> "overcast"
            45 -> "fog"
            48 -> "freezing fog"
            51 -> "light drizzle"
            53 -> "drizzle"
            55 -> "heavy drizzle"
            56 -> "light freezing drizzle"
            57 -> "freezing drizzle"
            61 -> "light rain"
            63 -> "rain"
            65 -> "heavy rain"
            66 -> "light freezing rain"
            67 -> "freezing rain"
            71 -> "light snow"
            73 -> "snow"
            75 -> "heavy snow"
            77 -> "snow grains"
            80 -> "light showers"
            81 -> "showers"
            82 -> "violent showers"
            85 -> "light snow showers"
            86 -> "snow showers"
            95 -> "thunderstorm"
            96 -> "thunderstorm with hail"
            99 -> "thunderstorm with heavy hail"
            else -> "unknown"
        }

        /**
         * Draws [background] full size, then [icon] scaled by [sizeFactor] (0.76 when unset)
         * and clipped to [mask] in the centre, then [overlay] on top.
         */
        @JvmStatic
        fun dressIcon(
            context: Context,
            icon: Bitmap,
            background: Bitmap,
            mask: Bitmap?,
            overlay: Bitmap?,
            sizeFactor: Float,
            size: Int,
        ): Bitmap? {
            // A non-positive size or a recycled icon or background returns null. Allocation
            // failure and OutOfMemoryError also return null rather than throwing.
            if (size > 0 && !icon.isRecycled && !background.isRecycled) {
                try {
                    val config = Bitmap.Config.ARGB_8888
                    val result = Bitmap.createBitmap(size, size, config)
                    val canvas = Canvas(result)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                    val rect = Rect(0, 0, size, size)
                    canvas.drawBitmap(background, null, rect, paint)
                    // The negated test also sends NaN, zero and negative factors to 0.76. max(1,
                    // …) keeps the inner bitmap at least 1 px. Example: size 100 with factor 0.76
                    // gives inner 76.
                    val inner = max(1, Math.round(size * (if (!(sizeFactor > 0f)) 0.76f else sizeFactor)))
                    var shape = mask
                    if (shape == null || shape.isRecycled) {
                        shape = loadMask(context)
                    }
                    val innerBitmap = Bitmap.createBitmap(inner, inner, config)
                    val innerCanvas = Canvas(innerBitmap)
                    val innerRect = Rect(0, 0, inner, inner)
                    innerCanvas.drawBitmap(icon, null, innerRect, paint)
                    if (shape != null && !shape.isRecycled) {
                        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                        // DST_IN keeps the icon only where the mask is opaque, scaled by the
                        // mask's alpha. Masking on the inner canvas rather than the result keeps
                        // the full-size background from being cut.
                        innerCanvas.drawBitmap(shape, null, innerRect, maskPaint)
                    }
                    // Integer halving: size 100 with inner 75 gives offset 12, so an odd leftover
                    // puts the icon one pixel nearer the top-left.
                    val offset = ((size - inner) / 2).toFloat()
                    canvas.drawBitmap(innerBitmap, offset, offset, paint)
                    // The inner bitmap is only an intermediate and is freed once drawn into the
                    // result.
                    innerBitmap.recycle()
                    if (overlay != null && !overlay.isRecycled) {
                        canvas.drawBitmap(overlay, null, rect, paint)
                    }
                    return result
                } catch (e: Exception) {
                    Log.e("HomeIconLoader", "dress failed: " + e.message)
                    return null
                } catch (e: OutOfMemoryError) {
                    Log.e("HomeIconLoader", "dress failed: " + e.message)
                    return null
                }
            }
            return null
        }

        /** Icon code of a WMO weather code, suffixed with "d" by day and "n" by night. */
        @JvmStatic
        fun weatherIconCode(code: Int, isDay: Boolean): String {
            // Unlisted codes map to "04", the overcast icon, although weatherDescription returns
            // "unknown" for them.
            val icon = when (code) {
                0 -> "01"
                1 -> "02"
                2 -> "03"
                3 -> "04"
                45, 48 -> "50"
                51, 53, 55, 56, 57, 80, 81, 82 -> "09"
                61, 63, 65, 66, 67 -> "10"
                71, 73, 75, 77, 85, 86 -> "13"
                95, 96, 99 -> "11"
                else -> "04"
            }
            // Example: code 61 at night gives "10n".
            return icon + if (isDay) "d" else "n"
        }

        /**
         * Synchronized so concurrent callers decode the mask once. A recycled or failed decode is
         * retried on the next call, and null is returned while decoding fails.
         */
        @JvmStatic
        @Synchronized
        fun loadMask(context: Context): Bitmap? {
            val current = maskBitmap
            if (current == null || current.isRecycled) {
                try {
                    maskBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.local_icon_mask)
                } catch (e: Exception) {
                    maskBitmap = null
                } catch (e: OutOfMemoryError) {
                    maskBitmap = null
                }
            }
            return maskBitmap
        }

        /** Clips [icon] to [mask] (the default mask when missing) at [size]. */
        @JvmStatic
        fun shapeIcon(context: Context, icon: Bitmap, mask: Bitmap?, size: Int): Bitmap? {
            var shape = mask
            if (shape == null || shape.isRecycled) {
                shape = loadMask(context)
            }
            // A missing mask, a recycled input or a non-positive size gives null. Callers then use
            // plain scaling.
            if (size > 0 && !icon.isRecycled && shape != null && !shape.isRecycled) {
                try {
                    val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(result)
                    val rect = Rect(0, 0, size, size)
                    canvas.drawBitmap(icon, null, rect, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    // DST_IN keeps the icon only where the mask is opaque, scaled by the mask's
                    // alpha.
                    canvas.drawBitmap(shape, null, rect, paint)
                    return result
                } catch (e: Exception) {
                    Log.e("HomeIconLoader", "shape failed: " + e.message)
                    return null
                } catch (e: OutOfMemoryError) {
                    Log.e("HomeIconLoader", "shape failed: " + e.message)
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable, bitmapWidth: Int, bitmapHeight: Int): Bitmap? {
            if (drawable is BitmapDrawable) {
                if (drawable.bitmap != null) {
                    // A matching size returns the drawable's own bitmap, not a copy. Recycling the
                    // result also recycles the drawable's bitmap.
                    if (bitmapWidth == drawable.bitmap.width && bitmapHeight == drawable.bitmap.height) {
                        return drawable.bitmap
                    }
                    return Bitmap.createScaledBitmap(drawable.bitmap, bitmapWidth, bitmapHeight, true)
                }
                // A BitmapDrawable without a bitmap goes to throwError, and null is returned if
                // that call returns.
                ThrowHelper.throwIllegalArgument("bitmap is null")
                return null
            }
            val bounds = drawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            drawable.draw(Canvas(bitmap))
            // The original bounds are restored, so the drawable keeps its layout wherever else it
            // is shown.
            drawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        /** Icon from the applied theme package, looked up by [AppItem.themeIconName]. */
        @JvmStatic
        fun themeIcon(context: Activity, cfg: AppItem): Bitmap? {
            // Both a theme icon name and a non-empty theme package are required.
            if (cfg.themeIconName != null) {
                val themePackage = cfg.themePackage
                if (themePackage != null && themePackage.isNotEmpty()) {
                    try {
                        val theme = PreferenceHelper.getStoredPackageName(context)
                        val resId = context.packageManager.getResourcesForApplication(theme)
                            .getIdentifier(cfg.themeIconName, "drawable", theme)
                        // getIdentifier returns 0 for a missing name, so no drawable is loaded.
                        if (resId > 0) {
                            return AppUtils.toBitmap(context, AppUtils.loadDrawable(context, cfg.themePackage, resId))
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.w("HomeIconLoader", "theme package gone: ${cfg.themePackage}")
                    }
                }
            }
            return null
        }

        /** The icon's own drawable: its glyph resource, else the built-in item icon. */
        @JvmStatic
        fun loadOwnDrawable(context: Activity, cfg: AppItem): Drawable? {
            // A glyph resource takes precedence over the built-in item icon.
            val glyph = cfg.glyphRes
            if (glyph != 0) {
                return context.getDrawable(glyph)
            }
            if (cfg.type == 7 && LauncherViewUtils.isLauncherKey(cfg.packageName)) {
                return LauncherViewUtils.createAdaptiveIcon(context, cfg.packageName)
            }
            return null
        }
    }
}
