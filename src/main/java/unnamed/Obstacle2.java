package unnamed;

/** One pillar pair of puff flyer: left edge x, gap centre and height, an optional coin, and its look seed. */
public final class Obstacle2 {
    public float x;
    public float gapY;
    public float gapHeight;
    public boolean hasCoin;
    public int phase;
    public boolean scored;
}
