/*
 * Builds the bitmaps shown for desktop icons by picking a source image and then post-processing
 * it. loadFromRules and launcherAppsButton choose the source: the local icon cache, a theme
 * package drawable, a bundled tile or glyph, or a named resource. Along the way they record on the
 * AppItem whether the result should be shaped and which glyph to reuse. scaleAndShadow then clips
 * or dresses that bitmap with the activity's background, mask and overlay, and finishes with an
 * overlay wrap or a plain shadow. dressIcon and shapeIcon share one lazily decoded default mask
 * held in maskBitmap and loaded through the synchronized loadMask; the weather helpers are
 * independent code lookups.
 */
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
            // Example: code 61 gives "light rain". Any code not listed, such as 4, falls through
            // to "unknown".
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
            // Returns null without drawing when the size is not positive or either input bitmap is
            // already recycled, because drawing a recycled bitmap throws.
            if (size > 0 && !icon.isRecycled && !background.isRecycled) {
                try {
                    val config = Bitmap.Config.ARGB_8888
                    val result = Bitmap.createBitmap(size, size, config)
                    val canvas = Canvas(result)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                    val rect = Rect(0, 0, size, size)
                    canvas.drawBitmap(background, null, rect, paint)
                    // The negated comparison sends zero, negative and NaN factors to the 0.76
                    // default. Example: size 100 with factor 0 gives inner = round(76) = 76.
                    // max(1, …) keeps the inner bitmap at least 1×1 for tiny sizes.
                    val inner = max(1, Math.round(size * (if (!(sizeFactor > 0f)) 0.76f else sizeFactor)))
                    var shape = mask
                    // A missing or recycled mask falls back to the shared default from loadMask,
                    // which may itself be null; in that case the icon is drawn unclipped.
                    if (shape == null || shape.isRecycled) {
                        shape = loadMask(context)
                    }
                    // The icon is masked on its own inner canvas so that DST_IN cuts only the icon
                    // and leaves the already drawn background untouched.
                    val innerBitmap = Bitmap.createBitmap(inner, inner, config)
                    val innerCanvas = Canvas(innerBitmap)
                    val innerRect = Rect(0, 0, inner, inner)
                    innerCanvas.drawBitmap(icon, null, innerRect, paint)
                    if (shape != null && !shape.isRecycled) {
                        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                        // DST_IN keeps the icon's pixels only where the mask is opaque, scaling
                        // them by the mask's alpha.
                        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                        innerCanvas.drawBitmap(shape, null, innerRect, maskPaint)
                    }
                    // Centres the inner square. Example: (100 − 76) / 2 = 12, so the icon sits at
                    // (12, 12). Integer division drops half a pixel when the difference is odd.
                    val offset = ((size - inner) / 2).toFloat()
                    canvas.drawBitmap(innerBitmap, offset, offset, paint)
                    // The intermediate bitmap is recycled once it has been copied onto the result,
                    // since nothing else holds it.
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
            // Several WMO codes share one icon code. Example: 53 and 81 both map to "09", so 81 at
            // night gives "09n". Unknown codes reuse the overcast value "04".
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
            return icon + if (isDay) "d" else "n"
        }

        /**
         * Decodes the bundled mask once and keeps it in maskBitmap. Synchronizing on the companion
         * stops two threads from decoding it at the same time. A recycled cached mask is decoded
         * again, and a failed decode, including out of memory, leaves null so the next call
         * retries.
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
            // Resolves the mask before the guard so that a missing or recycled caller mask uses
            // the default. Unlike dressIcon, no mask at all means null rather than an unclipped
            // icon.
            var shape = mask
            if (shape == null || shape.isRecycled) {
                shape = loadMask(context)
            }
            if (size > 0 && !icon.isRecycled && shape != null && !shape.isRecycled) {
                try {
                    val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(result)
                    val rect = Rect(0, 0, size, size)
                    // The icon is stretched to fill the whole square first; the mask drawn with
                    // DST_IN then cuts away everything outside its shape.
                    canvas.drawBitmap(icon, null, rect, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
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

        /**
         * Converts a drawable to a bitmap of the requested size.
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable, bitmapWidth: Int, bitmapHeight: Int): Bitmap? {
            if (drawable is BitmapDrawable) {
                if (drawable.bitmap != null) {
                    // When the size already matches, the drawable's own bitmap instance is
                    // returned, so the caller shares it with the drawable rather than owning a
                    // copy.
                    if (bitmapWidth == drawable.bitmap.width && bitmapHeight == drawable.bitmap.height) {
                        return drawable.bitmap
                    }
                    return Bitmap.createScaledBitmap(drawable.bitmap, bitmapWidth, bitmapHeight, true)
                }
                ThrowHelper.throwIllegalArgument("bitmap is null")
                return null
            }
            // Other drawables are drawn into a fresh bitmap. Their bounds are saved first and
            // restored after drawing, so a drawable that is also shown elsewhere keeps its layout.
            val bounds = drawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        /** Icon from the applied theme package, looked up by [AppItem.themeIconName]. */
        @JvmStatic
        fun themeIcon(context: Activity, cfg: AppItem): Bitmap? {
            // Both the icon name and a non-empty theme package are required. The name is resolved
            // as a drawable inside the theme package's own resources.
            if (cfg.themeIconName != null) {
                val themePackage = cfg.themePackage
                if (themePackage != null && themePackage.isNotEmpty()) {
                    try {
                        val theme = themePackage
                        val resId = context.packageManager.getResourcesForApplication(theme)
                            .getIdentifier(cfg.themeIconName, "drawable", theme)
                        // getIdentifier returns 0 for an unknown name, so only a positive id is
                        // loaded. An uninstalled theme package is logged and treated as no themed
                        // icon.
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
            // A non-zero glyphRes, which loadFromRules sets to a bundled tile, takes precedence.
            // Otherwise only type-7 items whose package name is a launcher key get an adaptive
            // icon; all others yield null.
            val glyph = cfg.glyphRes
            if (glyph != 0) {
                return context.getDrawable(glyph)
            }
            if (cfg.type == 7 && LauncherViewUtils.isLauncherKey(cfg.packageName)) {
                return LauncherViewUtils.createAdaptiveIcon(context, cfg.packageName)
            }
            return null
        }

        /**
         * Applies the icon shape when [AppItem.applyShape] is set, scales to [iconSize]
         * and adds the overlay wrap or the plain shadow.
         */
        @JvmStatic
        fun scaleAndShadow(
            context: Activity,
            icon: Bitmap,
            cfg: AppItem,
            iconSize: Int,
            section: ImageConfig,
        ): Bitmap? {
            // The cast yields null when the caller is not a MainActivity; the background, mask and
            // overlay then come out as null.
            val mainActivity = context as? MainActivity
            var overlay: OverlaySource? = null
            var shaped: Bitmap? = null
            // Shaping runs only when the loaders flagged the item with applyShape; otherwise the
            // icon goes straight to scaling.
            if (cfg.applyShape) {
                val background = mainActivity?.iconBackground
                if (PreferenceHelper.isUseThemeIconBackground(context) && background != null && !background.isRecycled) {
                    // With the theme background in use, the candidates are tried in order until
                    // one is non-null. First comes the app's own icon, for type-1 items that have
                    // a system icon. Next is the item's own drawable as an adaptive icon. After
                    // that comes the icon clipped to the background, but only outside glyph style.
                    // Last, the icon is dressed with the activity's mask and overlay.
                    if (cfg.type == 1 && cfg.hasSystemIcon) {
                        shaped = ThemedIconUtils.extractIconFromApp(
                            context, background, iconSize,
                            cfg.packageName, cfg.className, cfg.isLauncherApp,
                        )
                    }
                    val drawable = if (shaped == null) loadOwnDrawable(context, cfg) else null
                    if (drawable != null) {
                        shaped = ThemedIconUtils.adaptiveIconBitmap(iconSize, context, background, drawable)
                    }
                    if (shaped == null && !section.isGlyphStyle()) {
                        shaped = shapeIcon(context, icon, background, iconSize)
                    }
                    if (shaped == null) {
                        val main = mainActivity!!
                        val params = main.launcherParam
                        shaped = dressIcon(
                            context, icon, background, main.iconMask, main.iconOverlay,
                            if (params != null) params.icon_size_factor else 0f, iconSize,
                        )
                    }
                } else {
                    // Without the theme background, the background bitmap itself serves as the
                    // mask. When it is absent or recycled the activity's iconMask is used, and
                    // shapeIcon falls back further to the default mask.
                    var mask = background
                    if (mask == null || mask.isRecycled) {
                        mask = mainActivity?.iconMask
                    }
                    shaped = shapeIcon(context, icon, mask, iconSize)
                }
            }
            // An unshaped or failed icon is scaled to iconSize instead. If scaling throws, the
            // original bitmap is returned at its own size, skipping both the wrap and the shadow.
            val selected: Bitmap = shaped ?: try {
                Bitmap.createScaledBitmap(icon, iconSize, iconSize, true)
            } catch (e: Exception) {
                Logger2.logError(e, StringBuilder("could not scale icon: "), "HomeIconLoader")
                return icon
            }
            // The overlay wrap is skipped in glyph style and for type-4 items that have folder
            // children; those go directly to the plain shadow below.
            if (!section.isGlyphStyle() &&
                (cfg.type != 4 || cfg.folderChildren == null || cfg.folderChildren.isEmpty())
            ) {
                // The overlay source is the app's component for type-1 system icons. Otherwise it
                // is the glyph resource, or else the own drawable. When neither exists, overlay
                // stays null and basicWrap receives no source.
                val drawable = if (cfg.type == 1 && cfg.hasSystemIcon) null else loadOwnDrawable(context, cfg)
                if (cfg.type == 1 && cfg.hasSystemIcon) {
                    overlay = OverlaySource(cfg.packageName, cfg.className, cfg.isLauncherApp, null, 0)
                } else {
                    val glyph = cfg.glyphRes
                    if (glyph != 0) {
                        overlay = OverlaySource(null, null, true, null, glyph)
                    } else if (drawable != null) {
                        overlay = OverlaySource(null, null, true, drawable, 0)
                    }
                }
                val wrapped = ShadowHelper.basicWrap(context, selected, overlay, section)
                if (wrapped != null) {
                    // A successful wrap gets the section's effects and returns here, so wrapped
                    // icons never also get the plain shadow.
                    return BitmapCache.applyEffects(context, wrapped, section)
                }
            }
            // A failing shadow pass is logged and the scaled icon is returned without a shadow.
            return try {
                IconShadowPainter.getInstance(context).addShadow(selected)
            } catch (e: Exception) {
                Log.w("HomeIconLoader", "shadow pass failed: ${e.message}")
                selected
            }
        }

        /** App drawer button: cached icon, then the theme package's drawable, then the bundled one. */
        @JvmStatic
        fun launcherAppsButton(context: Activity, iconSize: Int): Bitmap? {
            // A throwaway type-7 item describes the drawer button so that scaleAndShadow and
            // loadOwnDrawable treat it as a built-in launcher item.
            val cfg = AppItem()
            cfg.type = 7
            cfg.packageName = "launcher_apps_button"
            var icon = LocalThemeIconCache.loadIcon(context, "launcher_apps_button", null)
            if (icon == null) {
                // The labelled run block lets the loop return the first drawable found straight
                // out of the lookup, leaving null when none matches.
                icon = run lookup@{
                    val keys = appDrawerKeys
                    val theme = PreferenceHelper.getStoredPackageName(context)
                    // The stored theme is skipped when it is empty or is this app's own package,
                    // so the bundled icon is used instead.
                    if (theme != null && theme.isNotEmpty() && theme != context.packageName) {
                        try {
                            val resources = context.packageManager.getResourcesForApplication(theme)
                            // Tries both names in appDrawerKeys order, "app_drawer" before
                            // "all_apps"; the first positive id wins.
                            for (index in 0 until 2) {
                                val resId = resources.getIdentifier(keys[index], "drawable", theme)
                                if (resId > 0) {
                                    return@lookup AppUtils.toBitmap(context, AppUtils.loadDrawable(context, theme, resId))
                                }
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            Log.w("HomeIconLoader", "theme package gone: $theme")
                        }
                    }
                    null
                }
            }
            // Only the bundled fallback is shaped. Cached and theme icons keep their own look.
            cfg.applyShape = icon == null
            // The bundled vector is rendered directly at iconSize. With a non-positive size
            // nothing is rendered and the method returns null.
            if (icon == null && iconSize > 0) {
                val drawable = context.getDrawable(R.drawable.mi_dock_apps)
                if (drawable != null) {
                    icon = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
                    drawable.setBounds(0, 0, iconSize, iconSize)
                    drawable.draw(Canvas(icon))
                }
            }
            return if (icon != null && !icon.isRecycled) {
                scaleAndShadow(context, icon, cfg, iconSize, ImageLoader.getActiveConfig(context))
            } else {
                null
            }
        }

        /** Icons of built-in items, folders and bundled tiles. */
        @JvmStatic
        fun loadFromRules(context: Activity, cfg: AppItem, section: ImageConfig): Bitmap? {
            // Clears any glyph left from an earlier load, so loadOwnDrawable sees one only if this
            // call sets it again.
            cfg.glyphRes = 0
            if (cfg.type == 7 && LauncherViewUtils.isLauncherKey(cfg.packageName)) {
                // Launcher-key items are drawn in one of two ways. In glyph style the key resolves
                // to an icon spec whose entries 1 and 2 build a tinted icon at 0.6. Otherwise an
                // adaptive icon is built. Neither path consults the cache or the theme.
                val glyphOnly = isLauncherIconAllowed(context, section)
                val key = cfg.packageName
                val drawable: Drawable? = if (glyphOnly) {
                    val spec = LauncherViewUtils.resolveIconInfo(context, key)
                    if (spec == null) {
                        null
                    } else {
                        // ORing with -0x1000000 sets every bit of the top byte of spec[2] before
                        // it is passed on.
                        LauncherViewUtils.createTintedIcon(context, spec[1], spec[2] or -0x1000000, 0.6f)
                    }
                } else {
                    LauncherViewUtils.createAdaptiveIcon(context, key)
                }
                var bitmap: Bitmap? = null
                if (drawable != null) {
                    bitmap = AppUtils.toBitmap(context, drawable)
                }
                if (bitmap != null) {
                    // applyShape is only updated when a bitmap exists. A null result leaves the
                    // flag as the caller set it.
                    cfg.applyShape = glyphOnly || ThemedIconUtils.isThemingEnabled(context)
                }
                return bitmap
            }
            // Every type-4 item shares one cache key, so a single cached folder icon covers all
            // folders.
            val cacheKey = if (cfg.type == 4) "computer.desktop.newfolder" else cfg.packageName
            // Bundled tiles: [full-colour tile, glyph].
            val tiles: IntArray? = if (cfg.type == 7) {
                val resName = cfg.iconResName
                // The recycle bin switches to its full tiles when its resource name contains
                // "filled". Example: "computer.recycle.bin" with a resource name containing
                // "filled" selects the "#full" pair.
                val key = if ("computer.recycle.bin" == cfg.packageName && resName != null && resName.contains("filled")) {
                    "computer.recycle.bin#full"
                } else {
                    cfg.packageName
                }
                when (key) {
                    "launcher_app_hidden" -> intArrayOf(R.drawable.home_ai_hidden_apps, R.drawable.home_glyph_hidden_apps)
                    "computer.recycle.bin" -> intArrayOf(R.drawable.home_ai_recycle_bin, R.drawable.home_glyph_recycle_bin)
                    "launcher_app_locked" -> intArrayOf(R.drawable.home_ai_locked_apps, R.drawable.home_glyph_locked_apps)
                    "launcher_apps_games" -> intArrayOf(R.drawable.home_ai_apps_games, R.drawable.home_glyph_apps_games)
                    "computer.recycle.bin#full" ->
                        intArrayOf(R.drawable.home_ai_recycle_bin_full, R.drawable.home_glyph_recycle_bin_full)
                    "computer.remove_ads" -> intArrayOf(R.drawable.home_ai_go_pro, R.drawable.home_glyph_go_pro)
                    "launcher_wallpaper" -> intArrayOf(R.drawable.home_ai_wallpaper, R.drawable.home_glyph_wallpaper)
                    "launcher_customise" -> intArrayOf(R.drawable.home_ai_customise, R.drawable.home_glyph_customise)
                    "launcher_widget_setting" -> intArrayOf(R.drawable.home_ai_settings, R.drawable.home_glyph_settings)
                    "computer.theme" -> intArrayOf(R.drawable.home_ai_theme, R.drawable.home_glyph_theme)
                    "launcher_spin_wheel" -> intArrayOf(R.drawable.home_ai_spin_wheel, R.drawable.home_glyph_spin_wheel)
                    "launcher_flash" -> intArrayOf(R.drawable.home_ai_flash, R.drawable.home_glyph_flash)
                    "launcher_games" -> intArrayOf(R.drawable.home_ai_games, R.drawable.home_glyph_games)
                    "launcher_tools" -> intArrayOf(R.drawable.home_ai_tools, R.drawable.home_glyph_tools)
                    "launcher_booster" -> intArrayOf(R.drawable.home_ai_booster, R.drawable.home_glyph_booster)
                    "launcher_daily_checkin" ->
                        intArrayOf(R.drawable.home_ai_daily_checkin, R.drawable.home_glyph_daily_checkin)
                    else -> null
                }
            } else {
                null
            }
            // A cached icon wins over every other source and is marked not to be shaped, since it
            // is used as it was stored.
            val cached = LocalThemeIconCache.loadIcon(context, cacheKey, null)
            if (cached != null) {
                cfg.applyShape = false
                return cached
            }
            // The theme lookup runs for items without a bundled tile. For items with a tile, it
            // runs only when the theme package is not this app. That way the app's own package
            // never replaces its bundled tiles through themeIcon.
            if (cfg.useTheme && (tiles == null || context.packageName != cfg.themePackage)) {
                val themed = themeIcon(context, cfg)
                if (themed != null) {
                    return themed
                }
            }
            if (tiles != null) {
                var tile: Bitmap?
                try {
                    val glyphOnly = isLauncherIconAllowed(context, section)
                    // Glyph style loads the glyph entry and otherwise the full-colour tile.
                    // Example: the recycle bin in glyph style loads home_glyph_recycle_bin.
                    val drawable = context.getDrawable(if (glyphOnly) tiles[1] else tiles[0])
                    tile = if (drawable != null) AppUtils.toBitmap(context, drawable) else null
                    if (tile != null) {
                        // glyphRes always records the full-colour tile, even when the glyph was
                        // drawn, so loadOwnDrawable later supplies the full tile to the adaptive
                        // path and the overlay.
                        cfg.glyphRes = tiles[0]
                        cfg.applyShape = glyphOnly || ThemedIconUtils.isThemingEnabled(context)
                    }
                } catch (e: Exception) {
                    Log.w("HomeIconLoader", "own tile failed for ${cfg.packageName}: ${e.message}")
                    tile = null
                }
                if (tile != null) {
                    return tile
                }
            }
            val resName = cfg.iconResName
            var bitmap: Bitmap? = null
            // Last resort: the item's resource name is resolved as a drawable in this app's own
            // package. An empty or unknown name leaves null.
            if (resName != null && resName.isNotEmpty()) {
                val resId = context.resources.getIdentifier(resName, "drawable", context.packageName)
                if (resId != 0) {
                    val drawable = context.getDrawable(resId)
                    if (drawable != null) {
                        bitmap = AppUtils.toBitmap(context, drawable)
                    }
                }
            }
            return bitmap
        }

        /** Whether built-in items are drawn as glyphs on the icon background. */
        @JvmStatic
        fun isLauncherIconAllowed(context: Activity, section: ImageConfig): Boolean {
            // All five conditions must hold: theming enabled, the theme background preferred, a
            // live background on a MainActivity, glyph style, and themed icons not suppressed.
            val mainActivity = context as? MainActivity
            val background = mainActivity?.iconBackground
            return ThemedIconUtils.isThemingEnabled(context) &&
                PreferenceHelper.isUseThemeIconBackground(context) &&
                background != null && !background.isRecycled &&
                section.isGlyphStyle() &&
                !ThemedIconUtils.isThemedIconsSuppressed(context)
        }
    }
}
