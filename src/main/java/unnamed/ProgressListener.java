package unnamed;

/**
 * Callback for progress updates reported as a single float value.
 */
public interface ProgressListener {
    void onProgress(float progress);

    /** The job ended without being cancelled (TaskRunnable 22). */
    void onFinished();
}
