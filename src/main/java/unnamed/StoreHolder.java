package unnamed;

/**
 * Holds one Store created with the holder and never replaced.
 */
public final class StoreHolder {

    public final Store store = new Store();
}
