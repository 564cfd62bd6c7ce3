package com.mh.xiaomilauncher.depth;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.PrefsHelper;

/**
 * The depth (layered) wallpaper: a photo, the clock drawn over it, and the photo's cut-out subject
 * on top, so the clock sits "behind" the subject. Its settings live in the "depth_wallpaper"
 * preferences; another wallpaper mode being switched on turns it off.
 */
public class DepthWallpaper {
    // gamesP2: a gradient's colour stop; ObjectComparator 10 orders stops by position.
    /** One sound of the wallpaper (BackgroundTask2 4 plays it at its volume and names its file when that fails). */
    public static class Sound {
        public float volume;
        public String file;
    }

    public static class ColorStop {
        public float at;
    }


    /** The editor's values; spacing, size and layout in px/index, the others 0..1. */
    public static class Settings {
        public String preset = "classic";
        public String font = DepthStyles.fonts[0];
        public String effect;
        public int spacing, size = 160, style, layout;
        public float scale = 1f, blur, opacity = 1f, offset = 0.3f;

        public static Settings load(Context context) {
            SharedPreferences p = context.getSharedPreferences("depth_wallpaper", 0);
            Settings s = new Settings();
            s.preset = p.getString("preset", s.preset);
            s.font = p.getString("font", s.font);
            s.effect = p.getString("effect", null);
            s.spacing = p.getInt("spacing", s.spacing);
            s.size = p.getInt("size", s.size);
            s.style = p.getInt("style", s.style);
            s.layout = p.getInt("layout", s.layout);
            s.scale = p.getFloat("scale", s.scale);
            s.blur = p.getFloat("blur", s.blur);
            s.opacity = p.getFloat("opacity", s.opacity);
            s.offset = p.getFloat("offset", s.offset);
            return s;
        }

        public void save(Context context) {
            context.getSharedPreferences("depth_wallpaper", 0).edit()
                    .putString("preset", preset).putString("font", font).putString("effect", effect)
                    .putInt("spacing", spacing).putInt("size", size).putInt("style", style).putInt("layout", layout)
                    .putFloat("scale", scale).putFloat("blur", blur).putFloat("opacity", opacity).putFloat("offset", offset)
                    .apply();
        }
    }

    public static boolean isActive(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("is_depth_active", false);
    }

    /** Turns the depth wallpaper on; the other wallpaper modes go off. */
    public static void apply(Context context) {
        PrefsHelper.getPreferences(context.getApplicationContext()).edit()
                .putBoolean("is_depth_active", true).putBoolean("is_video_active", false)
                .putBoolean("is_parallax_active", false).putBoolean("is_3d_active", false).apply();
    }

    public static void reset(Context context) {
        PrefsHelper.getPreferences(context.getApplicationContext()).edit()
                .putBoolean("is_depth_active", false).apply();
    }
}
