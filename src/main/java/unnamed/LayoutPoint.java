/*
 * Immutable pair of float coordinates where an unset coordinate defaults to 0.5. Equality and
 * hashing both go through the float bit-level rules, so the two stay consistent.
 */
package unnamed;

public final class LayoutPoint {
    public static final LayoutPointCompanion Companion = new LayoutPointCompanion();
    public final float x;
    public final float y;

    public LayoutPoint() {
        this.x = 0.5f;
        this.y = 0.5f;
    }

    // Bit 1 of seen marks x as given, bit 2 marks y; missing values default to 0.5
    public LayoutPoint(float x, float y, int seen) {
        // For example, seen=2 with x=0.1, y=0.9 yields (0.5, 0.9).
        if ((seen & 1) == 0) {
            this.x = 0.5f;
        } else {
            this.x = x;
        }
        if ((seen & 2) == 0) {
            this.y = 0.5f;
            return;
        }
        this.y = y;
    }

    @Override
    public final int hashCode() {
        // Multiplying x by 31 makes swapped points such as (0.2, 0.8) and (0.8, 0.2) usually hash
        // differently.
        return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LayoutPoint) {
                LayoutPoint point = (LayoutPoint)other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // matching Float.hashCode.
                if (Float.compare(this.x, point.x) == 0 && Float.compare(this.y, point.y) == 0) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final String toString() {
        return "LayoutPoint(x=" + this.x + ", y=" + this.y + ')';
    }
}
