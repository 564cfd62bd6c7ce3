package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set once the notification service has read the already active notifications. */
public final class NotificationStartup {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    private NotificationStartup() {
    }
}
