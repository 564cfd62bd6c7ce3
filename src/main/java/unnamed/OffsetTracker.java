/*
 * Produces a packed next value: x goes in the high 32 bits and y in the low, then the rounded
 * clock time and the spring's resolved value are added. A clock reading in the unset pattern falls
 * back to the last frame time seen.
 */
package unnamed;

public final class OffsetTracker implements ComposeState {
    public final Spring spring;
    public final Clock clock;
    public long lastFrameTime;

    public OffsetTracker(Spring spring, Clock clock) {
        this.spring = spring;
        this.clock = clock;
        lastFrameTime = 0L;
    }

    @Override
    public final long next(IntPoint current, long max, Bounds bounds, long velocity) {
        long frameTime = clock.now();
        // Both packed halves NaN means unset: keep the previous value.
        if ((0x7fffffff7fffffffL & frameTime) == 9205357640488583168L) frameTime = lastFrameTime;
        lastFrameTime = frameTime;

        long ratio = spring.resolve(velocity, 0L, bounds);
        int x = current.x;
        return PackedMath.add(
                PackedMath.add(current.y & 0xffffffffL | (long) x << 32, TimeMath.round(frameTime)),
                ratio);
    }
}
