package unnamed;

import android.os.MessageQueue;

/** A job run when the main queue first goes idle after the start (StartupTask 4's kind 2), once. */
public final class IdleTask implements MessageQueue.IdleHandler {
    public final Object task;
    public final byte kind;

    public IdleTask(Object task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public boolean queueIdle() {
        // No file shows kind 2's work. It runs once: false removes it from the queue.
        return false;
    }
}
