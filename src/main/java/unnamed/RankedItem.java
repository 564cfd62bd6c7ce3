package unnamed;

/** An item with a rank; ObjectComparator 17 orders by rank, ascending. */
public class RankedItem {
    public int rank;
}
