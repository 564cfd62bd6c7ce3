package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.util.ArrayList;

/**
 * The grid sizes the settings show and change: kind 0 is the desktop grid (columns x rows), kind 1
 * the app drawer (columns). A stored 0 means "automatic" (the home picks a size for the screen).
 * They live in the screen-size keys that the home reads (PreferenceHelper.getGridColumns,
 * getHomeGridRows, getAppsGridColumns).
 */
public final class GridPresets {
    /** The home's grid and drawer columns while nothing is stored (DesktopView's 4 x 5). */
    public static final int DEFAULT_COLUMNS = 4, DEFAULT_ROWS = 5;
    /** The folder grids offered, {columns, rows}. */
    public static final int[][] FOLDER_PRESETS = {{3, 3}, {3, 4}, {4, 4}};

    private GridPresets() {
    }

    /** The grid in use for kind 0 (home), 1 (apps screen, rows 0) or 2 (folder). */
    public static int[] currentGrid(Context context, int kind) {
        if (kind == 1) return new int[]{currentDrawerColumns(context), 0};
        SharedPreferences prefs = PrefsHelper.getPreferences(context.getApplicationContext());
        if (kind == 2) {
            return new int[]{PreferenceHelper.getFolderGridColumns(context), prefs.getInt("folderGridRows", 4)};
        }
        int[] size = getSize(context, 0);
        return new int[]{size[0] > 0 ? size[0] : DEFAULT_COLUMNS, size[1] > 0 ? size[1] : DEFAULT_ROWS};
    }

    public static int currentDrawerColumns(Context context) {
        int columns = PreferenceHelper.getAppsGridColumns(context);
        return columns > 0 ? columns : DEFAULT_COLUMNS;
    }

    /** The label of an option: "5 \u00d7 6" for a home or folder grid, "5 columns" for the apps screen. */
    public static String formatLabel(Context context, int kind, int[] grid) {
        return kind == 1 ? grid[0] + " columns" : grid[0] + " \u00d7 " + grid[1];
    }

    /** Adds the option unless the list holds one of the same size. */
    public static void addOption(ArrayList<int[]> options, int[] option) {
        for (int[] o : options) {
            if (o[0] == option[0] && o[1] == option[1]) return;
        }
        options.add(option);
    }

    /** The screen in portrait: {short side, long side} in pixels. */
    public static int[] getScreenDimensions(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{Math.min(dm.widthPixels, dm.heightPixels), Math.max(dm.widthPixels, dm.heightPixels)};
    }

    /** The home grid of columns x rows measured on this screen (0 = picked for the screen). */
    public static GridSpec specFor(Context context, int columns, int rows) {
        GridSpec spec = new GridSpec(context);
        spec.columns = columns;
        spec.rows = rows;
        int[] screen = getScreenDimensions(context);
        spec.measure(screen[0], screen[1]);
        return spec;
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
            // isReloadApps makes the home (MainActivity.onResume) lay its pages out again.
            edit.putInt("gridColumns" + suffix, size[0]).putInt("homeGridRows" + suffix, size[1])
                    .putBoolean("isDesktopGridChanged", true).putBoolean("isReloadApps", true);
        } else if (kind == 2) {
            edit.putInt("folderGridColumns", size[0]).putInt("folderGridRows", size[1]);
        } else {
            edit.putInt("appsGridColumns" + suffix, size[0]);
        }
        edit.apply();
    }
}
