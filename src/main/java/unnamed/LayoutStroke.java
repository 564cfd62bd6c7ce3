/*
 * Immutable stroke value holding a color string and a width, built from a bit mask that says which
 * arguments count; equality, hashing and the text form all use both fields.
 */
package unnamed;

public final class LayoutStroke {
    public static final LayoutStrokeCompanion Companion = new LayoutStrokeCompanion();
    public final String color;
    public final float width;

    // Bits of presentFields tell which values were supplied; missing ones get defaults.
    public LayoutStroke(float width, int presentFields, String color) {
        // Bit 1 keeps the given color and bit 2 keeps the given width; e.g. presentFields 2
        // ignores the color argument and uses the fixed default string, while width stays as
        // passed.
        this.color = (presentFields & 1) == 0 ? "#00000000" : color;
        if ((presentFields & 2) == 0) {
            this.width = 0.0f;
        } else {
            this.width = width;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayoutStroke)) {
            return false;
        }
        LayoutStroke layoutStroke = (LayoutStroke) obj;
        return ObjectUtils.equal(this.color, layoutStroke.color) && Float.compare(this.width, layoutStroke.width) == 0;
    }

    @Override
    public final int hashCode() {
        // Color hash times 31 plus the width hash, so two strokes that are equal by equals() also
        // hash alike.
        return Float.hashCode(this.width) + (this.color.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LayoutStroke(color=" + this.color + ", width=" + this.width + ')';
    }
}
