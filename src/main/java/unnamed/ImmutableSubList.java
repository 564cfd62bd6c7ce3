/*
 * A read-only window of length elements over another ImmutableSequence, starting offset positions
 * into it. It shares the delegate's storage and turns every index into a delegate index by adding
 * offset.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableSequence {
    public final ImmutableSequence delegate;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableSequence immutableSequence, int i, int i2) {
        super((byte) 0);
        this.delegate = immutableSequence;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object[] backingArray() {
        // Returns whatever array the delegate returns, so this view and the delegate read the same
        // storage.
        return this.delegate.backingArray();
    }

    @Override
    public final int getStartIndex() {
        // With a delegate start of 3 and an offset of 2, this view starts at 5 in the backing
        // array.
        return this.offset + this.delegate.getStartIndex();
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.length);
        // The index is checked against this view's length, not the delegate's size, and then
        // shifted: with offset 2, get(1) reads delegate index 3.
        return this.delegate.get(i + this.offset);
    }

    @Override
    public final int getEndIndex() {
        // Start plus length: with a start of 5 and a length of 4, the end is 9.
        return this.offset + this.delegate.getStartIndex() + this.length;
    }

    @Override
    public final ImmutableSequence subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        // Slices the delegate directly, so views never nest. With offset 2, subList(1, 3) becomes
        // delegate.subList(3, 5).
        return this.delegate.subList(i + i3, i2 + i3);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
