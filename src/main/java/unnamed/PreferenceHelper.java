/*
 * Static methods that read and write launcher settings in SharedPreferences. Most go through
 * PrefsHelper.getPreferences on the application context. Some use the default shared preferences,
 * the "theme_prefs" file for widget colors, or an activity's own preferences file. Several keys
 * are split per screen class by appending getScreenSizeSuffix, and a few getters move older keys
 * into newer ones the first time they read them. Every write uses apply, so the in-memory values
 * change at once and reach disk in the background.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;

import java.util.Calendar;

public abstract class PreferenceHelper {
    public static final String[] effectNames = {
            "lightning", "sheet_lightning", "shooting_star", "twinkle",
            "light_rays", "aurora", "meteor_shower", "comet",
            "sun_glint", "rainbow", "birds", "cloud_shadow", "wind_gust"
    };
    /**
     * volatile makes a write from one thread visible to reads on other threads; the field starts
     * at Integer.MIN_VALUE.
     */
    public static volatile int cachedValue = Integer.MIN_VALUE;

    /**
     * Falls back to one page when setPageCount has never stored a value.
     */
    public static int getPageCount(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getInt("page_count", 1);
    }

    public static int[] getHomeGridPortrait(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        // The key carries the screen class, for example "homeGridPortrait_narrow", so phones and
        // wide screens keep separate grids.
        String str = "homeGridPortrait" + getScreenSizeSuffix(context, false);
        String value = prefs.getString(str, null);
        // Returns null when nothing is stored for this screen class, so callers must handle null
        // as well as a parsed array.
        if (value == null) return null;
        String[] parts = value.split(",");
        // String.split drops trailing empty parts, so "1,2,3,4," yields four parts and is rejected
        // here the same way as "5,4,1".
        if (parts.length != 5) return null;
        int[] values = new int[5];
        for (int i = 0; i < 5; i++) {
            try {
                values[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                // One unparsable part, such as " 5" with a space, discards the whole value rather
                // than returning a partly filled array.
                return null;
            }
        }
        return values;
    }

    public static void setAppliedWallpaperId(Context context, int i) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("appliedWallpaperId", i).apply();
    }

    public static int getAppsGridColumns(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        String str = "appsGridColumns" + getScreenSizeSuffix(context, false);
        // Zero comes back when no column count is saved for the current screen class.
        return prefs.getInt(str, 0);
    }

    /**
     * Each event is a pair of start time and peak value, and the result is the largest value
     * decayed as value·e^(−elapsed/decayConstant). For example, event [1, 10] at time 3 with
     * constant 2 gives 10·e^−1 ≈ 3.68. The result starts at 0, so an empty array or one where
     * every event lies in the future returns 0. decayConstant needs to be positive to get a decay.
     */
    public static float getMaxDecayedValue(float[][] events, float time, float decayConstant) {
        float maxVal = 0;
        for (float[] event : events) {
            // Events that start after the given time have not happened yet and are ignored.
            if (time < event[0]) continue;
            float elapsedTime = time - event[0];
            float val = event[1];
            float decayedVal = val * (float) Math.exp(-elapsedTime / decayConstant);
            maxVal = Math.max(maxVal, decayedVal);
        }
        return maxVal;
    }

    public static boolean isMotionEffectEnabled(BaseActivity baseActivity) {
        SharedPreferences prefs = PrefsHelper.getPreferences(baseActivity.getApplicationContext());
        // Reads false until setMotionEffectEnabled has stored true.
        return prefs.getBoolean("isMotionEffectEnabled", false);
    }

    public static void setMotionEffectEnabled(Context context, boolean z) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isMotionEffectEnabled", z);
        // Turning motion on clears the parallax, video and 3D flags in the same edit. Turning it
        // off only writes its own flag and leaves the other modes untouched.
        if (z) {
            edit.putBoolean("is_parallax_active", false);
            edit.putBoolean("is_video_active", false);
            edit.putBoolean("is_3d_active", false);
            // DepthWallpaper is reset before apply runs, so it is reset while the new flags are
            // still unsaved.
            DepthWallpaper.reset(context);
        }
        edit.apply();
    }

    public static String getAppIconBadgeStyle(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        String value = prefs.getString("appIconBadgeStyle", "dot");
        // Any stored value other than "number", including an unexpected string, is reported as
        // "dot", so callers only ever see these two values.
        return "number".equals(value) ? "number" : "dot";
    }

    public static String getMaterialNotesWidgetPage(Context context, String str, String str2) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        // With widget id "12" and page "3", the template becomes "material_notes_widget_12_3".
        // setMaterialNotesWidgetPage builds the same key and has to stay in step with this.
        return prefs.getString("material_notes_widget_append_widget_id_append_page_no"
                .replace("append_widget_id", str).replace("append_page_no", str2), "");
    }

    public static String getNotesWidgetPage(Context context, String str) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        // Page "2" maps to key "notes_widget_2". An empty string means nothing was saved for that
        // page.
        return prefs.getString("notes_widget_append_page_no".replace("append_page_no", str), "");
    }

    public static String getStoredPackageName(Context context) {
        // Reads the default shared preferences rather than the PrefsHelper file, matching where
        // setStoredPackageName writes.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("PACKAGE_NAME", null);
    }

    public static String getLocalWallpaperPath(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        return prefs.getString("local_wallpaper_path", "");
    }

    public static boolean isAppLoadingFirstTime(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        // True until something stores false under this key.
        return prefs.getBoolean("isAppLoadingFirstTime", true);
    }

    public static boolean isDrawerCustomOrder(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        return prefs.getBoolean("drawerCustomOrder", false);
    }

    public static void setLauncherParams(MainActivity mainActivity, String str) {
        SharedPreferences prefs = PrefsHelper.getPreferences(mainActivity.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("launcher_params", str);
        edit.apply();
    }

    /**
     * Compares the unlock date stored as a local-midnight timestamp with today's local midnight.
     */
    public static boolean isCheckinThemeUnlockedToday(Activity activity) {
        SharedPreferences prefs = PrefsHelper.getPreferences(activity.getApplicationContext());
        if (prefs == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them
        // turns the current time into the start of today in the default time zone.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long todayMidnight = calendar.getTimeInMillis();
        long unlockedMidnight = prefs.getLong("checkin_theme_unlock_midnight", 0L);
        boolean used = prefs.getBoolean("checkin_theme_unlock_used", false);
        // Only an unlock saved with the same truncation earlier today and not yet used matches. A
        // timestamp from yesterday, or one taken under another time-zone offset, gives a different
        // millisecond value and false.
        return unlockedMidnight == todayMidnight && !used;
    }

    public static void setAppIconSize(Context context, int i) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        // The size is clamped to 0 through 4 before saving, so 7 is stored as 4 and −1 as 0.
        edit.putInt("appIconSize", Math.max(0, Math.min(4, i))).apply();
    }

    public static void setWidgetFill(Activity activity, String str) {
        // The widget setters silently do nothing for a null activity.
        if (activity == null) return;
        // Mode 0 is Context.MODE_PRIVATE. These widget color keys live in "theme_prefs", not in
        // the PrefsHelper file.
        SharedPreferences.Editor editor = activity.getSharedPreferences("theme_prefs", 0).edit();
        editor.putString("widget_fill", str).apply();
    }

    public static void setLocalWallpaperPath(Context context, String str) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("local_wallpaper_path", str);
        edit.apply();
    }

    /**
     * Stores the progress id and count side by side under keys suffixed with the item id.
     * getRewardUnlockProgress returns the count only while the caller's progress id still matches
     * the saved one.
     */
    public static void saveRewardUnlockProgress(int count, Context context, String itemId, String progressId) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        if (prefs == null) return;
        // For item "abc" the keys are "reward_unlock_progress_id_abc" and
        // "reward_unlock_progress_count_abc", written in one edit.
        prefs.edit().putString("reward_unlock_progress_id_".concat(itemId), progressId)
                .putInt("reward_unlock_progress_count_".concat(itemId), count).apply();
    }

    public static void setNotesWidgetPage(Context context, String str, String str2) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        // Must build the same key as getNotesWidgetPage, for example "notes_widget_2" for page
        // "2".
        edit.putString("notes_widget_append_page_no".replace("append_page_no", str), str2);
        edit.apply();
    }

    public static void markLandFirstTime(Context context, String str) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        // Desktop "0" gives the key "isLandFirstTime0". Only true is ever written here.
        String key = "isLandFirstTimeappend_desktop_no".replace("append_desktop_no", str);
        edit.putBoolean(key, true).apply();
    }

    public static void setMaterialNotesWidgetPage(Context context, String str, String str2, String str3) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        // Same template as getMaterialNotesWidgetPage: widget id first, then page number.
        String key = "material_notes_widget_append_widget_id_append_page_no"
                .replace("append_widget_id", str).replace("append_page_no", str2);
        edit.putString(key, str3).apply();
    }

    public static void setWidgetBg1(Activity activity, String str) {
        if (activity == null) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences("theme_prefs", 0).edit();
        editor.putString("widget_bg1", str).apply();
    }

    public static void setLauncherShowsWallpaper(Context context, boolean z) {
        SharedPreferences.Editor edit = PrefsHelper.getPreferences(context.getApplicationContext()).edit();
        edit.putBoolean("launcherShowsWallpaper", z).apply();
    }

    public static boolean isVideoActive(Activity arg) {
        return PrefsHelper.getPreferences(arg.getApplicationContext()).getBoolean("is_video_active", false);
    }

    public static String getWeatherUnit(Context arg) {
        return PreferenceManager.getDefaultSharedPreferences(arg.getApplicationContext())
                .getString("weather_unit", "C");
    }

    public static boolean isAdFreeContext(Context arg) {
        // An active premium status wins without reading any preference file.
        if (PremiumStatus.isActive(arg)) return true;
        // Same file that MainActivity.getPreferences() uses: the class name without the package prefix
        String packageName = arg.getPackageName();
        String name = MainActivity.class.getName();
        SharedPreferences prefs = arg.getSharedPreferences(name.startsWith(packageName + ".")
                ? name.substring(packageName.length() + 1) : name, 0);
        return prefs.getBoolean("isAdRemoved", false) || prefs.getBoolean("isPremiumSubscribed", false);
    }

    public static boolean isAdFreeActivity(Activity arg) {
        if (PremiumStatus.isActive(arg)) return true;
        // Activity.getPreferences uses a file named after the passed activity's class. Only for
        // MainActivity does this read the same file as isAdFreeContext.
        SharedPreferences prefs = arg.getPreferences(0);
        return prefs.getBoolean("isAdRemoved", false) || prefs.getBoolean("isPremiumSubscribed", false);
    }

    /**
     * True until the first start has been handled: the splash opens the intro while this holds, and
     * MainActivity's onFirstLaunch clears it with setFirstLaunch(context, false).
     */
    public static boolean isFirstLaunch(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("isFirstLaunch", true);
    }

    public static void setFirstLaunch(Context context, boolean z) {
        PrefsHelper.getPreferences(context.getApplicationContext()).edit().putBoolean("isFirstLaunch", z).apply();
    }

    /** The splash waits 3.5 s instead of 2.5 s when this is set. */
    public static boolean isLongSplashEnabled(Context context) {
        // Reads the default shared preferences, not the PrefsHelper file.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("long_splash", false);
    }

    public static boolean isIntroPending(MainActivity arg) {
        return ActivityPrefs.getBoolean(arg, "isIntroPending", false);
    }

    public static void setWidgetText(Activity activity, String str) {
        if (activity == null) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences("theme_prefs", 0).edit();
        editor.putString("widget_text_color", str).apply();
    }

    public static boolean isUseThemeIconBackground(Context arg) {
        SharedPreferences prefs = PrefsHelper.getPreferences(arg.getApplicationContext());
        return prefs.getBoolean("use_theme_icon_background", false);
    }

    public static void setThemeFolderName(BaseActivity baseActivity, String str) {
        SharedPreferences prefs = PrefsHelper.getPreferences(baseActivity.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("theme_folder_name", str);
        edit.apply();
    }

    public static int getAppIconSize(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        // Until setAppIconSize has stored a value, the icon size follows getAppDrawerGridSize,
        // which returns 1, 2 or 3.
        if (!prefs.contains("appIconSize")) {
            return getAppDrawerGridSize(context);
        }
        return PrefValues.getIntInRange(prefs, "appIconSize", 2, 4, 0);
    }

    /**
     * Returns sin²(π·theta/period), always between 0 and 1 and repeating every period. With theta
     * = period/2 the result is 1; with theta = period/4 it is 0.5.
     */
    public static float getSinSquared(float theta, float period) {
        float sinVal = (float) Math.sin((theta * Math.PI) / period);
        return sinVal * sinVal;
    }

    public static void setDesktopLaidOutColumns(Context context, int desktopId, int columns) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        // Desktop 2 on a narrow screen uses the key "desktopLaidOutColumns_2_narrow".
        String key = "desktopLaidOutColumns_" + desktopId + getScreenSizeSuffix(context, false);
        prefs.edit().putInt(key, columns).apply();
    }

    public static void setShowHomeLabels(Context context, boolean z) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("showHomeLabels", z);
        edit.apply();
    }

    public static boolean isShowHomeLabels(Context context) {
        // Labels and the search bar show by default until false is stored.
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("showHomeLabels", true);
    }

    public static boolean isShowHomeSearchBar(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("showHomeSearchBar", true);
    }

    public static boolean isShowHiddenApp(Activity activity) {
        return PrefsHelper.getPreferences(activity.getApplicationContext()).getBoolean("isShowHiddenApp", false);
    }

    public static String getHideAppPin(Context context) {
        // An empty string means no PIN has been set.
        return PrefsHelper.getPreferences(context.getApplicationContext()).getString("hideAppPin", "");
    }

    public static boolean isLockFileManager(BaseActivity baseActivity) {
        return PrefsHelper.getPreferences(baseActivity.getApplicationContext()).getBoolean("isLockFileManager", false);
    }

    /**
     * Decides whether ads show and manages a one-day pause after ads have been switched off.
     */
    public static boolean shouldShowAds(Context context) {
        if (isAdFreeContext(context)) return false;
        if (PremiumStatus.isActive(context)) return false;
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        // isAdEnabled defaults to true, so ads show until something stores false.
        if (prefs.getBoolean("isAdEnabled", true)) return true;
        long pausedUntil = prefs.getLong("adsPausedUntil", 0L);
        // On the first call after ads were switched off, a pause of 24·60·60·1000 = 86,400,000 ms
        // is started from now, and this call returns false.
        if (pausedUntil <= 0) {
            long nextDay = System.currentTimeMillis() + (24L * 60 * 60 * 1000);
            prefs.edit().putLong("adsPausedUntil", nextDay).apply();
            return false;
        }
        // Once the pause has run out, ads are switched back on and the timestamp is removed. If
        // ads are disabled at time T, every call before T + 86,400,000 returns false, and the
        // first call after it returns true.
        if (System.currentTimeMillis() >= pausedUntil) {
            prefs.edit().putBoolean("isAdEnabled", true).remove("adsPausedUntil").apply();
            return true;
        }
        return false;
    }

    public static int getFolderGridColumns(Context context) {
        // The default uses the configuration's smallestScreenWidthDp. With 600 dp or more the
        // folder defaults to 4 columns, otherwise 3.
        int defaultCount = context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 4 : 3;
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        return prefs.getInt("folderGridColumns", defaultCount);
    }

    public static void setReloadApps(Context context, boolean z) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isReloadApps", z);
        edit.apply();
    }

    /**
     * Saves the discount together with today's local midnight, using the same field-zeroing as
     * isCheckinThemeUnlockedToday, so a later reader can compare days by exact equality.
     */
    public static void saveSpinWheelDiscount(Context context, int discountValue) {
        if (context == null) return;
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long todayMidnight = calendar.getTimeInMillis();
        prefs.edit()
             .putInt("spin_wheel_discount", discountValue)
             .putLong("spin_wheel_discount_date", todayMidnight)
             .apply();
    }

    public static void clearWidgetBackPath(Activity activity) {
        if (activity == null) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences("theme_prefs", 0).edit();
        // Passing null to putString has the same effect as removing the key, so getters that
        // default to null see it as unset.
        editor.putString("widget_back_path", null).apply();
    }

    public static void setWidgetBg2(Activity activity, String str) {
        if (activity == null) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences("theme_prefs", 0).edit();
        editor.putString("widget_bg2", str).apply();
    }

    public static void setWidgetEmpty(Activity activity, String str) {
        if (activity == null) return;
        SharedPreferences.Editor editor = activity.getSharedPreferences("theme_prefs", 0).edit();
        editor.putString("widget_empty", str).apply();
    }

    public static boolean isRefreshGrid(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("refresh_grid", false);
    }

    public static void setRefreshGrid(Context context, boolean z) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("refresh_grid", z).apply();
    }

    public static void setNotificationAskDeclined(BaseActivity baseActivity) {
        SharedPreferences prefs = PrefsHelper.getPreferences(baseActivity.getApplicationContext());
        prefs.edit().putBoolean("notification_ask_declined", true).apply();
    }

    public static void saveVideoWallpaperSettings(Context context, String str, boolean z) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("is_video_active", z);
        // Turning video on clears the parallax, 3D and motion flags and resets DepthWallpaper. The
        // URL is stored whether video is on or off.
        if (z) {
            edit.putBoolean("is_parallax_active", false);
            edit.putBoolean("is_3d_active", false);
            edit.putBoolean("isMotionEffectEnabled", false);
            DepthWallpaper.reset(context);
        }
        edit.putString("video_wallpaper_url", str);
        edit.apply();
    }

    public static void saveAppStatusJson(MainActivity mainActivity, String str) {
        if (mainActivity == null) return;
        SharedPreferences prefs = PrefsHelper.getPreferences(mainActivity.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("app_status_json", str).apply();
    }

    public static void setUseThemeIconBackground(MainActivity mainActivity, boolean z) {
        SharedPreferences prefs = PrefsHelper.getPreferences(mainActivity.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("use_theme_icon_background", z).apply();
    }

    // Screens whose smallest side is at least 600dp count as wide; the flag inverts the result
    public static String getScreenSizeSuffix(Context context, boolean inverted) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // Taking the smaller side makes the result independent of orientation. For example,
        // 1080×2400 px at density 2.625 is about 411 dp and counts as narrow; 1600×2560 px at
        // density 2.0 is 800 dp and counts as wide.
        float smallestWidthDp = Math.min(metrics.widthPixels, metrics.heightPixels) / density;
        boolean isLarge = smallestWidthDp >= 600;
        return isLarge != inverted ? "_wide" : "_narrow";
    }

    public static void setPageCount(Context context, int totalPages) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        // getPageCount reads this key.
        edit.putInt("page_count", totalPages).apply();
    }

    public static void saveThreedSettings(Context context, boolean active, String wallpaper,
                                          String background, float cameraDistance, float modelScale,
                                          boolean useAsBackground, int maxYawOffset, int maxPitchOffset) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("is_3d_active", active);
        // Unlike the motion, video and parallax setters, turning 3D on here only resets
        // DepthWallpaper and leaves the other mode flags as they are.
        if (active) {
            DepthWallpaper.reset(context);
        }
        edit.putString("threed_wallpaper_url", wallpaper)
                .putString("threed_background_url", background)
                .putFloat("threed_camera_distance", cameraDistance)
                .putFloat("threed_model_scale", modelScale)
                .putBoolean("threed_use_as_background", useAsBackground)
                .putInt("threed_max_yaw_offset", maxYawOffset)
                .putInt("threed_max_pitch_offset", maxPitchOffset)
                .apply();
    }

    public static String getWidgetFill(Context context) {
        // The widget color getters return null for a null context or an unset key.
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", 0);
        return prefs.getString("widget_fill", null);
    }

    public static String getWidgetBg1(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", 0);
        return prefs.getString("widget_bg1", null);
    }

    public static String getWidgetTextColor(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", 0);
        return prefs.getString("widget_text_color", null);
    }

    public static String getWidgetEmpty(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", 0);
        return prefs.getString("widget_empty", null);
    }

    public static boolean isStaticBlurEnabled(Context context) {
        // Reading through getBlurPreferences makes the old combined blur key migrate before either
        // new flag is read. Both blur flags default to true.
        SharedPreferences prefs = getBlurPreferences(context);
        return prefs.getBoolean("staticBlurEnabled", true);
    }

    public static boolean isLiveBlurEnabled(Context context) {
        SharedPreferences prefs = getBlurPreferences(context);
        return prefs.getBoolean("liveBlurEnabled", true);
    }

    /**
     * Maps the stored value in reverse order: 0 becomes 3, 2 becomes 1, and 1 or any other value
     * becomes 2. With no stored value the result is also 2.
     */
    public static int getAppDrawerGridSize(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        if (!prefs.contains("app_drawer_grid_size_v7")) return 2;
        int v7Value = prefs.getInt("app_drawer_grid_size_v7", 1);
        switch (v7Value) {
            case 0: return 3;
            case 2: return 1;
            default: return 2;
        }
    }

    public static int getGridColumns(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        String key = "gridColumns" + getScreenSizeSuffix(context, false);
        // On the first read, a legacy unsuffixed value moves to the key for the current screen
        // class and the old key is removed. Whichever screen class reads first inherits it, and
        // the other class then falls back to 0.
        if (!prefs.contains(key) && prefs.contains("gridColumns")) {
            int defaultValue = prefs.getInt("gridColumns", 0);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(key, defaultValue).remove("gridColumns").apply();
            return defaultValue;
        }
        return prefs.getInt(key, 0);
    }

    public static int toColorWithAlpha(float alpha, int color) {
        // Alpha is clamped to 0 through 1, scaled to 0 through 255 and placed in the top byte. The
        // bits are ORed in, so the color's own top byte should be zero. For example, alpha 0.5
        // rounds to 128, and with color 0x00FF0000 the result is 0x80FF0000.
        return (Math.round(Math.max(0f, Math.min(1f, alpha)) * 255) << 24) | color;
    }

    public static SharedPreferences getBlurPreferences(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());

        // Migration from old blurEffectsEnabled key
        if (!prefs.contains("liveBlurEnabled") && !prefs.contains("staticBlurEnabled")
                && prefs.contains("blurEffectsEnabled")) {
            boolean oldValue = prefs.getBoolean("blurEffectsEnabled", true);
            prefs.edit()
                    .putBoolean("liveBlurEnabled", oldValue)
                    .putBoolean("staticBlurEnabled", oldValue)
                    .apply();
        }
        // The migrated values are visible through the returned object right away, because apply
        // updates the in-memory values before writing to disk.
        return prefs;
    }

    public static int getRewardUnlockProgress(Context context, String itemId, String progressId) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        // Returns 0 for a null progress id, an item with nothing saved, or a saved progress id
        // that differs from the one passed in.
        if (prefs != null && progressId != null
                && progressId.equals(prefs.getString("reward_unlock_progress_id_".concat(itemId), ""))) {
            return prefs.getInt("reward_unlock_progress_count_".concat(itemId), 0);
        }
        return 0;
    }

    public static boolean is3dActive(Activity activity) {
        return PrefsHelper.getPreferences(activity.getApplicationContext()).getBoolean("is_3d_active", false);
    }

    public static boolean isLockHomeLayout(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("lockHomeLayout", false);
    }

    public static void setStatusBarNavKeysEnabled(Activity activity, String str) {
        SharedPreferences prefs = PrefsHelper.getPreferences(activity.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("StatusBarNavKeysEnabled", str);
        edit.apply();
    }

    public static void setOpenAdMode(MainActivity mainActivity, int mode) {
        // The file name packageName + "_preferences" is the one the default shared preferences
        // use, so openAdMode lands in the same file that getStoredPackageName and getWeatherUnit
        // read.
        mainActivity.getApplicationContext()
                .getSharedPreferences(mainActivity.getPackageName() + "_preferences", 0).edit()
                .putInt("openAdMode", mode).apply();
    }

    public static void saveParallaxSettings(Context context, boolean active, String backUrl, String middleUrl,
                                            String topUrl, float backFactor, float middleFactor, float topFactor) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("is_parallax_active", active);
        // Turning parallax on clears the video, 3D and motion flags and resets DepthWallpaper. All
        // three layer URLs and their factors are saved either way.
        if (active) {
            edit.putBoolean("is_video_active", false);
            edit.putBoolean("is_3d_active", false);
            edit.putBoolean("isMotionEffectEnabled", false);
            DepthWallpaper.reset(context);
        }
        edit.putString("parallax_back_url", backUrl);
        edit.putString("parallax_middle_url", middleUrl);
        edit.putString("parallax_top_url", topUrl);
        edit.putFloat("parallax_back_factor", backFactor);
        edit.putFloat("parallax_middle_factor", middleFactor);
        edit.putFloat("parallax_top_factor", topFactor);
        edit.apply();
    }

    public static void setStoredPackageName(Context context, String str) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PACKAGE_NAME", str).apply();
    }

    public static void markPortFirstTime(Context context, String str) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        // Desktop "1" gives the key "isPortFirstTime1". This mirrors markLandFirstTime for
        // portrait.
        String key = "isPortFirstTimeappend_desktop_no".replace("append_desktop_no", str);
        edit.putBoolean(key, true).apply();
    }

    public static int getHomeGridRows(Context context) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        // Zero comes back when no row count is saved for the current screen class.
        return prefs.getInt("homeGridRows" + getScreenSizeSuffix(context, false), 0);
    }

    public static void setRewardUnlockedId(Context context, String itemId, String unlockedId) {
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        if (prefs == null) return;
        SharedPreferences.Editor edit = prefs.edit();
        // A null or empty id removes the stored unlock for the item instead of saving an empty
        // string.
        if (unlockedId != null && !unlockedId.isEmpty()) {
            edit.putString("reward_unlocked_id_".concat(itemId), unlockedId);
        } else {
            edit.remove("reward_unlocked_id_".concat(itemId));
        }
        edit.apply();
    }

    // Settings screen: the flags the settings hub and home read.
    public static boolean isDesktopGridChanged(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("isDesktopGridChanged", false);
    }

    public static void setDesktopGridChanged(Context context, boolean z) {
        PrefsHelper.getPreferences(context.getApplicationContext()).edit().putBoolean("isDesktopGridChanged", z).apply();
    }

    public static boolean isLiveModeEnabled(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("isLiveModeEnabled", false);
    }

    public static boolean isExtraOptionEnabled(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("isExtraOptionEnabled", false);
    }

    public static boolean isRewardsDisabled(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("isRewardsDisabled", false);
    }

    /** A locked item plays its unlock video at once in place of asking first (ThemeDetailClickHandler 0). */
    public static boolean prefersDirectUnlock(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("prefersDirectUnlock", false);
    }

    public static void setShowHiddenApp(Context context, boolean z) {
        PrefsHelper.getPreferences(context.getApplicationContext()).edit().putBoolean("isShowHiddenApp", z).apply();
    }

    public static void setLockFileManager(Context context, boolean z) {
        PrefsHelper.getPreferences(context.getApplicationContext()).edit().putBoolean("isLockFileManager", z).apply();
    }

    /** The home icon-size slider step, 0 to 4 (IconSizes.SIZES_DP); 2 while unset. */
    public static int getSliderLevel(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getInt("iconSizeLevel", 2);
    }

    public static boolean isLabelsEnabled(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("isLabelsEnabled", true);
    }

    public static boolean isSearchBarEnabled(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("isSearchBarEnabled", false);
    }

    // Home-screen settings: the third home toggle and the badge style ("dot" or "number").
    public static boolean isThirdHomeOptionOn(Context context) {
        // Reads the same "lockHomeLayout" key as isLockHomeLayout, so the two always agree.
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("lockHomeLayout", false);
    }

    public static String getBadgeStyle(Context context) {
        // Reads "badgeStyle" with no normalization, unlike getAppIconBadgeStyle, which reads
        // "appIconBadgeStyle" and limits the result to "dot" or "number".
        return PrefsHelper.getPreferences(context.getApplicationContext()).getString("badgeStyle", "dot");
    }

    // pendAQ: LauncherPreferences.setLauncherParams (WidgetRunnable 5 clears it with ""); no file shows the key it writes.
    public static void setLauncherParams(Context context, String params) {
    }
}
