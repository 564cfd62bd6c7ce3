package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A square grid of cells (a picture-cross board): BackgroundTask4 4 hands it a loaded grid for the latest request
 * (expectedToken): its size, the picture's flags and the cells' saved bytes; the row and column runs are built
 * from the flags. No file shows a subclass, the spans or the layout.
 */
public abstract class BoundaryGrid extends View {
    public int expectedToken;
    public int size;
    public boolean[] flags;
    public byte[] bytes;
    public boolean[] visited;
    public boolean[] filled;
    public long[] cellKeys;
    public long[] rowKeys;
    public long[] colKeys;
    public boolean[] rowFree;
    public boolean[] colFree;
    public long stamp;
    public int[][] rowRanges;
    public int[][] colRanges;
    public Object layout;
    public boolean ready;

    public BoundaryGrid(Context context) {
        super(context);
    }

    public abstract boolean computeSpan(int index, boolean row);

    public abstract Object createLayout();

    /** The runs of set cells in row (or column) i of a size x size grid, in order (as PictureCrossGame.runs). */
    public static int[] buildRanges(boolean[] flags, int size, int i, boolean row) {
        int[] runs = new int[size];
        int count = 0;
        int run = 0;
        for (int k = 0; k <= size; k++) {
            if (k < size && flags[row ? i * size + k : k * size + i]) {
                run++;
            } else if (run > 0) {
                runs[count++] = run;
                run = 0;
            }
        }
        return java.util.Arrays.copyOf(runs, count);
    }
}
