package unnamed;

/** State of one audio trim task: a peak read (kind 0) or an export (kind 1) of uri. */
public final class TrimStatus {
    public final boolean exporting;
    public final String uri;
    /** 0 running, 1 done, 2 failed. */
    public volatile int state;
    public volatile float progress;
    public volatile boolean cancelled;
    public volatile boolean lossless;

    public TrimStatus(int kind, String uri) {
        this.exporting = kind == 1;
        this.uri = uri;
    }
}
