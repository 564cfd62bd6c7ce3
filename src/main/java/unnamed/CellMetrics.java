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
    }
}
