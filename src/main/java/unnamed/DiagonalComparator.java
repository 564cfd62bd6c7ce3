/*
 * Sorts DiffDiagonal values ascending by x, using one shared stateless instance.
 */
package unnamed;

import java.util.Comparator;

/** Orders diagonals by their old-list start. */
public final class DiagonalComparator implements Comparator<DiffDiagonal> {
    public static final DiagonalComparator INSTANCE = new DiagonalComparator();

    @Override
    public int compare(DiffDiagonal a, DiffDiagonal b) {
        // For x values 2 and 5 this gives -3, so 2 comes first.
        return a.x - b.x;
    }
}
