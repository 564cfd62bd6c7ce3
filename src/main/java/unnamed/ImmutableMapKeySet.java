/*
 * Immutable key set that takes its size from the map's entry count and membership from a map
 * lookup, while iteration and array copying go through the backing list.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableSetBase {
    public final transient ImmutableMapBase map;
    public final transient ImmutableListBase list;

    public ImmutableMapKeySet(ImmutableMapBase map, ImmutableListBase list) {
        super((byte) 0);
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return this.list.copyIntoArray(dst);
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final boolean contains(Object k) {
        // A key whose lookup returns null counts as absent.
        return this.map.get(k) != null;
    }
}
