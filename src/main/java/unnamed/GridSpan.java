package unnamed;

/**
 * A block of cells on a home page: its top-left cell (row, column) and how many columns (spanX)
 * and rows (spanY) it covers. INVALID stands for no cell.
 */
public final class GridSpan {
    public static final GridSpan INVALID = new GridSpan(-1, -1, 1, 1);

    public final int row;
    public final int column;
    public final int spanX;
    public final int spanY;

    public GridSpan(int row, int column, int spanX, int spanY) {
        this.row = row;
        this.column = column;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    public GridSpan withSize(int spanX, int spanY) {
        return new GridSpan(row, column, spanX, spanY);
    }

    public boolean isValid() {
        return row >= 0 && column >= 0;
    }
}
