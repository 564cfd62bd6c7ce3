/*
 * Walks every pairing of the request's source keys with its cacheable resource classes, looks each
 * pairing up in the disk cache, and starts a fetch from the first cached file a model loader can
 * read. startNext keeps its position in sourceIndex, pathIndex and fetcherIndex, so repeated calls
 * resume where the last one stopped. The started fetcher reports back through onDataReady or
 * onLoadError, which forward to the LoadCallback together with the keys used; cancel stops the
 * fetch in flight.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DataFetcherGenerator implements DataFetcherGeneratorBase, FetcherCallback {

    public final LoadRequest request;
    public final LoadCallback callback;
    public int sourceIndex;
    /**
     * Starts at -1 so the first increment in startNext yields index 0.
     */
    public int pathIndex = -1;
    public List<SourceLoader> fetchers;
    public int fetcherIndex;
    public File cacheFile;
    public Charsets sourceKey;
    public CacheKey cacheKey;
    /**
     * volatile so cancel sees the fetcher most recently assigned by startNext.
     */
    public volatile LoadData loadData;

    public DataFetcherGenerator(LoadRequest request, LoadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        // With no source keys nothing is looked up and startNext returns false.
        ArrayList<Charsets> sourceKeys = request.getSourceKeys();
        if (!sourceKeys.isEmpty()) {
            LoadRequest request = this.request;
            RegistryHolder registry = request.registryProvider.getRegistry();
            Class<?> modelClass = request.model.getClass();
            Class<?> dataClass = request.dataClass;
            Class<?> transcodeClass = request.transcodeClass;
            HomeCallback cache = registry.cache;
            // Taking the shared key out atomically keeps other callers from mutating it during
            // this lookup; if another caller holds it, a new key is built.
            LookupKey key = ((AtomicReference<LookupKey>) cache.reusableKey).getAndSet(null);
            if (key == null) {
                key = new LookupKey(modelClass, dataClass, transcodeClass);
            } else {
                key.modelClass = modelClass;
                key.dataClass = dataClass;
                key.transcodeClass = transcodeClass;
            }

            List<Class<?>> resourceClasses;
            synchronized (((LruCache) cache.lruCache)) {
                resourceClasses = (List) ((LruCache) cache.lruCache)
                        .get(key);
            }
            ((AtomicReference<LookupKey>) cache.reusableKey).set(key);
            // On a cache miss the list is built from each supported model class's resource classes
            // that have a transcoder to transcodeClass, without duplicates, then cached as an
            // unmodifiable list.
            if (resourceClasses == null) {
                resourceClasses = new ArrayList<>();
                ModelRegistry modelRegistry = registry.modelRegistry;
                List<Class<?>> modelClasses;
                synchronized (modelRegistry) {
                    modelClasses = ((ModelIndex) modelRegistry.index).getSupportedModels(modelClass);
                }
                int size = modelClasses.size();
                for (int i = 0; i < size; i++) {
                    Class<?> modelClass2 = modelClasses.get(i);
                    List<Class<?>> dataToResourceClass = registry.resourceRegistry
                            .getResourceClasses(modelClass2, dataClass);
                    int size2 = dataToResourceClass.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        Class<?> resourceClass = dataToResourceClass.get(i2);
                        if (!registry.transcoderRegistry.getTranscodeEntries(resourceClass, transcodeClass).isEmpty() && !resourceClasses.contains(resourceClass)) {
                            resourceClasses.add(resourceClass);
                        }
                    }
                }
                HomeCallback cache2 = registry.cache;
                List<Class<?>> unmodifiableList = Collections.unmodifiableList(resourceClasses);
                synchronized (((LruCache) cache2.lruCache)) {
                    ((LruCache) cache2.lruCache).put(new LookupKey(modelClass, dataClass, transcodeClass), unmodifiableList);
                }
            }
            if (!resourceClasses.isEmpty()) {
                while (true) {
                    // Loaders left over for the current cached file are tried before moving to the
                    // next pairing.
                    if (fetchers != null && fetcherIndex < fetchers.size()) {
                        loadData = null;
                        boolean started = false;
                        while (!started && fetcherIndex < fetchers.size()) {
                            SourceLoader fetchers = this.fetchers.get(
                                    fetcherIndex++
                            );
                            LoadRequest request1 = this.request;
                            loadData = fetchers.buildLoadData(cacheFile,
                                    request1.width, request1.height, request1.options
                            );
                            if (loadData != null && this.request.getLoadPath(loadData.fetcher.getDataClass()) != null) {
                                started = true;
                                loadData.fetcher.loadData(this.request
                                        .priority, this);
                            }
                        }
                        // True once a fetch is started; false if none of the remaining loaders
                        // gave load data with a load path.
                        return started;
                    }
                    // Pairings go resource class first: with sources s0,s1 and classes A,B the
                    // order is (s0,A),(s0,B),(s1,A),(s1,B).
                    pathIndex++;
                    if (pathIndex >= resourceClasses.size()) {
                        sourceIndex++;
                        if (sourceIndex >= sourceKeys.size()) {
                            return false;
                        }
                        pathIndex = 0;
                    }
                    Charsets source = sourceKeys.get(this.sourceIndex);
                    Class<?> resourceClass = resourceClasses.get(pathIndex);
                    DataRegistry dataRegistry = this.request.getDataRegistry(resourceClass);
                    LoadRequest request3 = this.request;
                    this.cacheKey = new CacheKey(
                            request3.registryProvider.cacheSource, source,
                            request3.signature, request3.width, request3.height,
                            dataRegistry, resourceClass, request3.options);
                    File cacheDir = request3.diskCacheProvider.getDiskCache().get(this.cacheKey);
                    this.cacheFile = cacheDir;
                    // On a miss, fetchers stays null or exhausted, so the loop moves on to the
                    // next pairing.
                    if (cacheDir != null) {
                        sourceKey = source;
                        fetchers = this.request.registryProvider.getRegistry().getModelLoaders(cacheDir);
                        fetcherIndex = 0;
                    }
                }
            }
            // No resource classes is tolerated only when File is requested, which returns false;
            // any other target class throws.
            if (!File.class.equals(this.request.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from "
                        + this.request.model.getClass() + " to " + this.request.transcodeClass);
            }
        }
        return false;
    }

    @Override
    public final void cancel() {
        // Read once into a local because startNext may set the field to null meanwhile.
        LoadData f = this.loadData;
        if (f != null) {
            f.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadError(Exception e) {
        // The cacheKey and fetcher describe which cache entry failed; 4 is passed as given.
        callback.onFailed(cacheKey, e, loadData.fetcher, 4);
    }

    @Override
    public final void onDataReady(Object data) {
        callback.onSuccess(sourceKey, data, loadData.fetcher, 4,
                cacheKey);
    }


}
