package unnamed;

/** A product term of a simplified logic function: the bits in mask are free, the others must equal value. */
public final class Implicant {
    public final int value;
    public final int mask;

    public Implicant(int value, int mask) {
        this.value = value;
        this.mask = mask;
    }

    public boolean covers(int minterm) {
        return (minterm & ~mask) == (value & ~mask);
    }

    /** The number of literals of the term over count variables. */
    public int weight(int count) {
        return count - Integer.bitCount(mask & ((1 << count) - 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Implicant && ((Implicant) o).value == value && ((Implicant) o).mask == mask;
    }

    @Override
    public int hashCode() {
        return value * 31 + mask;
    }
}
