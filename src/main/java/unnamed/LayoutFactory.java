package unnamed;

/** Small sums of the home's item layout. */
public final class LayoutFactory {
    private LayoutFactory() {
    }

    /** base moved by t of the way from "from" to "to": base + (to − from) × t. */
    public static float lerp(float to, float from, float t, float base) {
        return base + (to - from) * t;
    }

    /** The item kinds 1 (app), 2, 3 and 4 (folder) as ordinals 0..3; anything else gives −1. */
    public static int kindOrdinal(int kind) {
        return kind >= 1 && kind <= 4 ? kind - 1 : -1;
    }

    /** px in dp at density, rounded, and never below min. */
    public static int pxToDp(int px, float density, int min) {
        return Math.max(min, Math.round(px / density));
    }
}
