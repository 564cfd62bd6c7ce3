package unnamed;

/** One pair of pipes of sky hop: its left edge x, the centre of its gap, and whether the player passed it. */
public final class PipePair {
    public float x;
    public float gapY;
    public boolean passed;
}
