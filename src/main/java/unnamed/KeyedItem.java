package unnamed;

/** An item with a text key; ObjectComparator 6 orders by key, descending. */
public class KeyedItem {
    public String key;
}
