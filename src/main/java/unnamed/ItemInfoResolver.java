package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** A dock folder's child as the newer home's item (UiTaskRunnable 7's preview), as ItemInfo2.fromViewItem makes one of a row. */
public final class ItemInfoResolver {
    private ItemInfoResolver() {
    }

    /** An app of the dock (kind 1): its package is the key, its label the title. */
    public static ItemInfo2 resolve(MainActivity activity, DockItem2 item) {
        ItemInfo2 info = new ItemInfo2();
        info.kind = 1;
        info.key = item.packageName;
        info.title = item.label;
        return info;
    }
}
