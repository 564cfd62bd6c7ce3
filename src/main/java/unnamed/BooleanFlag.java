/*
 * Immutable wrapper around a single boolean fixed at construction.
 */
package unnamed;

public final class BooleanFlag {

    public final boolean enabled;

    public BooleanFlag(boolean z) {
        this.enabled = z;
    }
}
