/*
 * Hands one status-bar notification to the service's executor as a SortReverseAction. Mode 0
 * passes true and any other mode passes false, and the two branches are otherwise identical. Each
 * run also queues a DatabaseTransaction (mode 3), but only on the run that first flips
 * NotificationStartup.started from false to true.
 */
package unnamed;

import android.service.notification.StatusBarNotification;

import com.mh.xiaomilauncher.notifications.NotificationService;

public final class NotificationPostTask implements Runnable {

    public final byte mode;
    public final NotificationService service;
    public final StatusBarNotification notification;

    public NotificationPostTask(NotificationService service, StatusBarNotification notification, byte mode) {
        this.mode = mode;
        this.service = service;
        this.notification = notification;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // A null notification, or one without a Notification, is skipped, but the startup
                // check below still runs.
                if (notification != null && notification.getNotification() != null) {
                    ExecutorUtils2.execute(NotificationService.executor, new SortReverseAction(service, true, notification, (byte) 5));
                }

                // compareAndSet lets only one caller win, even when tasks run on different
                // threads. Later runs see true and queue nothing.
                if (NotificationStartup.started.compareAndSet(false, true)) {
                    ExecutorUtils2.execute(NotificationService.executor, new DatabaseTransaction(service, (byte) 3));
                }
                return;
            default:
                if (notification != null && notification.getNotification() != null) {
                    ExecutorUtils2.execute(NotificationService.executor, new SortReverseAction(service, false, notification, (byte) 5));
                }

                if (NotificationStartup.started.compareAndSet(false, true)) {
                    ExecutorUtils2.execute(NotificationService.executor, new DatabaseTransaction(service, (byte) 3));
                }
        }
    }
}
