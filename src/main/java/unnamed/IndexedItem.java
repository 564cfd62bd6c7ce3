package unnamed;

/** An item that knows its index; ObjectComparator's default orders by it. */
public interface IndexedItem {
    int getIndex();
}
