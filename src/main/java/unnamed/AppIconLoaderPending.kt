/*
 * Builds home-screen icon bitmaps. loadList copies a batch of items and hands it to a
 * BackgroundTask4 on an executor, with a box size worked out from the grid's cell bounds. iconFor
 * builds one item's bitmap. A folder (type 4) becomes a collage of up to nine child icons, each
 * drawn by a recursive iconFor call. For TypeUrl index 0 the sources are tried in order: local
 * icon pack, cached icon, theme icons, live clock or calendar face, then the system icon. Indices
 * 2 to 6 go to loadFromRules. Along the way iconFor writes flags onto cfg (isCollage, applyShape,
 * hasSystemIcon, specialIcon, folderChildren). It shares LiveIcons' resolved packages under
 * LiveIcons.lock and its thread-local previewMode.
 */
package unnamed

// Members of AppIconLoader (AppIconLoader.kt) that stay out of the build (kept out in pom.xml), moved verbatim.
// AppIconLoader.kt has the masks (shapeIcon, dressIcon, loadMask), drawableToBitmap, the weather codes, themeIcon,
// loadOwnDrawable and (fourth pass, pendAU) scaleAndShadow, launcherAppsButton, loadFromRules and
// isLauncherIconAllowed; the library internals (attachSink, collectGuarded, marker, loadConsentForm, createMacIcon)
// are in the kept-out AppIconLoaderInternals.kt. Built classes under other names (for whoever brings these in):
// SettingsSection is ImageConfig, ImageLoader.currentSection ImageLoader.getActiveConfig; ThemedIconUtils.loadPackIcon
// is loadThemeDrawable; LiveIcons is ClockIconUtils (clockPackage, calendarPackage, resolvedAt lastUpdateTime,
// clockPackages CLOCK_PACKAGES, lock LOCK, previewMode THREAD_LOCAL, lastCalendarDay dateKey, today todayDateKey,
// createClockFace createClockIcon, resolvePackage, drawClockHands); CalendarIcons.dynamicIcon is
// GoogleCalendarIcon.getDrawable, SystemIcons.findActivityInfo Util.getActivityInfo; LazyFactory.findIconFile
// PackFiles.find; LocalThemeIconCache.getCachedIcon/loadXmlDrawable are loadIcon/loadDrawable.
// What stays here and why:
// - iconFor (both): ThemedIconUtils.loadPackIcon is loadThemeDrawable, which reads the installed theme's icon table
//   (AppDatabase.getThemeIcons, kept out in ThemedIconUtilsPending: a table AppDatabase lacks); and the folder
//   collage over getDesktopDao().getFolderItems/DesktopRow (the desktop's folder rows), AppItem.fromViewItem/
//   toViewItem, TypeUrl, LiveIcons.finishCalendarIcon, MainActivity.userProfiles/UserProfile, SystemIcons.toIconBitmap,
//   LargeIconLoader, TextMetrics, ErrorLog, TaggedDispatcherHelper.childKey are in no file.
// - loadList: its task is BackgroundTask4's mode 1 (the constructor BackgroundTask4(ArrayList, Activity, int, int,
//   IconCallback), kept out in BackgroundTask4Pending, pendAT's this round: LargeIconLoader.load and ItemInfo2's
//   large icon; IconCallback is ItemListUpdater by that file); DeviceUtils.spanCount and
//   LargeIconLoader.computeCellBounds are in no file.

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

abstract class AppIconLoaderPending {

    companion object {

        /** Loads the icons for [items] in the background, sized from the cell bounds of [dm]. */
        @JvmStatic
        fun loadList(
            context: Activity,
            items: List<*>,
            dm: DeviceUtils,
            listener: IconCallback,
        ) {
            // ArrayList(items) copies the list, so the background task keeps its own snapshot even
            // if the caller changes items later.
            val cfgs = ArrayList(items)
            val span = dm.spanCount
            val bounds = RectF()
            LargeIconLoader.computeCellBounds(dm, true, context, bounds)
            // Icon box is 70% of a third of 90% of the cell width, at least 8 px. For example, a
            // width of 300 gives 300 * 0.9 / 3 * 0.7 = 63. A width of 30 gives 6.3, which rounds
            // to 6 and is raised to 8.
            val box = max(8, Math.round(bounds.width() * 0.9f / 3.0f * 0.7f))
            // The task runs off the calling thread and gets the copied list, the span, the box
            // size and the listener.
            ExecutorUtils2.execute(BackgroundTask4(cfgs, context, span, box, listener))
        }

        /**
         * Convenience overload that fills in the section from ImageLoader.currentSection for this
         * context.
         */
        @JvmStatic
        fun iconFor(context: Activity, cfg: AppItem, iconSize: Int): Bitmap? =
            iconFor(context, cfg, iconSize, ImageLoader.currentSection(context))

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun iconFor(
            context: Activity,
            cfg: AppItem,
            iconSize: Int,
            section: SettingsSection,
        ): Bitmap? {
            // Cleared on every call so a reused cfg does not keep a stale value. It is set true
            // again only when a collage is actually returned.
            cfg.isCollage = false
            // Folder path. If it produces no collage, control falls through to the type dispatch
            // below with the same cfg.
            if (cfg.type == 4) {
                // Folders are drawn as a grid of up to nine child icons.
                val children = ArrayList<Any?>()
                val folder = cfg.folderId
                val screen = cfg.screenId
                // Any return@collage null inside this block, such as a failing DAO query, abandons
                // the collage without throwing.
                val collage: Bitmap? = run collage@{
                    // A collage needs a non-empty folder id and a positive iconSize; otherwise the
                    // block yields null.
                    if (folder != null && folder.isNotEmpty() && iconSize > 0) {
                        val records: List<*>? = try {
                            FileExplorerApp.getInstance().getDesktopDao().getFolderItems(screen, folder)
                        } catch (e: Exception) {
                            return@collage null
                        }
                        if (records != null && records.isNotEmpty()) {
                            val rows = ArrayList<DesktopRow>()
                            for (row in records as List<DesktopRow?>) {
                                // Only "AppIcon" rows count. Each one adds its key to children,
                                // even past nine, but only the first nine rows are drawn.
                                if (row != null && "AppIcon" == row.itemType) {
                                    children.add(
                                        TaggedDispatcherHelper.childKey(row.packageName, row.infoName, row.isCurrentUser)
                                    )
                                    if (rows.size < 9) {
                                        rows.add(row)
                                    }
                                }
                            }
                            if (rows.isNotEmpty()) {
                                // One to four children are laid out 2 by 2. Five to nine are laid
                                // out 3 by 3.
                                val cols = if (rows.size <= 4) 2 else 3
                                val side = iconSize.toFloat()
                                val inset = (if (cols == 2) 0.15f else 0.11f) * side
                                val gap = (if (cols == 2) 0.08f else 0.05f) * side
                                // For iconSize 120 with 2 columns: inset 18, gap 9.6, cell = (120
                                // - 36 - 9.6) / 2 = 37.2, so box 37. With 3 columns: inset 13.2,
                                // gap 6, cell = (120 - 26.4 - 12) / 3 = 27.2, so box 27.
                                val cell = (side - inset * 2.0f - (cols - 1) * gap) / cols
                                // Children are rendered at no less than 8 px even when the cell is
                                // smaller.
                                val box = max(8, Math.round(cell))
                                val subIcons = ArrayList<Bitmap?>(rows.size)
                                // Child icons are rendered in preview mode (fixed clock time).
                                LiveIcons.previewMode.set(true)
                                try {
                                    for (row in rows) {
                                        var sub: Bitmap? = null
                                        try {
                                            val item = AppUtils.toViewItem(row)
                                            val child = AppItem.fromViewItem(item)
                                            child.screenId = screen
                                            // Recursive call at the small box size. It goes
                                            // through the three-argument overload, so it uses the
                                            // current section rather than the section passed in
                                            // here.
                                            sub = iconFor(context, child, box)
                                        } catch (ignored: Exception) {
                                        }
                                        // If the recursive call failed or gave a recycled bitmap,
                                        // the app's plain application icon is scaled to box by
                                        // box. Any failure there leaves the slot null.
                                        if (sub == null || sub.isRecycled) {
                                            sub = null
                                            try {
                                                if (row.packageName != null) {
                                                    val full = AppUtils.toBitmap(
                                                        context,
                                                        context.packageManager.getApplicationIcon(row.packageName),
                                                    )
                                                    if (full != null) {
                                                        sub = Bitmap.createScaledBitmap(full, box, box, true)
                                                    }
                                                }
                                            } catch (ignored: Exception) {
                                            }
                                        }
                                        // Null entries are kept so each index still maps to its
                                        // grid cell. A missing child leaves an empty cell.
                                        subIcons.add(sub)
                                    }
                                } finally {
                                    LiveIcons.previewMode.remove()
                                }
                                // The bitmap is iconSize plus 3 dp on each axis. The panel and
                                // children occupy only the top-left iconSize square.
                                val total = AppUtils.dpToPx(3.0f, context) + iconSize
                                val result = Bitmap.createBitmap(total, total, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(result)
                                val density = context.resources.displayMetrics.density
                                // Draws the folder backdrop over the iconSize square, with a
                                // corner argument of 0.22 times the side.
                                WallpaperBorderPainter.drawPanel(
                                    context, canvas,
                                    RectF(0f, 0f, side, side),
                                    side * 0.22f, density,
                                )
                                val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                                val dst = RectF()
                                for (index in subIcons.indices) {
                                    val sub = subIcons[index]
                                    if (sub != null && !sub.isRecycled) {
                                        // Row-major placement. For example, index 4 with 3 columns
                                        // goes to column 1, row 1, at left = top = cell + gap +
                                        // inset.
                                        val column = index % cols
                                        val row = index / cols
                                        val step = cell + gap
                                        val left = column * step + inset
                                        val top = row * step + inset
                                        dst.set(left, top, left + cell, top + cell)
                                        LargeIconLoader.drawIconInto(canvas, sub, box, dst, paint)
                                        // Each child is recycled once copied into the collage.
                                        // They are not used again.
                                        sub.recycle()
                                    }
                                }
                                return@collage result
                            }
                        }
                    }
                    null
                }
                // The child list is stored whether or not a collage was drawn.
                cfg.folderChildren = children
                // A collage returns here directly, so it skips scaleAndShadow at the end and is
                // never reshaped.
                if (collage != null) {
                    cfg.applyShape = false
                    cfg.isCollage = true
                    return collage
                }
            }
            // Dispatch on the type's index. Index 0 is an app icon, 2 to 6 use the rule loader,
            // and any other index (including 1) yields null.
            val bitmap: Bitmap? = when (TypeUrl.indexOf(cfg.type)) {
                0 -> {
                    // Reset before the sources are tried, so flags from an earlier call do not
                    // survive.
                    cfg.hasSystemIcon = false
                    cfg.specialIcon = 0
                    run appIcon@{
                        // Icon from the locally applied icon pack.
                        if (cfg.useTheme && cfg.themePackage == null) {
                            val name = cfg.themeIconName
                            if (name != null && name.isNotEmpty()) {
                                // The applied pack id comes from the "theme_prefs" preferences.
                                // With no pack applied, this step is skipped.
                                val packId = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                                    .getString("applied_local_icon_pack_id", null)
                                val packIcon: Bitmap? = if (packId != null) {
                                    val file = LazyFactory.findIconFile(
                                        File(context.getExternalFilesDir("theme_packs"), packId), name
                                    )
                                    if (file != null && file.exists()) {
                                        // XML icon files go through loadXmlDrawable and are
                                        // converted to a bitmap; any other file is decoded
                                        // directly as an image.
                                        if (!file.name.lowercase(Locale.getDefault()).endsWith(".xml")) {
                                            BitmapFactory.decodeFile(file.absolutePath)
                                        } else {
                                            val drawable = LocalThemeIconCache.loadXmlDrawable(context, file)
                                            if (drawable != null) AppUtils.toBitmap(context, drawable) else null
                                        }
                                    } else {
                                        Log.w("HomeIconLoader", "local pack icon missing: $name")
                                        null
                                    }
                                } else {
                                    null
                                }
                                // A pack icon is used as drawn, so the shape mask is switched off.
                                if (packIcon != null) {
                                    cfg.applyShape = false
                                    return@appIcon packIcon
                                }
                            }
                        }
                        // Next source: the locally cached theme icon for this package and class,
                        // also used unshaped.
                        val cached = LocalThemeIconCache.getCachedIcon(context, cfg.packageName, cfg.className)
                        if (cached != null) {
                            cfg.applyShape = false
                            return@appIcon cached
                        }
                        // 1 = clock app, 2 = calendar app; the resolved packages are cached for 30 s.
                        val pkg = cfg.packageName
                        var special = 0
                        if (pkg != null && pkg.isNotEmpty()) {
                            val lock = LiveIcons.lock
                            // A resolvedAt of 0 means never resolved. Otherwise the cached clock
                            // and calendar packages stay valid for 30 s of elapsed realtime.
                            val fresh = synchronized(lock) {
                                LiveIcons.resolvedAt != 0L &&
                                    SystemClock.elapsedRealtime() - LiveIcons.resolvedAt < 30000L
                            }
                            if (!fresh) {
                                // The package manager is queried outside the lock. The lock is
                                // held only for the short reads and the final write of both
                                // packages and the timestamp.
                                val packageManager = context.packageManager
                                val clockPkg = LiveIcons.resolvePackage(
                                    packageManager,
                                    Intent("android.intent.action.SHOW_ALARMS"),
                                    LiveIcons.clockPackages,
                                )
                                val calendarPkg = LiveIcons.resolvePackage(
                                    packageManager,
                                    Intent.makeMainSelectorActivity(
                                        "android.intent.action.MAIN",
                                        "android.intent.category.APP_CALENDAR",
                                    ),
                                    LiveIcons.calendarPackages,
                                )
                                synchronized(lock) {
                                    LiveIcons.clockPackage = clockPkg
                                    LiveIcons.calendarPackage = calendarPkg
                                    LiveIcons.resolvedAt = SystemClock.elapsedRealtime()
                                }
                            }
                            // The clock package is checked before the calendar package, so a
                            // package matching both counts as the clock.
                            special = synchronized(lock) {
                                if (pkg == LiveIcons.clockPackage) {
                                    1
                                } else if (pkg == LiveIcons.calendarPackage) {
                                    2
                                } else {
                                    0
                                }
                            }
                        }
                        // Live icons stay unless a foreign theme package is applied.
                        val keepLiveIcon = if (special != 0) {
                            // A null, empty or own-package theme counts as no foreign theme, so
                            // the live icon is kept.
                            val theme = PreferenceReader.getThemePackage(context)
                            theme == null || theme.isEmpty() || theme == context.packageName
                        } else {
                            false
                        }
                        // Themed items first try themeIcon, then the pack icon from
                        // ThemedIconUtils. If both give null, the live face or system icon is used
                        // instead.
                        if (cfg.useTheme && !keepLiveIcon) {
                            var themed = themeIcon(context, cfg)
                            if (themed == null) {
                                themed = ThemedIconUtils.loadPackIcon(context, cfg.packageName, cfg.className)
                            }
                            if (themed != null) {
                                return@appIcon themed
                            }
                        }
                        if (special != 0) {
                            cfg.specialIcon = special
                            cfg.applyShape = false
                            // Live faces are drawn at no less than 48 px.
                            val size = max(48, iconSize)
                            if (special == 2) {
                                // Records the day this calendar face was drawn, taken from
                                // LiveIcons.today().
                                LiveIcons.lastCalendarDay = LiveIcons.today()
                                val side = max(48, size)
                                val plate = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(plate)
                                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                                paint.color = -1
                                val f = side.toFloat()
                                canvas.drawRect(0f, 0f, f, f, paint)
                                val now = Calendar.getInstance()
                                val locale = Locale.getDefault()
                                var weekday = SimpleDateFormat("EEE", locale).format(now.time)
                                // Weekday abbreviations that end in a dot are passed through
                                // Logger2.dropChars before drawing.
                                if (weekday.endsWith(".")) {
                                    weekday = Logger2.dropChars(weekday, 1, 0)
                                }
                                val day = now.get(Calendar.DAY_OF_MONTH).toString()
                                val weekdayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                                weekdayPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                                weekdayPaint.color = -1750979
                                val align = Paint.Align.CENTER
                                weekdayPaint.textAlign = align
                                // Weekday text starts at 17% of the side and is shrunk to fit 74%
                                // of it. For example, side 100 gives size 17; if the text measures
                                // 92, the size becomes 17 * 74 / 92 ≈ 13.7.
                                weekdayPaint.textSize = 0.17f * f
                                val maxWidth = 0.74f * f
                                if (weekdayPaint.measureText(weekday) > maxWidth) {
                                    weekdayPaint.textSize =
                                        weekdayPaint.textSize * maxWidth / weekdayPaint.measureText(weekday)
                                }
                                val center = f / 2.0f
                                // The weekday baseline sits at 30% of the height. The day number
                                // is centred around 62% of the height through
                                // TextMetrics.centerBaseline.
                                canvas.drawText(weekday, center, 0.3f * f, weekdayPaint)
                                val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                                dayPaint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                                dayPaint.color = -14737629
                                dayPaint.textAlign = align
                                dayPaint.textSize = 0.5f * f
                                val fontMetrics = dayPaint.fontMetrics
                                canvas.drawText(
                                    day, center,
                                    TextMetrics.centerBaseline(fontMetrics.ascent, fontMetrics.descent, 2.0f, f * 0.62f),
                                    dayPaint,
                                )
                                // The finished calendar plate is returned after
                                // LiveIcons.finishCalendarIcon processes it.
                                return@appIcon LiveIcons.finishCalendarIcon(context, plate, side)
                            }
                            val face = LiveIcons.createClockFace(context, size)
                            val canvas = Canvas(face)
                            val center = face.width / 2.0f
                            val now = Calendar.getInstance()
                            // In preview mode, set while a folder collage is drawn, the clock
                            // shows a fixed 10:10:35. Calendar.HOUR is the 12-hour field.
                            if (LiveIcons.previewMode.get() == true) {
                                now.set(Calendar.HOUR, 10)
                                now.set(Calendar.MINUTE, 10)
                                now.set(Calendar.SECOND, 35)
                            }
                            // The hands are centred on the face, with a length argument of 40% of
                            // its width.
                            LiveIcons.drawClockHands(canvas, center, center, face.width * 0.4f, now, Paint(Paint.ANTI_ALIAS_FLAG))
                            return@appIcon face
                        }
                        // The shape mask is turned on when any theme is in use. Otherwise
                        // applyShape keeps the value cfg had on entry.
                        if (cfg.useTheme || PreferenceReader.getThemePackage(context) != null ||
                            LocalThemeIconCache.getAppliedPackId(context) != null
                        ) {
                            cfg.applyShape = true
                        }
                        val item = cfg.toViewItem()
                        var systemIcon: Bitmap? = null
                        // Apps of another user profile get their badged icon through LauncherApps,
                        // from the first activity listed for the package in that profile.
                        if (!item.isCurrentUser) {
                            val launcherApps = context.getSystemService("launcherapps") as LauncherApps?
                            if (launcherApps != null) {
                                // This path requires context to be a MainActivity. An unknown
                                // userId gives no profile and so no system icon.
                                val profile = (context as MainActivity).userProfiles.get(item.userId) as UserProfile?
                                val activity = profile?.let {
                                    launcherApps.getActivityList(item.pkg, it.userHandle()).firstOrNull()
                                }
                                if (activity != null) {
                                    systemIcon = SystemIcons.toIconBitmap(
                                        context,
                                        activity.getBadgedIcon(0),
                                        35,
                                    )
                                }
                            }
                        } else {
                            val infoName = item.infoName
                            // The Google Calendar app's icon comes from CalendarIcons.dynamicIcon,
                            // not from the package manager.
                            if ("com.google.android.calendar" == item.pkg) {
                                systemIcon = SystemIcons.toIconBitmap(
                                    context,
                                    CalendarIcons.dynamicIcon(context, "com.google.android.calendar", infoName),
                                    35,
                                )
                            } else {
                                try {
                                    // The named activity's own icon is preferred. If the activity
                                    // is not found, or no activity is named, the application icon
                                    // is used.
                                    systemIcon = if (infoName != null) {
                                        val info = SystemIcons.findActivityInfo(context, item.pkg, infoName)
                                        if (info != null) {
                                            AppUtils.toBitmap(context, info.loadIcon(context.packageManager))
                                        } else {
                                            AppUtils.toBitmap(context, context.packageManager.getApplicationIcon(item.pkg))
                                        }
                                    } else {
                                        AppUtils.toBitmap(context, context.packageManager.getApplicationIcon(item.pkg))
                                    }
                                } catch (e: PackageManager.NameNotFoundException) {
                                    // Fall back to a bundled drawable of the same name.
                                    systemIcon = null
                                    // Fallback is a bundled drawable named by resIdName. If it
                                    // loads, the original exception is logged as a warning. If the
                                    // lookup or the warning throws, that exception is logged as an
                                    // error. getIdentifier returns 0 for an unknown name, and
                                    // getDrawable(0) then throws, taking the error path.
                                    var failure: Exception? = null
                                    try {
                                        systemIcon = AppUtils.toBitmap(
                                            context,
                                            context.getDrawable(
                                                context.resources.getIdentifier(
                                                    item.resIdName, "drawable", context.packageName
                                                )
                                            ),
                                        )
                                    } catch (e2: Exception) {
                                        failure = e2
                                    }
                                    if (failure == null) {
                                        try {
                                            ErrorLog.warn("Util", e)
                                        } catch (e2: Exception) {
                                            failure = e2
                                        }
                                    }
                                    if (failure != null) {
                                        ErrorLog.error("Util", failure)
                                    }
                                }
                            }
                        }
                        // Records whether any system icon was found, even if the legacy wrap below
                        // replaces it.
                        cfg.hasSystemIcon = systemIcon != null
                        // The legacy wrap applies only to unshaped launcher apps with a package
                        // name.
                        if (systemIcon != null && !cfg.applyShape) {
                            val packageName = cfg.packageName
                            val className = cfg.className
                            if (cfg.isLauncherApp && packageName != null && packageName.isNotEmpty()) {
                                // Only non-adaptive (legacy) icons get the legacy wrap.
                                val legacy = try {
                                    var drawable: Drawable? = null
                                    if (className != null && className.isNotEmpty()) {
                                        val info = SystemIcons.findActivityInfo(context, packageName, className)
                                        if (info != null) {
                                            drawable = info.loadIcon(context.packageManager)
                                        }
                                    }
                                    if (drawable == null) {
                                        drawable = context.packageManager.getApplicationIcon(packageName)
                                    }
                                    // Legacy means the loaded drawable is not an
                                    // AdaptiveIconDrawable. Any failure while loading counts as
                                    // not legacy.
                                    drawable != null && drawable !is AdaptiveIconDrawable
                                } catch (e: Exception) {
                                    false
                                }
                                if (legacy) {
                                    // The wrap is sized to the system icon's width. A null wrap
                                    // falls back to the plain system icon.
                                    val wrapped = ThemedIconUtils.wrapLegacyIcon(systemIcon.width, systemIcon)
                                    if (wrapped != null) {
                                        return@appIcon wrapped
                                    }
                                }
                            }
                        }
                        systemIcon
                    }
                }
                // Rule-based types use the section passed in, not the current one.
                2, 3, 4, 5, 6 -> loadFromRules(context, cfg, section)
                else -> null
            }
            // Every non-collage result goes through scaleAndShadow. A null or recycled bitmap
            // gives null.
            if (bitmap != null && !bitmap.isRecycled) {
                return scaleAndShadow(context, bitmap, cfg, iconSize, section)
            }
            return null
        }
    }
}
