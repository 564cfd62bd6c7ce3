package unnamed;

/**
 * Maps an item to an int rank; it is also a Component.
 */
public interface ItemRanker extends Component {
    int rank(Item item);
}
