package unnamed;

/** A DeferredLoader's job, chosen by kind (StartupTask 4 starts kind 1). */
public final class DeferredLoaderTask implements Runnable {
    public final DeferredLoader loader;
    public final byte kind;

    public DeferredLoaderTask(DeferredLoader loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // No file shows kind 1's work.
    }
}
