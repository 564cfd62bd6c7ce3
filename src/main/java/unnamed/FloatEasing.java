/*
 * Maps a progress value to an eased float value.
 */
package unnamed;

public interface FloatEasing {
    float ease(float progress);
}
