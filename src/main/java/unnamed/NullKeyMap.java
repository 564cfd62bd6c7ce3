/*
 * Wraps a backing map and treats a null key as absent in containsKey, get, size and isEmpty. put,
 * putAll, remove, clear and values pass straight to the backing map, so an entry under null can
 * still be stored, removed and seen through values(). entrySet and keySet are built from the
 * backing views through oub.i, and containsValue and hashCode both go through entrySet().
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class NullKeyMap extends ForwardingMapBase implements Map {

    public final Map backing;

    public NullKeyMap(Map backing) {
        super();
        this.backing = backing;
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key reports false even when the backing map holds one, which keeps this
        // consistent with get and size.
        return key != null && backing.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        Iterator entries = entrySet().iterator();
        entries.getClass();
        // A null search value is tested with != because calling equals on null would throw; both
        // loops return true at the first matching value.
        if (value == null) {
            do {
                if (!entries.hasNext()) {
                    return false;
                }
            } while (((Map.Entry) entries.next()).getValue() != null);
        } else {
            do {
                if (!entries.hasNext()) {
                    return false;
                }
            } while (!value.equals(((Map.Entry) entries.next()).getValue()));
        }
        return true;
    }

    @Override
    public final Set entrySet() {
        return oub.i(backing.entrySet(), g18.A);
    }

    @Override
    public final boolean equals(Object that) {
        return that != null && gub.h(that, this);
    }

    @Override
    public final Object get(Object key) {
        return key == null ? null : backing.get(key);
    }

    @Override
    public final int hashCode() {
        return oub.j(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        Map b = backing;
        // Also reports empty when the only backing entry sits under null; for example, {null=x}
        // gives true, which matches size() returning 0.
        return b.isEmpty() || (b.size() == 1 && b.containsKey(null));
    }

    @Override
    public final Set keySet() {
        return oub.i(backing.keySet(), g18.B);
    }

    @Override
    public final Object unwrap() {
        return backing;
    }

    @Override
    public final Object put(Object key, Object value) {
        // Writes pass through unchanged, so put(null, v) stores v in the backing map even though
        // get(null) then returns null.
        return backing.put(key, value);
    }

    @Override
    public final void putAll(Map from) {
        backing.putAll(from);
    }

    @Override
    public final Object remove(Object key) {
        return backing.remove(key);
    }

    @Override
    public final int size() {
        Map b = backing;
        // Leaves out the null-key entry; for example, a backing map {null=a, k=b} has size 2, and
        // this returns 1.
        return b.size() - (b.containsKey(null) ? 1 : 0);
    }

    @Override
    public final Collection values() {
        return backing.values();
    }
}
