package unnamed;

/** How a home widget's dp size maps onto the page's cells, and which widgets keep their size. */
public final class WidgetSizing {
    private WidgetSizing() {
    }

    /** The cells a placed widget covers: the cell under its top-left corner and as many as its size needs. */
    public static GridSpan computeSpan(ItemInfo2 item, CellMetrics grid, float density) {
        int spanX = Math.max(1, Math.min(grid.columns, (int) Math.ceil(item.widthDp * density / grid.cellWidth)));
        int spanY = Math.max(1, Math.min(grid.rows, (int) Math.ceil(item.heightDp * density / grid.cellHeight)));
        return new GridSpan(item.top / grid.cellHeight, item.left / grid.cellWidth, spanX, spanY);
    }

    /** Sizes the widget to spanX x spanY cells, at the top-left corner of the span's first cell. */
    public static void applySpan(ItemInfo2 item, CellMetrics grid, GridSpan span, int spanX, int spanY, float density) {
        item.widthDp = Math.round(spanX * grid.cellWidth / density);
        item.heightDp = Math.round(spanY * grid.cellHeight / density);
        item.left = span.column * grid.cellWidth;
        item.top = span.row * grid.cellHeight;
        item.span = span.withSize(spanX, spanY);
    }

    /** A widget put down without resizing (a system widget whose provider allows none) keeps its size. */
    public static boolean blocksResize(ItemInfo2 item) {
        return item.source != null && !item.source.isResizeEnabled;
    }

    /** The search bar (widget 10006) keeps its height; only its width follows a resize. */
    public static boolean blocksVerticalResize(ItemInfo2 item) {
        return !item.isAppWidget && item.widgetId == 10006;
    }
}
