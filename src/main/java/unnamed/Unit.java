package unnamed;

/** A unit of the converter: its size in the base unit of its row, and its symbol. */
public final class Unit {
    public final double factor;
    public final String label;

    public Unit(double factor, String label) {
        this.factor = factor;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
