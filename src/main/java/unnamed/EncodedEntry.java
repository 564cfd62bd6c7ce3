/*
 * Immutable record of a type code, a double array and a label.
 */
package unnamed;

public final class EncodedEntry {

    public final byte type;
    public final double[] values;
    public final String label;

    public EncodedEntry(int typeCode, double[] payload, String name) {
        // Narrowing wraps codes outside -128..127, e.g. 200 becomes -56.
        type = (byte) typeCode;
        values = payload;
        label = name;
    }
}
