/*
 * Pair of colors packed as longs, one for a selection handle and one for a selection background.
 * equals compares each color through ColorComparator.equal rather than with ==, and toString
 * formats each one with ColorUtils3.describe.
 */
package unnamed;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long j, long j2) {
        this.selectionHandleColor = j;
        this.selectionBackgroundColor = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SelectionColors) {
                SelectionColors selectionColors = (SelectionColors) obj;
                long j = selectionColors.selectionHandleColor;
                int i = ColorUtils3.marker;
                if (ColorComparator.equal(this.selectionHandleColor, j) && ColorComparator.equal(this.selectionBackgroundColor, selectionColors.selectionBackgroundColor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorUtils3.marker;
        // Combines the two hashes as background + 31 × handle. Since Long.hashCode of a small
        // value is the value itself, handle 1 and background 2 give 2 + 31 = 33.
        return Long.hashCode(this.selectionBackgroundColor) + (Long.hashCode(this.selectionHandleColor) * 31);
    }

    @Override
    public final String toString() {
        return Texts.concat("SelectionColors(selectionHandleColor=", ColorUtils3.describe(this.selectionHandleColor), ", selectionBackgroundColor=", ColorUtils3.describe(this.selectionBackgroundColor), ")");
    }
}
