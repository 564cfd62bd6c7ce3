/*
 * Read-only collection over a hash trie map: size and membership come directly from the map, while
 * iteration starts at the stored first element and walks through the map with a ValueIterator. The
 * last element is stored but not read by any method here.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class ImmutableCollectionView extends AbstractCollectionBase implements Indexed, Collection, Sized {
    public final Object first;
    public final Object last;
    public final HashTrieMap backingMap;
    /**
     * Empty instance that uses ChainEnd as both first and last, together with the empty map.
     */
    public static final ImmutableCollectionView EMPTY = new ImmutableCollectionView(ChainEnd.INSTANCE, ChainEnd.INSTANCE, HashTrieMap.EMPTY);

    public ImmutableCollectionView(Object obj, Object obj2, HashTrieMap hashTrieMap) {
        this.first = obj;
        this.last = obj2;
        this.backingMap = hashTrieMap;
    }

    @Override
    public final int getSize() {
        return this.backingMap.count;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new ValueIterator(this.first, this.backingMap);
    }
}
