package unnamed;

/** An item with a weight; ObjectComparator 15 and 16 order by weight, ascending. */
public class WeightedItem {
    public double weight;
}
