package unnamed;

/** An app's entry that DeferredTaskRunner 20 hands to a HiddenAppsStore; the case reads none of its members. */
public class AppEntry {
}
