/*
 * Callback pair for reporting percentage progress and signalling completion.
 */
package unnamed;

public interface ProgressListener2 {
    void onProgress(int percent);
    void onFinish();
}
