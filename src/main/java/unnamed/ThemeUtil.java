package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

/** Applies the "appearance" setting (system, dark or light) before a screen sets its content. */
public final class ThemeUtil {
    public static void apply(Activity activity) {
        int mode = NightModeUtil.getNightMode(activity);
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    public static void applyTheme(Activity activity) {
        apply(activity);
    }
}
