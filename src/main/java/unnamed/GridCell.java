package unnamed;

public final class GridCell {
    public int row;
    public int column;

    public String tag;

    /**
     * Builds a new GridCell with the same row, column and tag.
     */
    public GridCell copy() {
        GridCell copy = new GridCell();
        copy.row = this.row;
        copy.column = this.column;
        copy.tag = this.tag;
        return copy;
    }
}
