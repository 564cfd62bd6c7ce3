/*
 * Mutable x and y scale pair, 1 by 1 by default; toString gives text such as 2.0x1.5.
 */
package unnamed;

public final class ScaleFactor {
    public float scaleY;
    public float scaleX;

    public ScaleFactor() {
        this(1, 1);
    }

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public final String toString() {
        return scaleX + "x" + scaleY;
    }
}
