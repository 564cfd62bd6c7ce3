/*
 * Exposes an active flag plus progress and scale values as floats.
 */
package unnamed;

public interface FloatMetrics {
    boolean isActive();

    float getProgress();

    float getScale();
}
