/*
 * Holds a single shared default ValueConverter instance for reuse.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final ValueConverter defaultConverter = new ValueConverter(new TaggedFunction((byte) 11), (byte) 1);
}
