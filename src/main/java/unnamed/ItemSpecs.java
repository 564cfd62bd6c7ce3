package unnamed;

public abstract class ItemSpecs {
    /**
     * All five share a third argument of 13 and setter codes 11 to 15. QUINARY alone takes an
     * ItemKey as its first argument.
     */
    public static final FolderDao PRIMARY = new FolderDao(
            new ItemGetter((byte) 26), new ItemSetter((byte) 11), (byte) 13);
    public static final FolderDao SECONDARY = new FolderDao(
            new ItemGetter((byte) 27), new ItemSetter((byte) 12), (byte) 13);
    public static final FolderDao TERTIARY = new FolderDao(
            new ItemGetter((byte) 28), new ItemSetter((byte) 13), (byte) 13);
    public static final FolderDao QUATERNARY = new FolderDao(
            new ItemGetter((byte) 29), new ItemSetter((byte) 14), (byte) 13);
    public static final FolderDao QUINARY = new FolderDao(
            new ItemKey((byte) 0), new ItemSetter((byte) 15), (byte) 13);
}
