package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.mh.apps.m.launcher.R;

/**
 * The cells of a home grid of columns x rows measured on a screen: the workspace between the status
 * bar and the bottom reserve (page dots and dock) is split into equal cells, and the icon and label
 * are fitted into a cell. A column or row count of 0 is picked for the screen; a count that does not
 * fit is cut down to the most that fit.
 */
public final class GridSpec {
    public int columns, rows;
    public int cellWidth, cellHeight, workspaceHeight;
    public int iconSizePx, iconSpacing, iconTopPadding;
    public float labelTextSize;
    private final Context context;
    private final float density;

    public GridSpec(Context context) {
        this.context = context;
        Resources res = context.getResources();
        density = res.getDisplayMetrics().density;
        labelTextSize = 12f * res.getDisplayMetrics().scaledDensity;
        iconSpacing = Math.round(4f * density);
    }

    /** Columns that suit a screen side of px pixels: one per 96 dp, at least 4, at most maxColumns. */
    public static int columnsForWidth(Context context, int px) {
        float dp = px / context.getResources().getDisplayMetrics().density;
        return Math.max(4, Math.min(maxColumns(context), (int) (dp / 96f)));
    }

    /** The most columns the short screen side holds at 64 dp a cell (never below 4). */
    public static int maxColumns(Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(4, (int) (Math.min(dm.widthPixels, dm.heightPixels) / dm.density / 64f));
    }

    public void measure(int width, int height) {
        int statusBar = Math.round(24f * density);
        workspaceHeight = Math.max(1, height - statusBar
                - context.getResources().getDimensionPixelSize(R.dimen.home_page_bottom_reserve));
        columns = columns > 0 ? Math.min(columns, maxColumns(context)) : columnsForWidth(context, width);
        cellWidth = width / columns;
        int labelHeight = Math.round(labelTextSize * 1.3f);
        int iconPx = Math.round(IconSizes.SIZES_DP[Math.max(0, Math.min(4, PreferenceHelper.getSliderLevel(context)))] * density);
        // A cell must hold the icon, its spacing and one label line.
        int maxRows = Math.max(1, workspaceHeight / (iconPx + iconSpacing + labelHeight + iconSpacing));
        // Picked rows give cells about 1.25 times as tall as wide.
        int fitRows = Math.max(1, (int) (workspaceHeight / (cellWidth * 1.25f)));
        rows = Math.min(maxRows, rows > 0 ? rows : fitRows);
        cellHeight = workspaceHeight / rows;
        iconSizePx = Math.max(1, Math.min(iconPx, Math.min(cellWidth * 3 / 4, cellHeight - labelHeight - iconSpacing)));
        iconTopPadding = Math.max(0, (cellHeight - iconSizePx - iconSpacing - labelHeight) / 2);
    }

    /** The same grid with cells of the given width (a folder's narrower cells). */
    public GridSpec withCellWidth(Context context, int width) {
        GridSpec spec = new GridSpec(context);
        spec.columns = columns;
        spec.rows = rows;
        spec.workspaceHeight = workspaceHeight;
        spec.cellWidth = width;
        spec.cellHeight = cellHeight;
        spec.iconSizePx = Math.min(iconSizePx, width * 3 / 4);
        spec.iconTopPadding = iconTopPadding;
        spec.labelTextSize = labelTextSize;
        return spec;
    }

    public int labelBottomPadding() {
        return iconTopPadding;
    }

    /** The bounds of a span of cells starting at row, column. */
    public void getCellRect(int row, int column, int spanX, int spanY, Rect out) {
        out.set(column * cellWidth, row * cellHeight, (column + spanX) * cellWidth, (row + spanY) * cellHeight);
    }
}
