/*
 * Mutable record of an index with a minimum and maximum float.
 */
package unnamed;

public final class SampleStats {
    public int index;
    public float maxValue;
    public float minValue;
}
