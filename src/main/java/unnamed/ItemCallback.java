package unnamed;

/** What an ItemHolderBase is made with; no file calls a member of it. */
public interface ItemCallback {
}
