package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

/** Shared path, stream and bitmap helpers. */
public abstract class GraphicsUtils {

    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public static final ObjectPool measurePool = new ObjectPool((byte) 4);
    public static final ObjectPool pathPool = new ObjectPool((byte) 5);
    public static final ObjectPool tmpPathPool = new ObjectPool((byte) 6);
    public static final ObjectPool segmentPool = new ObjectPool((byte) 7);
    public static final float SQRT2_HALF = (float) (Math.sqrt(2) / 2);

    /**
     * Restricts the given {@code path} to the interval {@code [start, end]} of the
     * overall length of path, shifted by {@code offset} and wrapped around its end.
     *
     * @param path The input path
     * @param start Starting offset into the path in the range [0, 1]
     * @param end Ending offset into the path in the range [0, 1]
     * @param offset An offset against {@code start} and {@code end},
     *	 the range for this parameter is [0, 1]
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure measure = (PathMeasure) measurePool.get();
        Path tmpSeg = (Path) pathPool.get();
        Path tmpPath = (Path) tmpPathPool.get();

        measure.setPath(path, false);
        float len = measure.getLength();

        // if trimPath doesn't change anything, leave the path untouched
        if (start != 1f || end != 0f) {

            if (len < 1f || Math.abs(end - start - 1f) < .01) {
                // this path is very short or we are drawing everything
                return;
            }

            float s = len * start;
            float e = len * end;
            float d = len * offset;

            start = Math.min(s, e) + d;
            end = Math.max(s, e) + d;

            // Example with len 100, start 0.2, end 0.5, offset 0.9: 110 and 140 both wrap, to 10
            // and 40.
            if (start >= len && end >= len) {
                start = FloatMath.floorMod(start, len);
                end = FloatMath.floorMod(end, len);
            }

            if (start < 0) {
                start = FloatMath.floorMod(start, len);
            }
            if (end < 0) {
                end = FloatMath.floorMod(end, len);
            }

            // Full-length trims already returned above, so equal ends here mean an empty result.
            if (start == end) {
                // nothing left to draw
                path.reset();
                return;
            }

            // An end that wrapped below the start moves start negative. The else branch below then
            // adds the piece from start + len to len.
            if (start >= end) {
                start -= len;
            }

            tmpSeg.reset();
            // startWithMoveTo is true, so each piece starts its own contour instead of joining the
            // previous one.
            measure.getSegment(start, end, tmpSeg, true);

            // Wrap example with len 100, start 0.5, end 0.8, offset 0.3: start 80, end 110. The
            // first segment is clamped to 80..100 and this adds 0..10.
            if (end > len) {
                tmpPath.reset();
                measure.getSegment(0f, end % len, tmpPath, true);
                tmpSeg.addPath(tmpPath);
            } else if (start < 0) {
                tmpPath.reset();
                measure.getSegment(start + len, len, tmpPath, true);
                tmpSeg.addPath(tmpPath);
            }

            path.set(tmpSeg);
        }
    }

    /**
     * Closes a {@link Closeable}, ignoring checked exceptions; runtime exceptions are rethrown.
     * @param closeable the closeable to close
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            // A null closeable throws NullPointerException, which is rethrown like any runtime
            // exception.
            closeable.close();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception ignored) {
            // Error suppressed
        }
    }

    public static float displayDensity() {
        // System resources give the default display density, not a specific context's
        // configuration.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** Returns {@code src} if it already is {@code w×h}; else a scaled copy, recycling {@code src}. */
    public static Bitmap scaleBitmap(Bitmap src, int w, int h) {
        // When a copy is returned, src is recycled and must not be used again.
        if (src.getWidth() == w && src.getHeight() == h) return src;
        Bitmap scaled = Bitmap.createScaledBitmap(src, w, h, true);
        src.recycle();
        return scaled;
    }
}
