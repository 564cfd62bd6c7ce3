/*
 * Presents a forward list back to front without copying it: position i maps to forward position
 * size − 1 − i, so searches and sublists translate their indices and ranges, and reversing again
 * simply returns the forward list.
 */
package unnamed;

/**
 * An immutable list that returns elements of a forward list in reverse order.
 */
public final class ReversedList extends ImmutableSequence {

  public final transient ImmutableSequence forward;

  public ReversedList(ImmutableSequence backingList) {
    super((byte) 0);
    this.forward = backingList;
  }

  @Override
  public final boolean contains(Object object) {
    return forward.contains(object);
  }

  @Override
  public final Object get(int index) {
    Preconditions.checkElementIndex(index, size());
    return forward.get(size() - 1 - index);
  }

  @Override
  public final int indexOf(Object object) {
    // The first match in reversed order is the last match in forward order. With size 5 and a last
    // forward match at 3, the result is 1.
    int i = forward.lastIndexOf(object);
    return (i >= 0) ? (size() - 1 - i) : -1;
  }

  @Override
  public final int lastIndexOf(Object object) {
    int i = forward.indexOf(object);
    return (i >= 0) ? (size() - 1 - i) : -1;
  }

  @Override
  public final int size() {
    return forward.size();
  }

  @Override
  public final ImmutableSequence subList(int fromIndex, int toIndex) {
    Preconditions.checkRangeBounds(fromIndex, toIndex, size());
    // Reversed range [1, 3) of size 5 is forward range [2, 4), which is then reversed again.
    return forward.subList(forward.size() - toIndex, forward.size() - fromIndex).reverse();
  }

  @Override
  public final ImmutableSequence reverse() {
    return forward;
  }
}
