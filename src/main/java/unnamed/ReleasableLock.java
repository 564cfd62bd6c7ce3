package unnamed;

/**
 * Written from TaskRunnable2 case 1: a lock held while a task runs and released after it, even when
 * the task throws. No file shows how it is released, so that is left to the implementation.
 */
public abstract class ReleasableLock {
    public abstract void release();
}
