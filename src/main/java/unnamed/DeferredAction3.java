/*
 * Disposal callback whose behavior depends on kind. Kind 0 unregisters a scope key and disables
 * caches on the held toggle. Any other kind writes an entry snapshot back into its owner's map.
 */
package unnamed;

import java.util.Map;

public final class DeferredAction3 implements DisposeHandle {
    public final byte kind;
    public final Object owner;
    public final Object key;
    public final Object value;

    public DeferredAction3(Object owner, Object key, Object value, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void dispose() {
        byte kind = this.kind;
        Object value = this.value;
        Object key = this.key;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ((ComposeScope) owner).registry().unregister((ScopeKey) key);
                // The holder's value may be null, in which case only the unregister happens.
                StorageToggle storageToggle = (StorageToggle) ((ValueHolder) value).value;
                if (storageToggle != null) {
                    storageToggle.disableCaches();
                    break;
                }
                break;
            default:
                // The identity check writes back only while the owner's lookup still maps the key
                // to this exact snapshot object; if another snapshot has replaced it, this dispose
                // changes nothing.
                if (((EntryOwner) owner).lookup.find(key) == ((EntrySnapshot) value)) {
                    EntryOwner entryOwner = (EntryOwner) owner;
                    EntrySnapshot entrySnapshot = (EntrySnapshot) value;
                    Map entryMap = entryOwner.entries;
                    Map snapshot = entrySnapshot.snapshot();
                    // An empty snapshot removes the key instead of storing an empty map.
                    if (snapshot.isEmpty()) {
                        entryMap.remove(key);
                    } else {
                        entryMap.put(key, snapshot);
                    }
                    break;
                }
                break;
        }
    }
}
