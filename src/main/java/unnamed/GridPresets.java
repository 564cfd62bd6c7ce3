package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The grid sizes the settings show and change: kind 0 is the desktop grid (columns x rows), kind 1
 * the app drawer (columns). A stored 0 means "automatic" (the home picks a size for the screen).
 * They live in the screen-size keys that the home reads (PreferenceHelper.getGridColumns,
 * getHomeGridRows, getAppsGridColumns).
 */
public final class GridPresets {
    private GridPresets() {
    }

    public static int[] getSize(Context context, int kind) {
        if (kind == 0) {
            return new int[]{PreferenceHelper.getGridColumns(context), PreferenceHelper.getHomeGridRows(context)};
        }
        return new int[]{PreferenceHelper.getAppsGridColumns(context), 0};
    }

    public static String formatSize(Context context, int kind, int[] size) {
        if (size[0] <= 0) return "Auto";
        return kind == 0 && size[1] > 0 ? size[0] + " \u00d7 " + size[1] : String.valueOf(size[0]);
    }

    /** Stores a new size; a desktop change is flagged for the home (isDesktopGridSizeChange). */
    public static void setSize(Context context, int kind, int[] size) {
        String suffix = PreferenceHelper.getScreenSizeSuffix(context, false);
        SharedPreferences.Editor edit = PrefsHelper.getPreferences(context.getApplicationContext()).edit();
        if (kind == 0) {
            edit.putInt("gridColumns" + suffix, size[0]).putInt("homeGridRows" + suffix, size[1])
                    .putBoolean("isDesktopGridChanged", true);
        } else {
            edit.putInt("appsGridColumns" + suffix, size[0]);
        }
        edit.apply();
    }
}
