package unnamed;

/**
 * One of ItemSpecs' five specs: how an item is read (an ItemGetter, or an ItemKey), how it is
 * written (an ItemSetter), and a kind. (The first commit names it FolderDao, the name BackgroundTask5
 * gives the app's folder database.)
 */
public final class ItemSpec {
    public final Object getter;
    public final ItemSetter setter;
    public final byte kind;

    public ItemSpec(Object getter, ItemSetter setter, byte kind) {
        this.getter = getter;
        this.setter = setter;
        this.kind = kind;
    }
}
