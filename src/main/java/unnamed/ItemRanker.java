package unnamed;

/**
 * Maps an item to an int rank. (The first commit had it extend Component; the built Component is
 * Firebase's final component class, which nothing can extend, and no file uses a ranker as one.)
 */
public interface ItemRanker {
    int rank(Item item);
}
