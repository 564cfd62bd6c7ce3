/*
 * Keys must be Comparable: other keys fail the casts with ClassCastException. A lookup
 * binary-searches the list, then asks overflow. A new key whose insertion point is 16 or more goes
 * to overflow, and a full list spills its largest entry there; removing a list entry pulls the
 * smallest overflow entry back. So while overflow is non-empty the list is full and every list key
 * sorts below every overflow key. Build instances with newEmpty, as a plain constructor leaves
 * entries and overflow null.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/** Map that keeps up to 16 entries in a sorted list and the rest in an overflow tree map. */
public final class SortedArrayMap extends AbstractMap {
    public static final int INITIAL_SIZE;
    /**
     * Descending view of overflow, replaced together with it in getSortedOverflow.
     */
    public Map descendingOverflow;
    public List entries;
    public boolean immutable;
    public Map overflow;
    /**
     * Made on the first entrySet call and reused after.
     */
    public volatile MapViewSet entrySetView;

    static {
        INITIAL_SIZE = 0;
    }

    /**
     * Starts with shared immutable empty collections; putEntry and getSortedOverflow swap in an
     * ArrayList and a TreeMap on first write.
     */
    public static SortedArrayMap newEmpty() {
        SortedArrayMap sortedArrayMap = new SortedArrayMap();
        sortedArrayMap.entries = Collections.EMPTY_LIST;
        sortedArrayMap.descendingOverflow = Collections.EMPTY_MAP;
        sortedArrayMap.overflow = Collections.EMPTY_MAP;
        return sortedArrayMap;
    }

    /** Returns the index of the key in the list, or -(insertion point + 1) if absent. */
    public final int binarySearchEntry(Comparable comparable) {
        // Compares with the last key first, so a key above all list keys is answered with one
        // comparison.
        int size = this.entries.size() - 1;
        if (size >= 0) {
            int compareTo = comparable.compareTo(((SortedMapEntry) this.entries.get(size)).key);
            if (compareTo <= 0) {
                if (compareTo == 0) {
                    return size;
                }
                int i = 0;
                // Example: keys [2,5,9] and key 7; mid 1 (5) sets i to 2, mid 2 (9) sets size to
                // 1, the loop ends and -3 means insertion point 2.
                while (i <= size) {
                    int i2 = (i + size) / 2;
                    int compareTo2 = comparable.compareTo(((SortedMapEntry) this.entries.get(i2)).key);
                    if (compareTo2 < 0) {
                        size = i2 - 1;
                    } else if (compareTo2 <= 0) {
                        return i2;
                    } else {
                        i = i2 + 1;
                    }
                }
                return -(i + 1);
            }
        }
        // Covers an empty list (size -1 gives -1, point 0) and a key above the last one, e.g. keys
        // [2,5,9] and key 10 give -4, point 3.
        return -(size + 2);
    }

    public final void checkMutable() {
        // Every mutator calls this first, so a map marked immutable goes to Checks2.unsupported
        // before anything changes.
        if (this.immutable) {
            Checks2.unsupported();
        }
    }

    public final Map.Entry getEntryAt(int i) {
        return (Map.Entry) this.entries.get(i);
    }

    @Override
    public final void clear() {
        checkMutable();
        // The emptiness checks keep clear from being called on empty collections such as the
        // shared ones newEmpty installs.
        if (!this.entries.isEmpty()) {
            this.entries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        if (binarySearchEntry(comparable) >= 0 || this.overflow.containsKey(comparable)) {
            return true;
        }
        return false;
    }

    public final Set overflowEntrySet() {
        return this.overflow.isEmpty() ? Collections.EMPTY_SET : this.overflow.entrySet();
    }

    public final SortedMap getSortedOverflow() {
        checkMutable();
        // Only the empty shared map is replaced; overflow is set only here and in newEmpty, so a
        // non-empty overflow is this TreeMap.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new MapViewSet(this, (byte) 1);
        }
        return this.entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortedArrayMap)) {
            return super.equals(obj);
        }
        SortedArrayMap sortedArrayMap = (SortedArrayMap) obj;
        int size = size();
        if (size != sortedArrayMap.size()) {
            return false;
        }
        int size2 = this.entries.size();
        // A different split between list and overflow falls back to comparing the entry set views.
        if (size2 != sortedArrayMap.entries.size()) {
            return ((AbstractSet) entrySet()).equals(sortedArrayMap.entrySet());
        }
        for (int i = 0; i < size2; i++) {
            if (!getEntryAt(i).equals(sortedArrayMap.getEntryAt(i))) {
                return false;
            }
        }
        // With equal list sizes and total sizes, only the overflow maps remain to compare.
        if (size2 != size) {
            return this.overflow.equals(sortedArrayMap.overflow);
        }
        return true;
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int binarySearchEntry = binarySearchEntry(comparable);
        if (binarySearchEntry >= 0) {
            return ((SortedMapEntry) this.entries.get(binarySearchEntry)).value;
        }
        return this.overflow.get(comparable);
    }

    @Override
    public final int hashCode() {
        // Adds the list entries' hashes to the overflow map's hash.
        int size = this.entries.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            i += ((SortedMapEntry) this.entries.get(i2)).hashCode();
        }
        if (this.overflow.size() > 0) {
            return this.overflow.hashCode() + i;
        }
        return i;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return putEntry((Comparable) obj, obj2);
    }

    public final Object putEntry(Comparable comparable, Object obj) {
        checkMutable();
        int binarySearchEntry = binarySearchEntry(comparable);
        if (binarySearchEntry >= 0) {
            return ((SortedMapEntry) this.entries.get(binarySearchEntry)).setValue(obj);
        }
        checkMutable();
        // Replaces the shared empty list from newEmpty with a growable list sized for the 16
        // slots.
        if (this.entries.isEmpty() && !(this.entries instanceof ArrayList)) {
            this.entries = new ArrayList(16);
        }
        // Decodes the search result, e.g. -3 becomes insertion point 2.
        int i = -(binarySearchEntry + 1);
        if (i >= 16) {
            return getSortedOverflow().put(comparable, obj);
        }
        // The list is full: move its last entry into the overflow map
        if (this.entries.size() == 16) {
            // Index 15 holds the largest list key; the new key's insertion point is below 16, so
            // it sorts before that key, and evicting it keeps every list key below every overflow
            // key.
            SortedMapEntry lastEntry = (SortedMapEntry) this.entries.remove(15);
            getSortedOverflow().put(lastEntry.key, lastEntry.value);
        }
        this.entries.add(i, new SortedMapEntry(this, comparable, obj));
        return null;
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int binarySearchEntry = binarySearchEntry(comparable);
        if (binarySearchEntry >= 0) {
            return removeEntryAt(binarySearchEntry);
        }
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    public final Object removeEntryAt(int i) {
        checkMutable();
        Object obj = ((SortedMapEntry) this.entries.remove(i)).value;
        // Refill the list with the smallest overflow entry
        if (!this.overflow.isEmpty()) {
            // The first entry of the sorted overflow has its smallest key, which is above all list
            // keys, so appending it keeps the list sorted.
            Iterator it = getSortedOverflow().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entries.add(new SortedMapEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return obj;
    }

    @Override
    public final int size() {
        return this.overflow.size() + this.entries.size();
    }
}
