package unnamed;

/** Told by BackgroundTask2 15 once an image is downloaded, decoded and in the memory cache. */
public interface CoroutineScopeConfig {
    void onReady();
}
