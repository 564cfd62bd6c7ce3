/*
 * Mutable holder: a fixed job queue plus current job, result, timestamp and retry count.
 */
package unnamed;

public final class CollageState {
    public final JobQueue queue = new JobQueue();
    public ItemInfo job;
    public TaskResult result;
    public long lastUpdate = 0L;
    public int retryCount = 0;
}
