package unnamed;

/** Wraps a value for a state cell (StateFactory.create). */
public final class Holders {
    public final Object value;

    private Holders(Object value) {
        this.value = value;
    }

    public static Holders wrap(Object value) {
        return new Holders(value);
    }
}
