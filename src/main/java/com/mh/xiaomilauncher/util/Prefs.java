package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PrefsHelper;

/**
 * The app's preference getters and setters in the default preferences file (the file PrefsHelper
 * and PreferenceHelper use), e.g. the reward coins, the ad switch and the saved order id. The
 * callers name it Prefs, SharedPrefUtils and RewardPrefs.
 */
public class Prefs {

    public static SharedPreferences of(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext());
    }

    public static int getCoins(Context context) {
        return of(context).getInt("coins", 0);
    }

    /** Adds coins to the balance; a negative value spends them. */
    public static void setCoins(Context context, int coins) {
        of(context).edit().putInt("coins", getCoins(context) + coins).apply();
    }

    /** False while ads are switched off by a reward, until the ads alarm turns them on again. */
    public static boolean getIsAdEnabled(Context context) {
        return of(context).getBoolean("isAdEnabled", true);
    }

    public static void setIsAdEnabled(Context context, boolean enabled) {
        of(context).edit().putBoolean("isAdEnabled", enabled).apply();
    }

    /** The date of the last lucky-wheel spin, as AppUtils.getCurrentTime(false) gave it; "" if none. */
    public static String getWheelSpinDate(Context context) {
        return of(context).getString("wheelSpinDate", "");
    }

    public static void setWheelSpinDate(Context context, String date) {
        of(context).edit().putString("wheelSpinDate", date).apply();
    }

    public static String getOrderId(Context context) {
        return of(context).getString("orderId", "");
    }

    public static void setOrderId(Context context, String orderId) {
        of(context).edit().putString("orderId", orderId).apply();
    }

    /** Icon size index of the start-menu grid (into MainActivity.iv_width_array). */
    public static int getAppDrawerGridPos(Context context) {
        return of(context).getInt("AppDrawerGridPos", 1);
    }

    public static void setAppDrawerGridPos(Context context, int pos) {
        of(context).edit().putInt("AppDrawerGridPos", pos).apply();
    }

    /** Icon size index of the desktop grid. */
    public static int getGridPos(Context context) {
        return of(context).getInt("GridPos", 1);
    }

    public static void setGridPos(Context context, int pos) {
        of(context).edit().putInt("GridPos", pos).apply();
    }

    /** The PIN that guards locked and hidden apps; "" until one is set. */
    public static String getAppPin(Context context) {
        return of(context).getString("AppPin", "");
    }

    public static void setAppPin(Context context, String pin) {
        of(context).edit().putString("AppPin", pin).apply();
    }

    public static boolean getShowHiddenApps(Context context) {
        return of(context).getBoolean("ShowHiddenApps", false);
    }

    public static void setShowHiddenApps(Context context, boolean show) {
        of(context).edit().putBoolean("ShowHiddenApps", show).apply();
    }

    /** The text of the notes widget with the given key on the given desktop page. */
    public static String getMaterialNotesWidgetText(Context context, String widgetKey, String page) {
        return of(context).getString("MaterialNotesWidgetText" + widgetKey + "_" + page, "");
    }

    public static void setMaterialNotesWidgetText(Context context, String widgetKey, String page, String text) {
        of(context).edit().putString("MaterialNotesWidgetText" + widgetKey + "_" + page, text).apply();
    }

    /** MediaStore id of the song the music widget last prepared (the first commit's music_widget_data, which UiTaskRunnable2 19 and 24 read). */
    public static long getMusicWidgetId(Context context) {
        return of(context).getLong("music_widget_data", -1);
    }

    public static void setMusicWidgetId(Context context, long id) {
        of(context).edit().putLong("music_widget_data", id).apply();
    }

    /** Set when the desktop must lay its grid out again (the home reads it as PreferenceHelper.isRefreshGrid). */
    public static void setRefreshGrid(Context context, boolean refresh) {
        of(context).edit().putBoolean("refresh_grid", refresh).apply();
    }

    /** The status bar and navigation keys mode, stored as its label (the home reads "StatusBarNavKeysEnabled"). */
    public static String getNavKeysSelection(Context context) {
        return of(context).getString("StatusBarNavKeysEnabled", "Show Status Bar");
    }

    public static void setNavKeysSelection(Context context, String selection) {
        of(context).edit().putString("StatusBarNavKeysEnabled", selection).apply();
    }
}
