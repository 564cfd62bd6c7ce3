package unnamed;

/** What an ItemHolderBase or a SetProvider is made with; no file calls a member of it. */
public interface ViewBinder {
}
