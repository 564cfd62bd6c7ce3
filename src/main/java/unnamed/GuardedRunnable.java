package unnamed;

import android.graphics.Bitmap;

/** Hands bitmaps loaded off the main thread to their view; kind 12: the document scanner's page thumbnails. */
public final class GuardedRunnable implements Runnable {
    public final Object target;
    public final int count;
    public final Bitmap[] bitmaps;
    public final byte kind;

    public GuardedRunnable(Object target, int count, Bitmap[] bitmaps, byte kind) {
        this.target = target;
        this.count = count;
        this.bitmaps = bitmaps;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                DocScanView view = (DocScanView) target;
                // Thumbnails of an older page count are dropped: a newer load is on its way.
                if (count == view.pageCount) view.showThumbnails(bitmaps);
                return;
        }
    }
}
