package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * The task TaggedDispatcher.submitTask runs on MainActivity's pool for a desktop item (kind 3) with the request's
 * constraint.
 */
public final class FetchTileTask implements Runnable {
    public final MainActivity activity;
    public final ViewItem item;
    public final int constraint;
    public final byte kind;

    public FetchTileTask(MainActivity activity, ViewItem item, int constraint, byte kind) {
        this.activity = activity;
        this.item = item;
        this.constraint = constraint;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                // No file shows kind 3's work (what it fetches for the item).
                return;
        }
    }
}
