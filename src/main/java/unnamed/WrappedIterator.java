package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * This {@link Iterator} serves several views, chosen by {@link #kind}.
 * <p>
 * Kind 0 walks the entries of an {@link AsMapView} and wraps each one,
 * kind 1 walks the keys of a {@link KeyedMapView}, and kind 2 walks an
 * {@link ObservableCollection}.
 * <p>
 * Only kind 2 checks for concurrent modification, which it does in
 * {@link #hasNext} and {@link #next}.
 */
public class WrappedIterator implements Iterator {
    /**
     * Fixed at construction; it picks the branch taken in hasNext, next and remove, and anything
     * other than 0 or 1 is treated as kind 2.
     */
    public final byte kind;
    
    /** This is a reference to the underlying iterator under-iteration. */
    public final Iterator iterator;
    
    /** This is a reference to the object being viewed through the iterator. */
    public final Object callback;
    
    /**
     * This is the last returned value collection or entry (kinds 0 and 1), or
     * the delegate captured for the modification check (kind 2).
     */
    public Object current;
    
    
    public WrappedIterator(AsMapView origin) {
        kind = 0;
        callback = origin;
        iterator = origin.map.entrySet().iterator();
    }
    
    public WrappedIterator(KeyedMapView origin, Iterator iterator) {
        kind = 1;
        this.iterator = iterator;
        callback = origin;
    }
    
    
    public WrappedIterator(ObservableCollection origin,
            ListIterator iterator) {
        kind = 2;
        callback = origin;
        current = origin.delegate;
        this.iterator = iterator;
        // This information is used on each iteration to quickly make sure that
        // the internal collection hasn't changed.
    }
    /**
     * A List delegate gets a listIterator, and any other collection gets its plain iterator.
     */
    public WrappedIterator(ObservableCollection origin) {
        kind = 2;
        callback = origin;
        this.current = origin.delegate;
        this.iterator = origin.delegate instanceof List
                ? ((List)origin.delegate).listIterator() : origin.delegate.iterator();
        // This information is used on each iteration to quickly make sure that
        // the internal collection hasn't changed.
    }
    
    
    public void checkForComodification() {
        ObservableCollection collection = (ObservableCollection)callback;
        collection.checkComodification();
        // Compared by identity, so replacing the delegate counts as a modification even when the
        // new collection holds the same elements.
        if(collection.delegate == (Collection)current)
            return;
        ThrowHelper.throwConcurrentModification();
    }
    
    
    @Override
    public final boolean hasNext() {
        switch(kind) {
        case 0:
            return iterator.hasNext();
        case 1:
            return iterator.hasNext();
        default:
            // The check runs before hasNext, so a stale iterator fails even when it has reached
            // the end.
            checkForComodification();
            return iterator.hasNext();
        }
    }
    @Override
    public final Object next() {
        Iterator iterator = this.iterator;
        switch(kind) {
        case 0: {
            Map.Entry entry = (Map.Entry)iterator.next();
            // The value collection is kept so that remove() can subtract its size from totalSize
            // and clear it after the entry is gone.
            current = (Collection)entry.getValue();
            return ((AsMapView)callback).wrapEntry(entry);
        }
        case 1: {
            Map.Entry entry = (Map.Entry)iterator.next();
            current = entry;
            return entry.getKey();
        }
        default:
            checkForComodification();
            return iterator.next();
        }
    }
    @Override
    public final void remove() {
        Object callback = this.callback;
        Iterator iterator = this.iterator;
        switch(kind) {
        case 0: {
            PreconditionHelper.checkState("no calls to next() since the last "
                    + "call to remove()", current != null);
            iterator.remove();
            // The size is read before clear(); a value collection of 3 elements lowers totalSize
            // by 3.
            int count = ((Collection)current).size();
            ((AsMapView)callback).owner.totalSize -= count;
            ((Collection)current).clear();
            // Cleared so that a second remove() without a next() fails the state check.
            current = null;
            return;
        }
        case 1: {
            PreconditionHelper.checkState("no calls to next() since the last "
                    + "call to remove()", current != null);
            // The values are read before iterator.remove(), because a Map.Entry's contents are not
            // guaranteed once its map has been modified.
            Collection values = (Collection)((Map.Entry)current).getValue();
            iterator.remove();
            int size = values.size();
            ((KeyedMapView)callback).owner.totalSize -= size;
            values.clear();
            current = null;
            return;
        }
        default:
            // Exactly one element leaves, so the parent total drops by 1. A remove() without a
            // prior next() is left to the underlying iterator to reject.
            iterator.remove();
            ObservableCollection c = (ObservableCollection)callback;
            c.parent.totalSize -= 1;
            c.updateTotal();
            return;
        }
    }
}
