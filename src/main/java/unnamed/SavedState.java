/*
 * State record holding a parent entry, an offset and a pinned flag.
 */
package unnamed;

public final class SavedState extends StateRecord {
    public StateEntry parent;
    public long offset;
    public boolean pinned;
}
