/*
 * Holds five shared ItemSpec constants; each pairs a first object and an ItemSetter built from
 * byte codes, and all use the same trailing code 13.
 */
package unnamed;

public abstract class ItemSpecs {
    public static final ItemSpec PRIMARY = new ItemSpec(
            new ItemGetter((byte) 26), new ItemSetter((byte) 11), (byte) 13);
    public static final ItemSpec SECONDARY = new ItemSpec(
            new ItemGetter((byte) 27), new ItemSetter((byte) 12), (byte) 13);
    public static final ItemSpec TERTIARY = new ItemSpec(
            new ItemGetter((byte) 28), new ItemSetter((byte) 13), (byte) 13);
    public static final ItemSpec QUATERNARY = new ItemSpec(
            new ItemGetter((byte) 29), new ItemSetter((byte) 14), (byte) 13);
    /**
     * Unlike the other four, this one takes an ItemKey instead of an ItemGetter as its first part.
     */
    public static final ItemSpec QUINARY = new ItemSpec(
            new ItemKey((byte) 0), new ItemSetter((byte) 15), (byte) 13);
}
