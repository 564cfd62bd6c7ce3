package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * A UI step HomeRepository hands to the activity's thread; kind 3 follows renameFolder when a moved folder had to
 * take a numbered name (the folder, its new name, the activity and the page it moved to). Members only as called.
 */
public final class DeferredTask2 implements Runnable {
    public final byte kind;
    public final ItemInfo2 folder;
    public final String name;
    public final MainActivity activity;
    public final int page;

    public DeferredTask2(ItemInfo2 folder, String name, MainActivity activity, int page, byte kind) {
        this.kind = kind;
        this.folder = folder;
        this.name = name;
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run() {
        // no file shows kind 3's work (how the renamed folder is shown)
    }
}
