package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;

/**
 * Drops a dragged dock folder onto the dock item at targetIndex. Only a folder takes it: the
 * dragged folder's name joins the target's key list ("a|b"), so the target now stands for both.
 * Returns false when the target takes nothing (the caller then puts the item back).
 */
public final class ItemMerger {
    public static boolean tryMerge(MainActivity activity, HomeDock dock, int targetIndex, DockItem2 item) {
        DockItem2 target = dock.getItemAt(targetIndex);
        if (target == null || !target.isFolder() || !item.isFolder() || target.sameAs(item)) return false;
        String mine = item.extra != null ? item.extra : item.label;
        if (mine == null) return false;
        DockItem2 merged = new DockItem2(target.packageName, target.className, target.label, target.userId, target.isCurrentUser, target.type);
        merged.extra = target.extra == null || target.extra.isEmpty() ? mine : target.extra + "|" + mine;
        dock.setItemAt(targetIndex, merged);
        return true;
    }
}
