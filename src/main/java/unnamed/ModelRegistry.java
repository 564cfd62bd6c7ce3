package unnamed;

/**
 * What the newer home's page hands an item tap to (SwitchClickListener 13: the item, or the app under
 * the touch in a folder's preview). No file shows what it does with it. (The name also stands, in
 * kept-out library files, for Glide's and Lottie's own classes.)
 */
public interface ModelRegistry {
    void onItemClick(ItemInfo2 item);
}
