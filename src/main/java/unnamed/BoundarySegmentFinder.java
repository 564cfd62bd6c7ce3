/*
 * Adapts an ActivityContext to Android's SegmentFinder: each of the four boundary queries is
 * passed unchanged to the same-named method of the wrapped object, so that object's offsets and
 * results define the segments.
 */
package unnamed;

import android.text.SegmentFinder;

public final class BoundarySegmentFinder extends SegmentFinder {
    public final ActivityContext boundaries;
    public BoundarySegmentFinder(ActivityContext boundaries) {
        super();
        this.boundaries = boundaries;
    }
    public final int nextEndBoundary(int i) {
        return boundaries.nextEndBoundary(i);
    }
    public final int nextStartBoundary(int i) {
        return boundaries.nextStartBoundary(i);
    }
    public final int previousEndBoundary(int i) {
        return boundaries.previousEndBoundary(i);
    }
    public final int previousStartBoundary(int i) {
        return boundaries.previousStartBoundary(i);
    }
}
