package unnamed;

/**
 * The hidden-apps store a DatabaseManager holds (DeferredTaskRunner 20 updates an app entry through it with
 * the code 3). No file shows what the update writes, so it stays abstract; nothing in the build makes one.
 */
public abstract class HiddenAppsStore {
    public abstract void update(AppEntry entry, int code);
}
