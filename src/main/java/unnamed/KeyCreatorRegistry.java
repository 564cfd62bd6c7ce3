/*
 * Single registry that maps a parameters class to the KeyCreator serving it. The map is
 * concurrent, so registration can run from several threads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyCreatorRegistry {

    public static final KeyCreatorRegistry INSTANCE = new KeyCreatorRegistry();

    public final ConcurrentHashMap creators = new ConcurrentHashMap();

    public final void register(KeyCreator creator, Class item) {

        // putIfAbsent keeps the first creator atomically. Registering an equal creator again is
        // allowed, but a different one for the same class raises an error.
        KeyCreator existing = (KeyCreator) creators.putIfAbsent(item, creator);
        if (existing != null && !existing.equals(creator)) {
            ThrowHelpers.illegalArgument("Different key creator for parameters class already inserted");
        }
    }
}
