/*
 * An observable holder for one mutable long duration.
 */
package unnamed;

public final class DurationHolder extends ObservableBase {
    public long duration;
}
