/*
 * A one-component float vector: index 0 reads and writes v1, any other index reads 0 and writes
 * are ignored. Equality compares v1 with ==, and hashCode hashes that same value.
 */
package unnamed;

public final class AnimationVector1D extends Resolver {

    public float v1;


    public AnimationVector1D(float v1) {
        this.v1 = v1;
    }

    @Override
    public final float get(int i) {
        return i == 0 ? v1 : 0f;
    }

    @Override
    public final void reset() {
        v1 = 0f;
    }

    @Override public final void set(float v, int i) { if (i == 0) v1 = v; }

    @Override public final boolean equals(Object o) { return o instanceof AnimationVector1D && ((AnimationVector1D) o).v1 == v1; }

    @Override public final int hashCode() { return Float.hashCode(v1); }

    @Override public final String toString() { return "AnimationVector1D: value = " + v1; }
}
