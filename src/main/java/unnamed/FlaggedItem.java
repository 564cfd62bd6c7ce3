package unnamed;

/** An item that may be flagged; ObjectComparator 1 puts flagged items first. */
public class FlaggedItem {
    public boolean flagged;
}
