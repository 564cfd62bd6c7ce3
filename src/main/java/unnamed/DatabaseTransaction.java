package unnamed;

import com.mh.xiaomilauncher.notifications.NotificationService;

/** Merged lambdas; kind picks which. Only the notification service's one is in the build. */
public final class DatabaseTransaction implements Runnable {
    public final Object target;
    public final byte kind;

    public DatabaseTransaction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // The service's first post also reads the notifications that were already there.
                ((NotificationService) target).loadActive();
                return;
        }
    }
}
