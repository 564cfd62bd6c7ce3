package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collage layouts for each photo count: rows of equal height, each split into equal cells, and
 * the same arrangements turned into columns. A cell is {left, top, right, bottom} in fractions of
 * the collage.
 */
public final class LayoutSpecs {
    /** Photos per row, for 2 to 9 photos. */
    public static final int[][][] ROWS = {
            {{2}},
            {{3}, {1, 2}, {2, 1}},
            {{2, 2}, {1, 3}, {3, 1}, {4}},
            {{2, 3}, {3, 2}, {1, 2, 2}},
            {{3, 3}, {2, 2, 2}, {1, 2, 3}},
            {{3, 4}, {2, 3, 2}, {1, 3, 3}},
            {{4, 4}, {3, 2, 3}, {2, 2, 2, 2}},
            {{3, 3, 3}, {2, 3, 4}, {4, 1, 4}},
    };

    private LayoutSpecs() {
    }

    public static List<float[][]> forCount(int count) {
        int n = Math.max(2, Math.min(9, count));
        List<float[][]> out = new ArrayList<>();
        for (int[] rows : ROWS[n - 2]) out.add(cells(rows, false));
        for (int[] rows : ROWS[n - 2]) {
            float[][] columns = cells(rows, true);
            boolean same = false;
            for (float[][] layout : out) same |= Arrays.deepEquals(layout, columns);
            if (!same) out.add(columns);
        }
        return out;
    }

    /** The cells of the row arrangement, or of its columns when transposed. */
    public static float[][] cells(int[] rows, boolean transposed) {
        int total = 0;
        for (int r : rows) total += r;
        float[][] cells = new float[total][];
        int k = 0;
        for (int row = 0; row < rows.length; row++) {
            float top = (float) row / rows.length;
            float bottom = (float) (row + 1) / rows.length;
            for (int i = 0; i < rows[row]; i++) {
                float left = (float) i / rows[row];
                float right = (float) (i + 1) / rows[row];
                cells[k++] = transposed ? new float[]{top, left, bottom, right} : new float[]{left, top, right, bottom};
            }
        }
        return cells;
    }
}
