package unnamed;

/**
 * One tile of the dominoes chain: its two halves (first touches the left neighbour), the halves as
 * drawn, and where it is on the board and where it eases to.
 */
public final class DominoTile {
    public final int first;
    public final int second;
    public int shownFirst;
    public int shownSecond;
    public float x;
    public float y;
    public float angle;
    public float scale = 1f;
    public float targetX;
    public float targetY;
    public float targetAngle;
    /** Set once layout has given the tile its first target. */
    public boolean placed;

    public DominoTile(int first, int second) {
        this.first = first;
        this.second = second;
        this.shownFirst = first;
        this.shownSecond = second;
    }
}
