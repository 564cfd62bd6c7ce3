/*
 * A sample source contract covering index lookup by microsecond time, reading into a buffer with
 * flags, readiness and reset.
 */
package unnamed;

public interface StreamReader {
    int readIndex(long timeUs);

    int read(
            FormatHolder formatHolder,
            Buffer buffer,
            int readFlags);

    boolean isReady();

    void reset();
}
