package com.mh.xiaomilauncher.depth;

import android.content.Context;

import unnamed.PrefsHelper;

/**
 * The depth (layered) wallpaper. Only the part the preference helpers call: another wallpaper mode
 * being switched on turns the depth wallpaper off.
 */
public class DepthWallpaper {
    public static void reset(Context context) {
        PrefsHelper.getPreferences(context.getApplicationContext()).edit()
                .putBoolean("is_depth_active", false).apply();
    }
}
