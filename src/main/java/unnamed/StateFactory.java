/*
 * Builds StateHolder cells around a given Holders value.
 */
package unnamed;

/** Makes state cells. */
public final class StateFactory {
    private StateFactory() {
    }

    public static StateHolder create(Holders holder) {
        return new StateHolder(holder);
    }
}
