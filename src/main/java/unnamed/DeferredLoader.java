package unnamed;

/** The home's deferred loader (MainActivity.deferredLoader; no file sets it): started once by StartupTask 4. */
public final class DeferredLoader {
    public boolean started;
}
