/*
 * Defers a value lookup on a ResultSource until get is called, choosing the path by the mode byte
 * given at construction.
 */
package unnamed;

public final class DeferredResultSupplier implements ValueSupplier {
    public final ResultSource source;
    public final byte mode;

    public DeferredResultSupplier(ResultSource source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object get() {
        byte mode = this.mode;
        ResultSource source = this.source;
        switch (mode) {
            case 0:
                // Mode 0 returns the cached value only while cacheState is valid, and otherwise
                // computes it anew; any other mode goes straight to the fallback.
                return source.cacheState.isValid() ? source.cache.get() : source.compute();
            default:
                return source.computeFallback();
        }
    }
}
