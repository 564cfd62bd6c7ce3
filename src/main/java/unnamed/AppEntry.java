package unnamed;

/** An app's entry that DeferredTaskRunner 20 hands to a HiddenAppsStore; the case reads none of its members. */
public class AppEntry {
    // pendAN: DispatchTask2 24 hands each entry's key and value to ThreadPools.apply; no file shows their types.
    public Object key;
    public Object value;
}
