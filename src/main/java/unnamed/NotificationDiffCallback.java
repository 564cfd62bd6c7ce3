package unnamed;

import java.util.List;

/** Compares the old and new notification items: same id is the same item, same content needs no rebind. */
public final class NotificationDiffCallback {
    public final List<NotificationItem> oldList, newList;

    public NotificationDiffCallback(List<NotificationItem> oldList, List<NotificationItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    public boolean areItemsTheSame(int oldPos, int newPos) {
        return oldList.get(oldPos).id.equals(newList.get(newPos).id);
    }

    public boolean areContentsTheSame(int oldPos, int newPos) {
        NotificationItem a = oldList.get(oldPos);
        NotificationItem b = newList.get(newPos);
        return a.notification == b.notification && a.grouped == b.grouped && a.expanded == b.expanded
                && a.replying == b.replying && a.row.children.size() == b.row.children.size();
    }
}
