package unnamed;

/** A range item; ObjectComparator 27 orders ranges by length, shortest first. */
public class RangeItem extends BaseRange {
}
