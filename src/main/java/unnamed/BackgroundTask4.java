/*
 * Runs one of three background jobs picked by mode, which each constructor fixes, with the generic
 * fields target, index, quality, data and payload holding that job's inputs. Mode 0 copies each
 * Uri into an indexed cache file and posts a RunnableTask2 carrying the success count through
 * PhotoKitUtils2.runOnUi. Mode 3 renders a bitmap, measures its compressed size per pixel and
 * posts a CompressionResult. Mode 4 rebuilds a BoundaryGrid's derived arrays, marks it ready and
 * calls invalidate. Modes 3 and 4 first compare index with a token held by the target and do
 * nothing when the two differ.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import android.graphics.Bitmap;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public final class BackgroundTask4 implements Runnable {
    /**
     * Only 0, 3 and 4 are ever assigned, and run sends every value other than 0 and 3 to the grid
     * branch.
     */
    public final byte mode;
    public final int index;
    public final Object target;
    public final int quality;
    public final Object data;
    public final Object payload;
    public BackgroundTask4(CollageView folderStorage, ArrayList source, Context context, int requestId, int q) {
        mode = 0;
        target = folderStorage;
        data = source;
        payload = context;
        index = requestId;
        quality = q;
    }

    public BackgroundTask4(BitmapSource bitmapSource, int token, int[] dimensions, Bitmap.CompressFormat format, int expectedQuality) {
        mode = 3;
        target = bitmapSource;
        index = token;
        data = dimensions;
        payload = format;
        quality = expectedQuality;
    }

    public BackgroundTask4(BoundaryGrid boundaryGrid, int token, int size, boolean[] flags, byte[] bytes) {
        mode = 4;
        target = boundaryGrid;
        index = token;
        quality = size;
        data = flags;
        payload = bytes;
    }

    public final void run() {
        byte mode = this.mode;
        int y = 0;
        switch(mode) {
        case 0: {
            CollageView folderStorage = (CollageView)target;
            ArrayList input = (ArrayList)data;
            Context context = (Context)payload;
            int token = index;
            int q = quality;
            int accumulator = 0;
            // Each Uri goes to the file named by indexedKey(y, "in") inside cacheDir; a failed
            // copy only leaves accumulator lower and the loop goes on, so 5 Uris with 4 successful
            // copies report 4.
            for(; y < input.size(); y++) {
                File inputFile = new File(folderStorage.cacheDir,
                    StringUtils.indexedKey(y, "in"));
                if(PhotoKitUtils2.copyToFile(context, (Uri)input.get(y),
                        inputFile))
                    accumulator += 1;
                
            }
            PhotoKitUtils2.runOnUi(new RunnableTask2(folderStorage, accumulator,
                    input, context, token, q));
            return;
        }
        case 3: {
            BitmapSource source = (BitmapSource)target;
            int expectedExport = index;
            int[] dimensions = (int[])data;
            Bitmap.CompressFormat format = (Bitmap.CompressFormat)payload;
            int expectedQuality = quality;
            // If pendingIndex differs from this task's token, the task ends without rendering or
            // posting anything.
            if(expectedExport == source.pendingIndex) {
                Bitmap bitmap = source.render(0, dimensions, format);
                double metric = -1;
                if(bitmap != null) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    bitmap.compress(format, expectedQuality, output);
                    double bits = (double)output.size();
                    // Casting to long before multiplying keeps a large product from overflowing
                    // int; the metric is compressed bytes per pixel, so 50,000 bytes for
                    // dimensions 100 and 200 gives 2.5, and it stays -1 when render returns null.
                    double sampledPixels = (long)dimensions[0]
                            * dimensions[1];
                    metric = bits / sampledPixels;
                    bitmap.recycle();
                }
                PhotoKitUtils2.runOnUi(new CompressionResult(source,
                        expectedExport,
                        metric));
            }
            return;
        }
        default: {
            BoundaryGrid boundaryGrid = (BoundaryGrid)target;
            int token = index;
            int size = quality;
            boolean[] flags = (boolean[])data;
            byte[] bytes = (byte[])payload;
            if(token == boundaryGrid.expectedToken) {
                boundaryGrid.size = size;
                boundaryGrid.flags = flags;
                boundaryGrid.bytes = bytes;
                // The bytes array must hold at least size*size entries, since the loop below reads
                // it up to index size*size - 1; a size of 3 makes nine cells.
                boundaryGrid.visited = new boolean[size * size];
                
                boundaryGrid.filled = new boolean[size * size];
                int k = 0;
                for(; k < size * size; k++)
                    boundaryGrid.filled[k] = boundaryGrid.bytes[k] != 0;
                
                boundaryGrid.cellKeys = new long[size * size];
                boundaryGrid.rowKeys = new long[size];
                boundaryGrid.colKeys = new long[size];
                boundaryGrid.rowFree = new boolean[size];
                boundaryGrid.colFree = new boolean[size];
                int r = 0;
                for(; r < boundaryGrid.size; r++) {
                    boundaryGrid.rowFree[r] = boundaryGrid
                            .computeSpan(r, true);
                    boundaryGrid.colFree[r] = boundaryGrid
                            .computeSpan(r, false);
                }
                boundaryGrid.stamp = 0L;
                boundaryGrid.rowRanges = new int[boundaryGrid.size][];
                boundaryGrid.colRanges = new int[boundaryGrid.size][];
                int i = 0;
                for(; i < boundaryGrid.size; i++) {
                    boundaryGrid.rowRanges[i] =
                            BoundaryGrid
                            .buildRanges(boundaryGrid.flags,
                                    boundaryGrid.size, i, true);
                    boundaryGrid.colRanges[i] = BoundaryGrid
                            .buildRanges(boundaryGrid.flags,
                                    boundaryGrid.size, i, false);
                }
                boundaryGrid.layout = boundaryGrid
                        .createLayout();
                // ready is set only after every array and the layout have been assigned, and
                // invalidate is called after that.
                boundaryGrid.ready = true;
                boundaryGrid.invalidate();
            }
            return;
        }
        }
    }
}
