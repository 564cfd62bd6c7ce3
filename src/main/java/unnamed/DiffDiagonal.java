package unnamed;

/** A run of size matching items starting at old position x and new position y. */
public final class DiffDiagonal {
    public final int x, y, size;

    public DiffDiagonal(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
