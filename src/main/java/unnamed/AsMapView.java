/*
 * Presents a multimap's backing map of key to value list as a java.util.Map whose values are live
 * list views. Lookups and wrapped entries turn each stored List into a WrappedListView, or a
 * RandomAccessListView when the list supports random access, tied to the owning multimap and key.
 * Removal and clearing go through the owner so its totalSize count stays in step with the lists.
 * The entry set and values views are created on first request and then reused, while the key set
 * is cached on the owner instead.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

/**
 * Map view of a multimap: each key maps to a live list view of its values.
 */
public class AsMapView extends AbstractMap {

    public transient AsMapEntrySet entrySetView;

    public transient AsMapValues valuesView;

    public final MapBackedMultimap owner;

    public final transient Map map;

    public AsMapView(MapBackedMultimap owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    /**
     * Builds an entry whose value is a view over the stored list, not the list itself;
     * SimpleImmutableEntry rejects setValue, so changes must go through the view.
     */
    public final AbstractMap.SimpleImmutableEntry wrapEntry(Map.Entry delegateEntry) {
        Object key = delegateEntry.getKey();
        List value = (List) delegateEntry.getValue();
        WrappedListView collection = value instanceof RandomAccess ?
                        new RandomAccessListView(owner, key, value, null) :
                        new WrappedListView(owner, key, value, null);
        return new AbstractMap.SimpleImmutableEntry<>(key, collection);

    }

    @Override
    public final Set entrySet() {
        AsMapEntrySet result = entrySetView;
        return (result == null) ? (this.entrySetView = new AsMapEntrySet(this)) : result;
    }

    @Override
    public final boolean containsKey(Object key) {
        // Touching map first throws NullPointerException outside the try when map is null, so that
        // case is not swallowed as an absent key.
        map.getClass();
        try {
            return map.containsKey(key);
        } catch (ClassCastException | NullPointerException e) {
            // keys the backing map cannot handle are treated as absent
            return false;
        }
    }

    @Override
    public final Object get(Object key) {
        map.getClass();
        Object result = null;
        try {
            result = map.get(key);
        } catch (ClassCastException | NullPointerException e) {
            // keys the backing map cannot handle are treated as absent
        }
        Collection collection = (Collection) result;
        if (collection == null) {
            return null;
        }
        List list = (List) collection;
        return list instanceof RandomAccess ?
                new RandomAccessListView(owner, key, list, null) :
                new WrappedListView(owner, key, list, null);
    }

    @Override
    public Set keySet() {
        MapBackedMultimap multimap = this.owner;
        // The key set is cached on the owner rather than here, and its class follows the backing
        // map: navigable first, then sorted, then plain.
        Set keySet = multimap.keySetCache;
        if (keySet == null) {
            Map backingMap = multimap.map;
            KeySetView view;
            if (backingMap instanceof NavigableMap) {
                view = new NavigableKeySetView(multimap, (NavigableMap) backingMap);
            } else if (backingMap instanceof SortedMap) {
                view = new SortedKeySetView(multimap, (SortedMap) backingMap);
            } else {
                view = new KeySetView(multimap, backingMap);
            }
            multimap.keySetCache = view;
            return view;
        }
        return keySet;
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final Object remove(Object key) {
        Collection collection = (Collection) map.remove(key);
        if (collection == null) {
            return null;
        }

        // Returns a copy in a new list from the owner's factory, then empties the stored list so
        // views already handed out see it empty; for a key with 3 values and totalSize 10,
        // totalSize drops to 7.
        Collection output = (List) owner.collectionFactory.create();
        output.addAll(collection);
        owner.totalSize -= collection.size();
        collection.clear();
        return output;
    }

    @Override
    public final boolean equals(Object object) {
        return this == object || map.equals(object);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final String toString() {
        return map.toString();
    }

    @Override
    public final void clear() {
        Map underlyingMap = map;
        // When this view covers the owner's whole map, clearAll resets it; otherwise entries are
        // removed one by one through AsMapIterator, so each removal is handled like an iterator
        // remove.
        if (underlyingMap == owner.map) {
            owner.clearAll();
        } else {
            AsMapIterator entryIterator = new AsMapIterator(this);
            while (entryIterator.hasNext()) {
                entryIterator.next();
                entryIterator.remove();
            }
        }
    }

    @Override
    public final Collection values() {
        AsMapValues result = valuesView;
        return (result == null) ? (this.valuesView = new AsMapValues(this)) : result;
    }
}
