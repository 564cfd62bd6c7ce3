package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/** The "appearance" setting: "system" (the default), "dark" or "light". */
public final class NightModeUtil {
    public static String getAppearance(Context context) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getString("appearance", "system");
    }

    /** Dark when set to dark, or when following the system and the system is in night mode. */
    public static boolean isDarkMode(Context context) {
        String appearance = getAppearance(context);
        if (appearance.equals("dark")) return true;
        if (appearance.equals("light")) return false;
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNightMode(Context context) {
        return isDarkMode(context);
    }

    /** The AppCompat night mode for the setting: -1 follows the system, 2 forces dark, 1 forces light. */
    public static int getNightMode(Context context) {
        String appearance = getAppearance(context);
        return !appearance.equals("system") ? !appearance.equals("dark") ? 1 : 2 : -1;
    }
}
