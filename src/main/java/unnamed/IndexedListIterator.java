/*
 * Read-only ListIterator over an IndexedList, whose cursor sits between elements at positions 0 to
 * size. next returns the element at the cursor and then moves right, while previous moves left
 * first and then returns, so alternating the two yields the same element. size is captured once at
 * construction, so later growth or shrinkage of the list is not seen.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends ListIteratorBase implements ListIterator {

    public int index;
    public final int size;
    public final IndexedList list;

    public IndexedListIterator(IndexedList list, int i) {
        super((byte) 1);
        int size = list.size();
        // The start may equal size, which places the cursor after the last element; any value
        // outside 0 to size goes to throwIndexError instead.
        if (i >= 0 && i <= size) {
            this.size = size;
            this.index = i;
            this.list = list;
            return;
        }
        ChartAxisFormatter.throwIndexError(ErrorMessages.indexMessage("index", i, size));
        throw null;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return getItem(i);
        }
        InsetsListener.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return getItem(i);
        }
        InsetsListener.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

}
