package unnamed;

import java.util.concurrent.Future;

/** A running request that can be cancelled; cancelling none (null) does nothing. */
public final class PendingHandle {
    public final Future<?> future;

    public PendingHandle(Future<?> future) {
        this.future = future;
    }

    public static void cancel(PendingHandle handle) {
        if (handle != null) handle.future.cancel(true);
    }
}
