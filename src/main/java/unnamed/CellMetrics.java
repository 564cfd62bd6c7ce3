package unnamed;

import android.content.Context;

/**
 * Sizes of a home icon for a context: the icon itself (48dp) and the cell holding it (the icon
 * plus 8dp on each side), in pixels.
 */
public final class CellMetrics {
    public final int iconSize;
    public final int cellSize;
    /**
     * The grid of the newer home's item views (AnimatedItemView): the icon (iconSize), the label's
     * text size (12sp), a cell as wide as cellSize and 20dp taller for the label, 4dp between
     * cells, 8dp above the icon, 4dp of label offset and 4dp of padding under the label.
     */
    public final int iconBase;
    public final float textSize;
    public final int cellWidth;
    public final int cellHeight;
    public final int gap;
    public final int topInset;
    public final int labelOffset;
    public final int bottomPadding;
    /**
     * The page's grid (homerepo): the home's columns and rows (DesktopView.COLUMNS x ROWS), cells
     * cellWidth x cellHeight from the left edge and topOffset down, gap between columns and rowGap
     * between rows.
     */
    public final int columns;
    public final int rows;
    public final int rowGap;
    public final int topOffset;

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public CellMetrics(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        iconSize = Math.round(48f * density);
        cellSize = iconSize + 2 * Math.round(8f * density);
        iconBase = iconSize;
        textSize = 12f * context.getResources().getDisplayMetrics().scaledDensity;
        cellWidth = cellSize;
        cellHeight = cellSize + Math.round(20f * density);
        gap = Math.round(4f * density);
        topInset = Math.round(8f * density);
        labelOffset = Math.round(4f * density);
        bottomPadding = Math.round(4f * density);
        columns = desktop.CustomViews.DesktopView.COLUMNS;
        rows = desktop.CustomViews.DesktopView.ROWS;
        rowGap = gap;
        topOffset = topInset;
    }

    public int cellCount() {
        return rows * columns;
    }

    /** The cells in reading order: index 0 is the top-left cell. */
    public GridSpan cellAtIndex(int index) {
        return new GridSpan(index / columns, index % columns, 1, 1);
    }

    public boolean contains(GridSpan span) {
        return span.row >= 0 && span.column >= 0
                && span.row + span.spanY <= rows && span.column + span.spanX <= columns;
    }

    /** How many cells lie between the span and the nearest edge of the grid. */
    public int edgeDistance(GridSpan span) {
        return Math.min(Math.min(span.column, span.row),
                Math.min(columns - span.column - span.spanX, rows - span.row - span.spanY));
    }

    public void cellToRect(int row, int column, int spanX, int spanY, android.graphics.Rect out) {
        int left = column * (cellWidth + gap);
        int top = topOffset + row * (cellHeight + rowGap);
        out.set(left, top, left + spanX * cellWidth + (spanX - 1) * gap,
                top + spanY * cellHeight + (spanY - 1) * rowGap);
    }

    public void spanToRect(GridSpan span, android.graphics.Rect out) {
        cellToRect(span.row, span.column, span.spanX, span.spanY, out);
    }

    /** Whether the span's top-left pixel is (x, y). */
    public boolean isAtPosition(GridSpan span, int x, int y) {
        android.graphics.Rect rect = new android.graphics.Rect();
        spanToRect(span, rect);
        return rect.left == x && rect.top == y;
    }

    /** The cell nearest to the pixel (x, y), or null when that lies outside the grid. */
    public GridSpan nearestCell(int x, int y) {
        GridSpan cell = new GridSpan(Math.round((y - topOffset) / (float) Math.max(1, cellHeight + rowGap)),
                Math.round(x / (float) Math.max(1, cellWidth + gap)), 1, 1);
        return contains(cell) ? cell : null;
    }

    /** The cell whose top-left pixel is exactly (x, y), or null. */
    public GridSpan cellAt(int x, int y) {
        GridSpan cell = nearestCell(x, y);
        return cell != null && isAtPosition(cell, x, y) ? cell : null;
    }

    public int verticalPadding() {
        return bottomPadding;
    }

    /** These sizes scaled so a cell is width pixels wide (an open folder's cells fit its card). */
    public CellMetrics scaledToWidth(Context context, int width) {
        if (width <= 0 || width == cellWidth) return this;
        return new CellMetrics(this, width / (float) cellWidth);
    }

    private CellMetrics(CellMetrics base, float f) {
        iconSize = Math.round(base.iconSize * f);
        cellSize = Math.round(base.cellSize * f);
        iconBase = iconSize;
        textSize = base.textSize * Math.min(1f, f);
        cellWidth = Math.round(base.cellWidth * f);
        cellHeight = Math.round(base.cellHeight * f);
        gap = Math.round(base.gap * f);
        topInset = Math.round(base.topInset * f);
        labelOffset = Math.round(base.labelOffset * f);
        bottomPadding = Math.round(base.bottomPadding * f);
        columns = base.columns;
        rows = base.rows;
        rowGap = gap;
        topOffset = topInset;
    }
}
