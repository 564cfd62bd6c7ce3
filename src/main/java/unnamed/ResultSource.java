package unnamed;

/**
 * A result a DeferredResultSupplier reads: its cache (used while cacheState is valid), the
 * computation that makes it afresh, and a fallback computation.
 */
public abstract class ResultSource {
    public CacheState cacheState;
    public ValueSupplier cache;

    public abstract Object compute();

    public abstract Object computeFallback();
}
