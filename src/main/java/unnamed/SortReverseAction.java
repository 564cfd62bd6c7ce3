package unnamed;

import android.service.notification.StatusBarNotification;

import com.mh.xiaomilauncher.notifications.NotificationService;

/** Merged lambdas; kind picks which: the explorer's sort menu (3) and the notification service's (5). */
public final class SortReverseAction implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final byte kind;

    public SortReverseAction(Object target, Object first, Object second, byte kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // Sort menu "Reverse": the same field in the other direction.
                ((FileListFragment) target).applySort((String) first, !(Boolean) second);
                return;
            case 5:
                // A posted (true) or removed notification, on the service's executor.
                ((NotificationService) target).onPosted((StatusBarNotification) second, (Boolean) first);
                return;
        }
    }
}
