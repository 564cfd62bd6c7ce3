/*
 * Iterates one of three multimap views, and the constructor fixes which one through kind. Kind 0
 * walks a MapWrapper's submap entries and returns wrapped entries. Kind 1 walks a given entry
 * iterator and returns keys. Kind 2 walks a CollectionWrapper's delegate collection. The current
 * field changes meaning by kind: the last entry's value collection, the last entry itself, or the
 * delegate captured at construction. Each removal lowers the shared multimap.totalSize by what it
 * removed.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ChainedIterator implements Iterator {
    /**
     * Mode selector set once per constructor: 0 for wrapped map entries, 1 for keys, 2 for values
     * of one collection.
     */
    public final byte kind;
    public final Object owner;
    public Object current;
    public final Iterator iterator;

    public ChainedIterator(MultiMapWrapper multiMapWrapper, Iterator it) {
        this.kind = 1;
        this.iterator = it;
        this.owner = multiMapWrapper;
    }

    public ChainedIterator(MapWrapper mapWrapper) {
        this.kind = 0;
        this.owner = mapWrapper;
        this.iterator = mapWrapper.submap.entrySet().iterator();
    }

    public ChainedIterator(CollectionWrapper collectionWrapper, ListIterator listIterator) {
        this.kind = 2;
        this.owner = collectionWrapper;
        // Captures the delegate so checkForComodification can tell when the wrapper has swapped in
        // a different collection instance.
        this.current = collectionWrapper.delegate;
        this.iterator = listIterator;
    }

    public ChainedIterator(CollectionWrapper collectionWrapper) {
        this.kind = 2;
        this.owner = collectionWrapper;
        Collection collection = collectionWrapper.delegate;
        this.current = collection;
        // List delegates get a ListIterator, matching what the other kind-2 constructor accepts;
        // other collections get a plain iterator.
        this.iterator = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    public void checkForComodification() {
        CollectionWrapper collectionWrapper = (CollectionWrapper) this.owner;
        // The wrapper refreshes first, and then the identity comparison runs against its current
        // delegate rather than a stale one.
        collectionWrapper.refreshIfEmpty();
        if (collectionWrapper.delegate != this.current) {
            Logger2.onConcurrentModification();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            case 1:
                return this.iterator.hasNext();
            default:
                checkForComodification();
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                Object next = this.iterator.next();
                Map.Entry entry = (Map.Entry) next;
                this.current = (Collection) entry.getValue();
                return ((MapWrapper) this.owner).wrapEntry((Map.Entry) next);
            case 1:
                Object next2 = this.iterator.next();
                this.current = next2;
                Map.Entry entry2 = (Map.Entry) next2;
                return entry2.getKey();
            default:
                checkForComodification();
                return this.iterator.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                // Current is nulled after every removal, so a second remove() without an
                // intervening next() fails this check.
                Isolated.checkState("no calls to next() since the last call to remove()", (Collection) this.current != null);
                this.iterator.remove();
                // Size is read before the collection is cleared, so the total drops by exactly the
                // values that key held; a key with 3 values lowers totalSize by 3.
                int size = ((Collection) this.current).size();
                MapWrapper mapWrapper = (MapWrapper) this.owner;
                mapWrapper.multimap.totalSize -= size;
                ((Collection) this.current).clear();
                this.current = null;
                return;
            case 1:
                // The saved entry gives the value collection before the underlying removal drops
                // it from the map.
                Map.Entry entry = (Map.Entry) this.current;
                Isolated.checkState("no calls to next() since the last call to remove()", entry != null);
                Collection collection = (Collection) entry.getValue();
                this.iterator.remove();
                int size2 = collection.size();
                MultiMapWrapper multiMapWrapper = (MultiMapWrapper) this.owner;
                multiMapWrapper.multimap.totalSize -= size2;
                collection.clear();
                this.current = null;
                return;
            default:
                this.iterator.remove();
                CollectionWrapper collectionWrapper = (CollectionWrapper) this.owner;
                // A collection view removes a single value, so the total drops by one before
                // removeIfEmpty handles a collection that may now be empty.
                collectionWrapper.multimap.totalSize--;
                collectionWrapper.removeIfEmpty();
                return;
        }
    }
}
