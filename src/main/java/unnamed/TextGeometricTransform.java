/*
 * Immutable value pairing a horizontal text scale with a horizontal skew. identity, with scale 1
 * and skew 0, leaves text unchanged.
 */
package unnamed;

public final class TextGeometricTransform {
    public static final TextGeometricTransform identity = new TextGeometricTransform(1.0f, 0.0f);
    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform other = (TextGeometricTransform) obj;
        // Both floats are compared with ==.
        if (this.scaleX == other.scaleX && this.skewX == other.skewX) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For identity: Float.hashCode(1.0f) is 1065353216. Times 31 it overflows to -1333788672,
        // and adding 0 for the skew leaves -1333788672.
        return Float.hashCode(this.skewX) + (Float.hashCode(this.scaleX) * 31);
    }

    @Override
    public final String toString() {
        return "TextGeometricTransform(scaleX=" + this.scaleX + ", skewX=" + this.skewX + ")";
    }
}
