/*
 * Immutable pairing of an ItemInfo2 with one boolean flag, both set in the constructor.
 */
package unnamed;

public final class ItemFlagPair {
    public final ItemInfo2 item;
    public final boolean flag;

    public ItemFlagPair(ItemInfo2 item, boolean flag) {
        this.item = item;
        this.flag = flag;
    }
}
