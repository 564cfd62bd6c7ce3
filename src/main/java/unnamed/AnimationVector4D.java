/*
 * A mutable four-float vector that exposes v1 to v4 through index-based accessors. Generic code
 * working on the Resolver type can read, write and clear it one component at a time, using size()
 * to bound its loop and newInstance() to get a fresh vector of the same kind.
 */
package unnamed;

public final class AnimationVector4D extends Resolver {

    public float v1;
    public float v2;
    public float v3;
    public float v4;

    public AnimationVector4D(float f1, float f2, float f3, float f4) {
        this.v1 = f1;
        this.v2 = f2;
        this.v3 = f3;
        this.v4 = f4;
    }

    @Override
    public final float component(int i) {
        // Index 0 maps to v1 and index 3 to v4. Any other index, including a negative one, reads
        // as 0 instead of throwing.
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? (float) 0 : this.v4 : this.v3 : this.v2 : this.v1;
    }

    @Override
    public final int size() {
        return 4;
    }

    @Override
    public final Resolver newInstance() {
        // Always returns a new all-zero vector, never this one, so callers can fill it without
        // touching the source.
        return new AnimationVector4D(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public final void reset() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
        this.v3 = 0.0f;
        this.v4 = 0.0f;
    }

    @Override
    public final void setComponent(float f, int i) {
        // Out-of-range indices are ignored silently, mirroring component(), which reads them as 0.
        if (i == 0) {
            this.v1 = f;
        } else if (i == 1) {
            this.v2 = f;
        } else if (i == 2) {
            this.v3 = f;
        } else if (i == 3) {
            this.v4 = f;
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Compares only against another AnimationVector4D, checking each field with float ==.
        return (o instanceof AnimationVector4D) && ((AnimationVector4D) o).v1 == this.v1 && ((AnimationVector4D) o).v2 == this.v2 && ((AnimationVector4D) o).v3 == this.v3 && ((AnimationVector4D) o).v4 == this.v4;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.v4) + Geometry.hashWithFloat(Geometry.hashWithFloat(Float.hashCode(this.v1) * 31, this.v2, 31), this.v3, 31);
    }

    @Override
    public final String toString() {
        float f = this.v1;
        float f2 = this.v2;
        float f3 = this.v3;
        float f4 = this.v4;
        StringBuilder sb = new StringBuilder("AnimationVector4D: v1 = ");
        sb.append(f);
        sb.append("");
        sb.append(f2);
        sb.append("");
        sb.append(f3);
        sb.append("");
        sb.append(f4);
        return sb.toString();
    }
}
