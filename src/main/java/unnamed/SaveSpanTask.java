package unnamed;

/**
 * HomeRepository.persistPosition's background save of an item's span (spanX by spanY) under its row id. Members only
 * as called.
 */
public final class SaveSpanTask implements Runnable {
    public final int spanX;
    public final int spanY;
    public final long id;

    public SaveSpanTask(int spanX, int spanY, long id) {
        this.spanX = spanX;
        this.spanY = spanY;
        this.id = id;
    }

    @Override
    public final void run() {
        // no file shows where a span is stored (ViewItemTable has no span columns; no table is added)
    }
}
