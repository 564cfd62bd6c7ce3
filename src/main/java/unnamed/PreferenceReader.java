package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PreferenceReader {
    public static volatile WallpaperStore cachedWallpaperStore = null;
    public static volatile int cachedIconValue = Integer.MIN_VALUE;
    public static final Dispatcher lock = new Dispatcher((byte) 1);

    public static String getMaterialNote(Context context, String widgetId, String pageNo) {
        String key = "material_notes_widget_append_widget_id_append_page_no".replace("append_widget_id", widgetId).replace("append_page_no", pageNo);
        return AppPreferences.get(context.getApplicationContext()).getString(key, "");
    }

    public static void setThemeFolderName(AppListContext appListContext, String themeFolder) {
        SharedPreferences.Editor editor = AppPreferences.get(appListContext.getApplicationContext()).edit();
        editor.putString("theme_folder_name", themeFolder);
        editor.apply();
    }

    public static boolean isMotionEffectEnabled(AppListContext appListContext) {
        return AppPreferences.get(appListContext.getApplicationContext()).getBoolean("isMotionEffectEnabled", false);
    }

    public static void setUseThemeIconBackground(MainActivity mainActivity, boolean z) {
        AppPreferences.get(mainActivity.getApplicationContext()).edit().putBoolean("use_theme_icon_background", z).apply();
    }

    public static String getNotesWidgetText(Context context, String pageNo) {
        String key = "notes_widget_append_page_no".replace("append_page_no", pageNo);
        return AppPreferences.get(context.getApplicationContext()).getString(key, "");
    }

    public static void setVideoWallpaper(Context context, String videoUrl, boolean isActive) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putBoolean("is_video_active", isActive);
        if (isActive) {
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("is_3d_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
            DepthWallpaper.refresh(context);
        }
        editor.putString("video_wallpaper_url", videoUrl);
        editor.apply();
    }

    public static int getPageCount(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getInt("page_count", 1);
    }

    public static void clearWidgetBackPath(ThemeDetailActivity themeDetailActivity) {
        if (themeDetailActivity == null) {
            return;
        }
        themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_back_path", null).apply();
    }

    public static String getPackageNameSetting(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PACKAGE_NAME", null);
    }

    public static void setWidgetBg1(ThemeDetailActivity themeDetailActivity, String widgetBg) {
        if (themeDetailActivity == null) {
            return;
        }
        themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_bg1", widgetBg).apply();
    }

    public static boolean isRefreshGrid(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getBoolean("refresh_grid", false);
    }

    public static void setWidgetBg2(ThemeDetailActivity themeDetailActivity, String widgetBg) {
        if (themeDetailActivity == null) {
            return;
        }
        themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_bg2", widgetBg).apply();
    }

    public static int getRewardUnlockProgressCount(Context context, String unlockId, String progressId) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        if (prefs == null || progressId == null || !progressId.equals(prefs.getString("reward_unlock_progress_id_" + unlockId, ""))) {
            return 0;
        }
        return prefs.getInt("reward_unlock_progress_count_" + unlockId, 0);
    }

    public static void setWidgetEmpty(ThemeDetailActivity themeDetailActivity, String widgetEmpty) {
        if (themeDetailActivity == null) {
            return;
        }
        themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_empty", widgetEmpty).apply();
    }

    public static boolean isShowHiddenApp(Activity activity) {
        Context applicationContext = activity.getApplicationContext();
        SharedPreferences prefs = AppPreferences.get(applicationContext);
        boolean showHidden = prefs.getBoolean("isShowHiddenApp", false);
        return showHidden;
    }

    public static void setWidgetFill(ThemeDetailActivity themeDetailActivity, String widgetFill) {
        if (themeDetailActivity == null) {
            return;
        }
        themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_fill", widgetFill).apply();
    }

    public static boolean isShowHomeLabels(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getBoolean("showHomeLabels", true);
    }

    public static void setWidgetTextColor(ThemeDetailActivity themeDetailActivity, String widgetTextColor) {
        if (themeDetailActivity == null) {
            return;
        }
        themeDetailActivity.getSharedPreferences("theme_prefs", 0).edit().putString("widget_text_color", widgetTextColor).apply();
    }

    public static boolean isShowHomeSearchBar(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getBoolean("showHomeSearchBar", true);
    }

    // Key suffix that depends on whether the smallest screen side is at least 600dp
    public static String getDeviceSuffix(Context context, boolean z) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        boolean isTablet = (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density) >= 600.0f;
        return isTablet != z ? "_wide" : "_narrow";
    }

    public static boolean isUseThemeIconBackground(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getBoolean("use_theme_icon_background", false);
    }

    public static String getWeatherUnit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("weather_unit", "C");
    }

    public static String getWidgetBg1(Context context) {
        return (context == null) ? null : context.getSharedPreferences("theme_prefs", 0).getString("widget_bg1", null);
    }

    public static String getWidgetEmpty(Context context) {
        return (context == null) ? null : context.getSharedPreferences("theme_prefs", 0).getString("widget_empty", null);
    }

    public static String getWidgetFill(Context context) {
        return (context == null) ? null : context.getSharedPreferences("theme_prefs", 0).getString("widget_fill", null);
    }

    public static String getWidgetTextColor(Context context) {
        return (context == null) ? null : context.getSharedPreferences("theme_prefs", 0).getString("widget_text_color", null);
    }

    public static boolean is3dActive(Activity activity) {
        return AppPreferences.get(activity.getApplicationContext()).getBoolean("is_3d_active", false);
    }

    public static boolean isCheckinUnlockAvailable(ThemeDetailActivity themeDetailActivity) {
        SharedPreferences prefs = AppPreferences.get(themeDetailActivity.getApplicationContext());
        boolean available = false;
        if (prefs != null) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            long todayMidnight = calendar.getTimeInMillis();
            long savedMidnight = prefs.getLong("checkin_theme_unlock_midnight", 0L);
            boolean usedToday = prefs.getBoolean("checkin_theme_unlock_used", false);
            if (savedMidnight == todayMidnight && !usedToday) {
                available = true;
            }
        }
        return available;
    }

    public static boolean isLockHomeLayout(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getBoolean("lockHomeLayout", false);
    }

    public static boolean isLiveBlurEnabled(Context context) {
        return getBlurPreferences(context).getBoolean("liveBlurEnabled", true);
    }

    public static boolean isStaticBlurEnabled(Context context) {
        return getBlurPreferences(context).getBoolean("staticBlurEnabled", true);
    }

    public static boolean isVideoActive(Activity activity) {
        return AppPreferences.get(activity.getApplicationContext()).getBoolean("is_video_active", false);
    }

    public static Task combineSources(Task sourceA, Task sourceB) {
        Collector collector = new Collector();
        Result result = new Result(collector.items);
        AtomicBoolean alreadyEmitted = new AtomicBoolean(false);
        Subscriber subscriber = new Subscriber(result, alreadyEmitted, collector, (byte) 1);
        sourceA.subscribe(lock, subscriber);
        sourceB.subscribe(lock, subscriber);
        return result.value;
    }

    // Reads one central directory file header
    public static final ZipEntry2 readCentralDirectoryEntry(ZipSource zipSource) {
        int signature = zipSource.readIntLe();
        if (signature != 0x2014b50) {
            ThrowHelpers.throwIOExceptionWithDetails("bad zip: expected ", toHexString(0x2014b50), " but was ", toHexString(signature));
            return null;
        }
        zipSource.skip(4L);
        short generalPurposeFlags = zipSource.readShortLe();
        int gpFlags = generalPurposeFlags & 0xffff;
        if ((gpFlags & 1) != 0) {
            String flagsHex = toHexString(gpFlags);
            ZipLog.log("unsupported zip: general purpose bit flag=" + flagsHex);
            return null;
        }

        int compressionMethod = zipSource.readShortLe() & 0xffff;
        int lastModifiedTime = zipSource.readShortLe() & 0xffff;
        int lastModifiedDate = zipSource.readShortLe() & 0xffff;
        long crc = (long) zipSource.readIntLe() & 0xffffffffL;

        LongRef compressedSize = new LongRef();
        compressedSize.value = (long) zipSource.readIntLe() & 0xffffffffL;

        LongRef size = new LongRef();
        size.value = (long) zipSource.readIntLe() & 0xffffffffL;

        int fileNameLen = zipSource.readShortLe() & 0xffff;
        int extraLen = zipSource.readShortLe() & 0xffff;
        int commentLen = zipSource.readShortLe() & 0xffff;

        zipSource.skip(8L);

        LongRef offset = new LongRef();
        offset.value = (long) zipSource.readIntLe() & 0xffffffffL;

        String fileName = zipSource.readUtf8(fileNameLen);
        if (!CharUtil.contains(fileName, '\u0000')) {

            // Each field saturated at 0xffffffff needs 8 bytes in the zip64 extra field
            long requiredExtraSize = 0;
            if (size.value == 0xffffffffL) {
                requiredExtraSize = 8;
            }
            if (compressedSize.value == 0xffffffffL) {
                requiredExtraSize += 8;
            }
            if (offset.value == 0xffffffffL) {
                requiredExtraSize += 8;
            }

            ObjectRef extraSize = new ObjectRef();
            ObjectRef unknownOffset = new ObjectRef();
            ObjectRef tmpOffset = new ObjectRef();
            BoolRef zip64Found = new BoolRef();
            Invokable extraFieldReader = new ExtraFieldReader(zip64Found, requiredExtraSize, size, zipSource, compressedSize, offset, extraSize, unknownOffset, tmpOffset);
            readExtraFields(zipSource, extraLen, extraFieldReader);

            if (requiredExtraSize > 0L && !zip64Found.value) {
                ZipLog.log("bad zip: zip64 extra required but absent");
                return null;
            } else {
                String comment = zipSource.readUtf8(commentLen);
                return new ZipEntry2(
                        PathSeparator.of("/").resolve(fileName),
                        fileName.endsWith("/"),
                        comment, crc,
                        compressedSize.value, size.value,
                        compressionMethod, offset.value,
                        lastModifiedDate, lastModifiedTime,
                        (Long) extraSize.value, (Long) unknownOffset.value, (Long) tmpOffset.value,
                        57344);
            }
        } else {
            ZipLog.log("bad zip: filename contains 0x00");
            return null;
        }
    }

    // Walks the extra field records and passes each header id and data size to the reader
    public static final void readExtraFields(ZipSource zipSource, int remaining, Invokable invokable) {
        ZipBuffer buffer = zipSource.buffer;
        long remainingLong = (long) remaining;

        while (remainingLong != 0L) {
            if (remainingLong < 4L) {
                ZipLog.log("bad zip: truncated header in extra field");
                zipSource.skip(remainingLong);
                break;
            }

            int headerId = zipSource.readShortLe() & 65535;
            long dataSize = (long) zipSource.readShortLe();
            long bytesAvailable = dataSize & 0xffffL;
            long remaining2 = remainingLong - 4L;

            if (remaining2 < bytesAvailable) {
                ZipLog.log("bad zip: truncated value in extra field");
                zipSource.skip(remaining2);
                break;
            }

            zipSource.require(bytesAvailable);
            long startSize = buffer.size;
            invokable.invoke(headerId, bytesAvailable);
            long bytesConsumed = buffer.size + bytesAvailable - startSize;

            if (bytesConsumed < 0L) {
                ZipLog.log(StringUtils.concatInt(headerId, "unsupported zip: too many bytes processed for "));
                long leftover = remaining2 - bytesAvailable + bytesConsumed;
                if (leftover > 0L) {
                    zipSource.skip(leftover);
                }
                break;
            }
            if (bytesConsumed > 0L) {
                buffer.skip(bytesConsumed);
            }
            remainingLong = remaining2 - bytesAvailable;
        }
    }

    // Copies the legacy blurEffectsEnabled value into the separate live and static blur keys
    public static SharedPreferences getBlurPreferences(Context context) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        boolean hasSeparateBlur = prefs.contains("liveBlurEnabled") || prefs.contains("staticBlurEnabled");
        if (!hasSeparateBlur && prefs.contains("blurEffectsEnabled")) {
            boolean existingBlur = prefs.getBoolean("blurEffectsEnabled", true);
            prefs.edit().putBoolean("liveBlurEnabled", existingBlur).putBoolean("staticBlurEnabled", existingBlur).apply();
        }
        return prefs;
    }

    // Reads a local file header; without an existing entry the header is only skipped
    public static final ZipEntry2 readLocalHeader(ZipSource zipSource, ZipEntry2 existingEntry) {
        int signature = zipSource.readIntLe();
        if (signature != 0x4034b50) {
            ThrowHelpers.throwIOExceptionWithDetails("bad zip: expected ", toHexString(0x4034b50), " but was ", toHexString(signature));
            return null;
        }
        zipSource.skip(2L);
        short generalPurposeFlags = zipSource.readShortLe();
        int gpFlags = generalPurposeFlags & 0xffff;
        if ((gpFlags & 1) != 0) {
            String flagsHex = toHexString(gpFlags);
            ZipLog.log("unsupported zip: general purpose bit flag=" + flagsHex);
            return null;
        }
        zipSource.skip(18L);
        long fileNameLen = (long) zipSource.readShortLe() & 0xffffL;
        int extraLen = zipSource.readShortLe() & 0xffff;
        zipSource.skip(fileNameLen);
        if (existingEntry == null) {
            zipSource.skip((long) extraLen);
            return null;
        } else {
            ObjectRef offset = new ObjectRef();
            ObjectRef size = new ObjectRef();
            ObjectRef compressedSize = new ObjectRef();
            LocalHeaderReader headerReader = new LocalHeaderReader(zipSource, offset, size, compressedSize);
            readExtraFields(zipSource, extraLen, headerReader);
            return new ZipEntry2(
                    existingEntry.path, existingEntry.isDirectory,
                    existingEntry.comment, existingEntry.crc,
                    existingEntry.compressedSize, existingEntry.size,
                    existingEntry.compressionMethod, existingEntry.offset,
                    existingEntry.lastModifiedDate, existingEntry.lastModifiedTime,
                    existingEntry.lastModifiedAtMillis, existingEntry.lastAccessedAtMillis, existingEntry.createdAtMillis,
                    (Integer) offset.value, (Integer) size.value, (Integer) compressedSize.value);
        }
    }

    // Indexes the entries by path and adds directory entries for missing parents
    public static final LinkedHashMap buildZipTree(ArrayList entries) {
        ZipPath rootPath = PathSeparator.of("/");
        Pair2 root = new Pair2(rootPath,
                new ZipEntry2(rootPath, true, null, 0L, 0L, 0L, 0,
                        0L, 0, 0, null, null, null, 65532));
        LinkedHashMap tree = new LinkedHashMap(MapUtil.mapCapacity(1));
        Pair2[] pairs = new Pair2[]{root};
        MapUtil.putAll(tree, pairs);

        for (ZipEntry2 entry : (Iterable<ZipEntry2>) CollectionJoiner.sortedWith(entries, new EntryComparator((byte) 0))) {
            ZipEntry2 previous = (ZipEntry2) tree.put(entry.path, entry);
            if (previous == null) {
                ZipEntry2 child = entry;
                while (true) {
                    ZipPath childPath = child.path;
                    ZipPath parentPath = childPath.parent();
                    if (parentPath != null) {
                        ZipEntry2 parentEntry = (ZipEntry2) tree.get(parentPath);
                        if (parentEntry != null) {
                            parentEntry.children.add(childPath);
                            break;
                        }
                        ZipEntry2 parentEntry2 = new ZipEntry2(parentPath, true, null, 0L, 0L, 0L, 0,
                                0L, 0, 0, null, null, null, 65532);
                        tree.put(parentPath, parentEntry2);
                        parentEntry2.children.add(childPath);
                        child = parentEntry2;
                    } else {
                        break;
                    }
                }
            }
        }
        return tree;
    }

    public static void setLauncherShowsWallpaper(Context context, boolean showsWallpaper) {
        AppPreferences.get(context.getApplicationContext()).edit().putBoolean("launcherShowsWallpaper", showsWallpaper).apply();
    }

    public abstract boolean hasOverlay();

    public abstract View getChildView(int childIndex);

    public static void setOpenAdMode(MainActivity mainActivity, int adMode) {
        mainActivity.getApplicationContext().getSharedPreferences(mainActivity.getPackageName() + "_preferences", 0).edit().putInt("openAdMode", adMode).apply();
    }

    public static void set3dWallpaper(Context context, boolean active, String modelUrl, String imageUrl, float cameraDistance, float modelScale, boolean mirror, int latRange, int longRange) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putBoolean("is_3d_active", active);
        if (active) {
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
        }
        editor.putString("threed_wallpaper_url", modelUrl);
        editor.putString("threed_background_url", imageUrl);
        editor.putFloat("threed_camera_distance", cameraDistance);
        editor.putFloat("threed_model_scale", modelScale);
        editor.putBoolean("threed_use_as_background", mirror);
        editor.putInt("threed_max_yaw_offset", latRange);
        editor.putInt("threed_max_pitch_offset", longRange);
        editor.apply();
        if (active) {
            DepthWallpaper.refresh(context);
        }
    }

    public static int[] getHomeGridPortrait(Context context) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        String key = "homeGridPortrait" + getDeviceSuffix(context, false);
        String data = prefs.getString(key, null);
        if (data == null) {
            return null;
        }
        String[] tokens = data.split(",");
        if (tokens.length != 5) {
            return null;
        }
        int[] result = new int[5];
        int i = 0;
        while (i < 5) {
            try {
                result[i] = Integer.parseInt(tokens[i]);
                i++;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return result;
    }

    public static int getAppIconSize(Context context) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        if (!prefs.contains("appIconSize")) {
            return getAppDrawerGridSize(context);
        }
        return PreferenceUtils.getClampedInt(prefs, "appIconSize", 2, 4, 0);
    }

    public static void setAppIconSize(Context context, int size) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        int clamped = Math.max(0, Math.min(4, size));
        editor.putInt("appIconSize", clamped).apply();
    }

    public static String getAppIconBadgeStyle(Context context) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        String style = prefs.getString("appIconBadgeStyle", "dot");
        if (!"number".equals(style)) {
            style = "dot";
        }
        return style;
    }

    public static void setLocalWallpaperPath(Context context, String path) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putString("local_wallpaper_path", path);
        editor.apply();
    }

    public static void setPageCount(Context context, int count) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putInt("page_count", count);
        editor.apply();
    }

    public static void setParallaxConfig(Context context, boolean active, String backUrl, String middleUrl, String topUrl, float backSpeed, float middleSpeed, float topSpeed) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putBoolean("is_parallax_active", active);
        if (active) {
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("is_3d_active", false);
            editor.putBoolean("isMotionEffectEnabled", false);
            DepthWallpaper.refresh(context);
        }
        editor.putString("parallax_back_url", backUrl);
        editor.putString("parallax_middle_url", middleUrl);
        editor.putString("parallax_top_url", topUrl);
        editor.putFloat("parallax_back_factor", backSpeed);
        editor.putFloat("parallax_middle_factor", middleSpeed);
        editor.putFloat("parallax_top_factor", topSpeed);
        editor.apply();
    }

    public static String getHideAppPin(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getString("hideAppPin", "");
    }

    public static void setMotionEffectEnabled(Context context, boolean enabled) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putBoolean("isMotionEffectEnabled", enabled);
        if (enabled) {
            editor.putBoolean("is_parallax_active", false);
            editor.putBoolean("is_video_active", false);
            editor.putBoolean("is_3d_active", false);
            DepthWallpaper.refresh(context);
        }
        editor.apply();
    }

    public static void setStatusBarNavKeysEnabled(LauncherSettingsActivity settingsActivity, String navKeys) {
        SharedPreferences.Editor editor = AppPreferences.get(settingsActivity.getApplicationContext()).edit();
        editor.putString("StatusBarNavKeysEnabled", navKeys);
        editor.apply();
    }

    public static final String toHexString(int value) {
        HexUtil.checkRadix(16);
        String hex = Integer.toString(value, 16);
        return "0x" + hex;
    }

    public static void setNotesWidgetText(Context context, String pageNo, String noteText) {
        String key = "notes_widget_append_page_no".replace("append_page_no", pageNo);
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putString(key, noteText);
        editor.apply();
    }

    public static void setPackageNameSetting(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PACKAGE_NAME", packageName).apply();
    }

    public static void setLandFirstTime(Context context, String desktopNo) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putBoolean("isLandFirstTimeappend_desktop_no".replace("append_desktop_no", desktopNo), true);
        editor.apply();
    }

    public static void setPortFirstTime(Context context, String desktopNo) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putBoolean("isPortFirstTimeappend_desktop_no".replace("append_desktop_no", desktopNo), true);
        editor.apply();
    }

    public static void setLauncherParams(MainActivity mainActivity, String launcherParams) {
        SharedPreferences.Editor editor = AppPreferences.get(mainActivity.getApplicationContext()).edit();
        editor.putString("launcher_params", launcherParams);
        editor.apply();
    }

    public static void setReloadApps(Context context, boolean reload) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putBoolean("isReloadApps", reload);
        editor.apply();
    }

    public static void setRewardUnlockProgress(int count, Context context, String unlockId, String progressId) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("reward_unlock_progress_id_" + unlockId, progressId);
        editor.putInt("reward_unlock_progress_count_" + unlockId, count);
        editor.apply();
    }

    public static void setShowHomeLabels(Context context, boolean show) {
        AppPreferences.get(context.getApplicationContext()).edit().putBoolean("showHomeLabels", show).apply();
    }

    // When ads are switched off, they stay paused for one day and are then enabled again
    public static boolean shouldShowAds(Context context) {
        if (ColorMath.shouldHideAds(context) || LicenseCheck.isPremium(context)) {
            return false;
        }
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        boolean adEnabled = prefs.getBoolean("isAdEnabled", true);
        if (adEnabled) {
            return true;
        }
        long pausedUntil = prefs.getLong("adsPausedUntil", 0L);
        if (pausedUntil <= 0L) {
            long duration = 86400000L;
            long nextPause = System.currentTimeMillis() + duration;
            prefs.edit().putLong("adsPausedUntil", nextPause).apply();
            return false;
        } else if (System.currentTimeMillis() >= pausedUntil) {
            prefs.edit().putBoolean("isAdEnabled", true).remove("adsPausedUntil").apply();
            return true;
        } else {
            return false;
        }
    }

    public static void setSpinWheelDiscount(Context context, int discount) {
        if (context == null) return;
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        prefs.edit()
                .putInt("spin_wheel_discount", discount)
                .putLong("spin_wheel_discount_date", calendar.getTimeInMillis())
                .apply();
    }

    public static boolean isLockFileManager(AppListContext appListContext) {
        return AppPreferences.get(appListContext.getApplicationContext()).getBoolean("isLockFileManager", false);
    }

    public static void setAppStatusJson(MainActivity mainActivity, String jsonString) {
        if (mainActivity != null) {
            AppPreferences.get(mainActivity.getApplicationContext()).edit().putString("app_status_json", jsonString).apply();
        }
    }

    public static boolean isIntroPending(MainActivity mainActivity) {
        return Geometry.getBoolean(mainActivity, "isIntroPending", false);
    }

    public static void setAppliedWallpaperId(Context context, int wallpaperId) {
        AppPreferences.get(context.getApplicationContext()).edit().putInt("appliedWallpaperId", wallpaperId).apply();
    }

    public static int getAppDrawerGridSize(Context context) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        if (!prefs.contains("app_drawer_grid_size_v7")) {
            return 2;
        }
        int rawValue = prefs.getInt("app_drawer_grid_size_v7", 1);
        if (rawValue == 0) {
            return 3;
        }
        return (rawValue == 2) ? 1 : 2;
    }

    public static void setRefreshGrid(Context context, boolean refresh) {
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putBoolean("refresh_grid", refresh);
        editor.apply();
    }

    public static int getAppsGridColumns(Context context) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        String key = "appsGridColumns" + getDeviceSuffix(context, false);
        return prefs.getInt(key, 0);
    }

    public static void setDesktopLaidOutColumns(Context context, int desktopNo, int columns) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        String key = "desktopLaidOutColumns_" + desktopNo + getDeviceSuffix(context, false);
        prefs.edit().putInt(key, columns).apply();
    }

    public static boolean isPremiumOrAdRemoved(Context context) {
        if (LicenseCheck.isPremium(context)) {
            return true;
        }
        String packageName = context.getPackageName();
        String activityClass = MainActivity.class.getName();
        String activityClassName = activityClass.startsWith(packageName + ".")
                ? activityClass.substring(packageName.length() + 1)
                : activityClass;
        SharedPreferences prefs = context.getSharedPreferences(activityClassName, 0);
        return prefs.getBoolean("isAdRemoved", false) ||
                prefs.getBoolean("isPremiumSubscribed", false);
    }

    public static boolean isAppLoadingFirstTime(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getBoolean("isAppLoadingFirstTime", true);
    }

    public static void setRewardUnlockedId(Context context, String unlockId, String unlockedValue) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        if (unlockedValue == null || unlockedValue.isEmpty()) {
            editor.remove("reward_unlocked_id_" + unlockId);
        } else {
            editor.putString("reward_unlocked_id_" + unlockId, unlockedValue);
        }
        editor.apply();
    }

    // Moves a value stored under the old unsuffixed key to the size-dependent key
    public static int getGridColumns(Context context) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        String key = "gridColumns" + getDeviceSuffix(context, false);
        if (!prefs.contains(key) && prefs.contains("gridColumns")) {
            int oldValue = prefs.getInt("gridColumns", 0);
            prefs.edit().putInt(key, oldValue).remove("gridColumns").apply();
            return oldValue;
        }
        return prefs.getInt(key, 0);
    }

    public static String getLocalWallpaperPath(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getString("local_wallpaper_path", "");
    }

    public static int getFolderGridColumns(Context context) {
        int defaultColumns = context.getResources().getConfiguration().smallestScreenWidthDp >= 600.0F ? 4 : 3;
        return AppPreferences.get(context.getApplicationContext()).getInt("folderGridColumns", defaultColumns);
    }

    public static void setMaterialNote(Context context, String widgetId, String pageNo, String note) {
        String key = "material_notes_widget_append_widget_id_append_page_no".replace("append_widget_id", widgetId).replace("append_page_no", pageNo);
        SharedPreferences.Editor editor = AppPreferences.get(context.getApplicationContext()).edit();
        editor.putString(key, note);
        editor.apply();
    }

    public static int getHomeGridRows(Context context) {
        SharedPreferences prefs = AppPreferences.get(context.getApplicationContext());
        String key = "homeGridRows" + getDeviceSuffix(context, false);
        return prefs.getInt(key, 0);
    }

    public static boolean isAdRemoved(Activity activity) {
        if (LicenseCheck.isPremium(activity)) {
            return true;
        }
        SharedPreferences prefs = activity.getPreferences(0);
        return prefs.getBoolean("isAdRemoved", false) ||
                prefs.getBoolean("isPremiumSubscribed", false);
    }

    public static boolean isDrawerCustomOrder(Context context) {
        return AppPreferences.get(context.getApplicationContext()).getBoolean("drawerCustomOrder", false);
    }
}
