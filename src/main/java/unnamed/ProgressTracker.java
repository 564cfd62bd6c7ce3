package unnamed;

/**
 * A float progress value that can consume a ratio, be read and be reset.
 */
public interface ProgressTracker {

    boolean consumeDelta(float ratio);

    float getProgress();

    void reset();
}
