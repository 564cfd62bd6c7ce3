package unnamed;

/**
 * What a DeferredCall loads its key from. (The first commit's DeferredCall names it DataSource,
 * a name other files use for other classes: a home data holder, a panel store, a response body.)
 */
public interface KeyedLoader {
    Object load(String key);
}
