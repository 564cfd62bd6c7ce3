/*
 * Caches the map's hash code in a field, where zero means not yet computed. Every mutating
 * override here (clear, putAll, remove, set, put) zeroes the cache before delegating to the
 * superclass. The next hashCode call then recomputes from the changed contents, and reads between
 * changes reuse the stored value.
 */
package unnamed;

public final class CachedHashCollection extends AbstractHashMap {
    public int cachedHashCode;

    public CachedHashCollection(int i) {
        super(i);
    }

    @Override
    public final void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override
    public final void putAll(MapSource map) {
        this.cachedHashCode = 0;
        super.putAll(map);
    }

    @Override
    public final Object remove(int i) {
        this.cachedHashCode = 0;
        return super.remove(i);
    }

    // The hash is cached until the next modification resets it.
    @Override
    public final int hashCode() {
        int i = this.cachedHashCode;
        // A real hash of zero looks the same as an empty cache, so such a map recomputes on every
        // call.
        if (i == 0) {
            i = super.hashCode();
            this.cachedHashCode = i;
        }
        return i;
    }

    @Override
    public final Object set(int index, Object element) {
        this.cachedHashCode = 0;
        return super.set(index, element);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.cachedHashCode = 0;
        return super.put(obj, obj2);
    }
}
