package unnamed;

/** A constant of the constants page: its name, digits and power of ten ("1.602176634", -19), and unit. */
public final class ClipItem {
    public final String label;
    public final String value;
    public final int exponent;
    public final String unit;

    public ClipItem(String label, String value, int exponent, String unit) {
        this.label = label;
        this.value = value;
        this.exponent = exponent;
        this.unit = unit;
    }
}
