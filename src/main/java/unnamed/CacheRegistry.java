/*
 * Holds one shared, process-wide concurrent map with raw key and value types.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheRegistry {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
