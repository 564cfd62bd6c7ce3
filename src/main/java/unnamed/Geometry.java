package unnamed;

/** Layout arithmetic of the tool views. */
public final class Geometry {
    private Geometry() {
    }

    /** The offset that centres count × size in space: (space − count × size) / divisor. */
    public static float centerOffset(float count, float size, float space, float divisor) {
        return (space - count * size) / divisor;
    }
}
