package unnamed;

import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;

/** One entry of the control centre's notification list: a group header (type 1) or a card (type 0). */
public final class NotificationItem {
    public final int type;
    public final String id;
    public final NotificationRow row;
    public final Notification notification;
    public final boolean isHeader, grouped, expanded, replying;

    public NotificationItem(int type, String id, NotificationRow row, Notification notification, boolean grouped, boolean expanded, boolean replying) {
        this.type = type;
        this.id = id;
        this.row = row;
        this.notification = notification;
        this.isHeader = type == 1;
        this.grouped = grouped;
        this.expanded = expanded;
        this.replying = replying;
    }
}
