/*
 * Turns an ImageUrl into a LoadResult. It first swaps the url for an equal instance already held
 * in a cache, so repeated urls share one object. It then pairs that url with a UrlFetcher
 * configured by the TIMEOUT option. Cache lookups borrow a ModelKey from a shared pool and give it
 * back.
 */
package unnamed;

import java.util.ArrayDeque;

public final class CachingUrlLoader implements SourceLoader {

    /**
     * The option's default is 2500 when a caller's LoadOptions does not override it.
     */
    public static final LoadOption TIMEOUT = LoadOption.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final ProgressManager modelCache;

    public CachingUrlLoader(ProgressManager cacheValidator) {
        this.modelCache = cacheValidator;
    }

    @Override
    public final boolean handles(Object obj) {
        ImageUrl url = (ImageUrl) obj;
        return true;
    }

    @Override
    public final LoadResult load(Object obj, int i, int i2, LoadOptions options) {
        ImageUrl url = (ImageUrl) obj;
        SizedCache cache = (ModelKeyCache) this.modelCache.delegate;
        ModelKey key = ModelKey.obtain(url);
        Object cached = cache.get(key);
        // The lookup key goes back to the shared pool under its lock right after the lookup, so it
        // must not be used again. This is why the put below obtains a new key.
        ArrayDeque arrayDeque = ModelKey.POOL;
        synchronized (arrayDeque) {
            arrayDeque.offer(key);
        }
        ImageUrl cachedUrl = (ImageUrl) cached;
        // If an equal url was already cached, that instance replaces the argument. Otherwise the
        // argument is stored as its own canonical value.
        if (cachedUrl != null) {
            url = cachedUrl;
        } else {
            cache.put(ModelKey.obtain(url), url);
        }

        // The option value must be an Integer; unboxing it fails if it is null.
        int intValue = ((Integer) options.get(TIMEOUT)).intValue();
        return new LoadResult(url, new UrlFetcher(url, intValue));
    }
}
