/*
 * A value type holding a pointer icon type number, narrowed to a short.
 */
package unnamed;

public final class PointerIconType implements IconType {
    public final short type;

    public PointerIconType(int i) {
        // Narrowing keeps the low 16 bits, so 70000 is stored as 4464.
        this.type = (short) i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or an object of any other class gives false.
        if ((obj != null ? obj.getClass() : null) == PointerIconType.class) {
            obj.getClass();
            return this.type == ((PointerIconType) obj).type;
        }
        return false;
    }

    public final int hashCode() {
        return this.type;
    }

    public final String toString() {
        return GridMath.concat("AndroidPointerIcon(type=", this.type, ")");
    }
}
