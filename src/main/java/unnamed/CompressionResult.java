package unnamed;

/** BackgroundTask4 3's measure (compressed bytes per pixel, -1 when nothing rendered) handed to its source on the UI thread, which is then refreshed. */
public final class CompressionResult implements Runnable {
    public final BitmapSource source;
    public final int token;
    public final double metric;

    public CompressionResult(BitmapSource source, int token, double metric) {
        this.source = source;
        this.token = token;
        this.metric = metric;
    }

    @Override
    public void run() {
        source.metric = metric;
        source.refresh();
    }
}
