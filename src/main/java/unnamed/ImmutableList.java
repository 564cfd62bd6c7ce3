/*
 * Read-only, random-access list base in which subclasses supply size() and get(i), and every query
 * here is built from those two calls. Each mutator throws UnsupportedOperationException. equals
 * and hashCode follow the java.util.List contract, so an instance compares equal to any List with
 * equal elements in the same order. Empty lists share one iterator, and subList returns this list,
 * the shared empty list or an offset view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractImmutableCollection implements List, RandomAccess {

    /**
     * An iterator over the empty list, handed out for any empty instance instead of allocating a
     * new one.
     */
    public static final ImmutableListIterator2 EMPTY_LIST_ITERATOR = new ImmutableListIterator2(EmptyList.INSTANCE, 0);

    @Override
    public int copyInto(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = this.get(i);
        }
        return size;
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List that = (List) object;
        int size = this.size();
        if (size != that.size()) {
            return false;
        }
        // Index access is used only when the other list is RandomAccess; otherwise both lists are
        // walked with iterators to avoid slow get(i) calls.
        if (that instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object first = this.get(i);
                Object second = that.get(i);
                if (first != second && (first == null || !first.equals(second))) {
                    return false;
                }
            }
            return true;
        }
        ImmutableListIterator2 self = this.listIterator(0);
        Iterator<?> thatIterator = that.iterator();
        while (self.hasNext()) {
            if (!thatIterator.hasNext()) {
                return false;
            }
            Object first = self.next();
            Object second = thatIterator.next();
            if (first != second && (first == null || !first.equals(second))) {
                return false;
            }
        }
        // The sizes were already checked, so this only confirms that the other iterator is
        // exhausted too.
        return !thatIterator.hasNext();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions2.checkPositionIndexes(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        // The full range returns this list and an empty range returns the shared empty list. For
        // example, size 5 with subList(1, 3) gives a SubList with offset 1 and length 2.
        if (length == this.size()) {
            return this;
        }
        return (length == 0) ? EmptyList.INSTANCE : new SubList(this, fromIndex, length);
    }

    @Override
    public final int hashCode() {
        // Uses the List hash formula: [a, b] gives 31 * (31 + a.hashCode()) + b.hashCode(). There
        // is no null check, so every element must be non-null.
        int size = this.size();
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            hashCode = 31 * hashCode + this.get(i).hashCode();
        }
        return hashCode;
    }

    @Override
    public final ImmutableListIterator2 listIterator(int index) {
        // The index is validated before the empty case, so an out-of-range index still fails on an
        // empty list.
        Preconditions2.checkPositionIndex(index, size());
        if (isEmpty()) {
            return EMPTY_LIST_ITERATOR;
        }
        return new ImmutableListIterator2(this, index);
    }

    @Override
    public final int indexOf(Object object) {
        // null is never found here, and contains() relies on this method, so it returns false for
        // null.
        if (object == null) return -1;

        int n = this.size();
        for (int i = 0; i < n; i++) {
            if (object.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object != null) {
            for (int i = this.size() - 1; i >= 0; i--) {
                if (object.equals(this.get(i))) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public ImmutableList(byte tag) {
        super(tag);
    }
}
