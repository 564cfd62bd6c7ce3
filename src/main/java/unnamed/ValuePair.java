package unnamed;

/** Two results of one computation. */
public final class ValuePair {
    public Object x;
    public Object y;
}
