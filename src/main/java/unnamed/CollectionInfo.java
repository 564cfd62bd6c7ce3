package unnamed;

/**
 * Holds the number of rows and columns of a collection.
 */
public final class CollectionInfo {

    /**
     * The total number of columns.
     */
    public final int columnCount;

    /**
     * The total number of rows.
     */
    public final int rowCount;

    /**
     * Constructs a new instance of an CollectionInfo object.
     *
     * @param rowCount    number of rows
     * @param columnCount number of columns
     */
    public CollectionInfo(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CollectionInfo)) return false;
        CollectionInfo other = (CollectionInfo) obj;
        if (!(this.rowCount == other.rowCount)) {
            return false;
        }
        if (!(this.columnCount == other.columnCount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        result = Integer.hashCode(rowCount);
        result = result * 31 + Integer.hashCode(columnCount);
        return result;
    }

    @Override
    public final String toString() {
        return "CollectionInfo(rowCount=" + rowCount + ", columnCount=" + columnCount + ")";
    }
}
