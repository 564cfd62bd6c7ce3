package unnamed;

import android.content.Context;

/**
 * Sizes of a home icon for a context: the icon itself (48dp) and the cell holding it (the icon
 * plus 8dp on each side), in pixels.
 */
public final class CellMetrics {
    public final int iconSize;
    public final int cellSize;

    public CellMetrics(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        iconSize = Math.round(48f * density);
        cellSize = iconSize + 2 * Math.round(8f * density);
    }
}
