package unnamed;

/**
 * The progress of one zip export (ActionRunnable2 16): status 0 running, 1 done, 2 failed
 * (errorRes), 3 cancelled.
 */
public final class ZipExportState {
    public volatile int status;
    public volatile boolean cancelled;
    public volatile String currentName;
    public volatile long bytesWritten;
    public volatile int doneCount;
    public volatile int failedCount;
    public volatile int errorRes;
}
