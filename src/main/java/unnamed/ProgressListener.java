package unnamed;

/**
 * Callback for progress updates reported as a single float value.
 */
public interface ProgressListener {
    void onProgress(float progress);
}
