package unnamed;

/** Decoded peaks of a file: one 0..1 peak per slice, and the duration in microseconds. */
public final class WaveformData {
    public final long durationMs;
    public final float[] peaks;
    public final int length;

    public WaveformData(long durationUs, float[] peaks) {
        this.durationMs = durationUs;
        this.peaks = peaks;
        this.length = peaks.length;
    }
}
