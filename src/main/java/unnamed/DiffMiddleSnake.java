package unnamed;

/** The middle snake of a Myers diff step: from (startX,startY) to (endX,endY). */
public final class DiffMiddleSnake {
    public int startX, startY, endX, endY;
    public boolean reverse;

    /** The number of matching pairs on the snake. */
    public int diagonalSize() {
        return Math.min(endX - startX, endY - startY);
    }
}
