package unnamed;

public final class GridCell {
    public int row;
    public int column;

    public String tag;

    /**
     * Builds a new CellState with the same row, column and tag.
     */
    public CellState copy() {
        CellState copy = new CellState();
        copy.row = this.row;
        copy.column = this.column;
        copy.tag = this.tag;
        return copy;
    }
}
