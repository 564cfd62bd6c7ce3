package unnamed;

import android.graphics.Bitmap;

import org.json.JSONArray;

/** Hands what was loaded off the main thread to its target; kind 12: the document scanner's page thumbnails,
 *  kind 10: a catalogue's items and status (BackgroundTask3 0) to its ItemsCallback. */
public final class GuardedRunnable implements Runnable {
    public final Object target;
    public final int count;
    public final Bitmap[] bitmaps;
    public final byte kind;
    public final JSONArray items;

    public GuardedRunnable(Object target, int count, Bitmap[] bitmaps, byte kind) {
        this.target = target;
        this.count = count;
        this.bitmaps = bitmaps;
        this.kind = kind;
        this.items = null;
    }

    public GuardedRunnable(ItemsCallback callback, JSONArray items, int status, byte kind) {
        this.target = callback;
        this.items = items;
        this.count = status;
        this.bitmaps = null;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((ItemsCallback) target).onResultLoaded(items, count);
                return;
            case 12:
                DocScanView view = (DocScanView) target;
                // Thumbnails of an older page count are dropped: a newer load is on its way.
                if (count == view.pageCount) view.showThumbnails(bitmaps);
                return;
        }
    }
}
