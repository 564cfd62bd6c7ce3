/*
 * Wraps a 64-bit packed text size. The low 32 bits hold a float's bits and a byte above them
 * selects the unit, and toString prints the value with an sp or em suffix, or Unspecified.
 */
package unnamed;

public final class TextUnit {
    public final long packedValue;

    public static final UnitType[] UNIT_TYPES = {new UnitType(0), new UnitType(4294967296L), new UnitType(8589934592L)};
    public static final long UNSPECIFIED_VALUE = GeneralUtils.packFloatBits(Float.NaN, 0L);

    public TextUnit(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean equalsPacked(long first, long second) {
        return first == second;
    }

    // the unit type is stored in the low byte of the upper 32 bits
    public static final long unitOf(long packed) {
        return UNIT_TYPES[(int) ((packed & 1095216660480L) >>> 32)].packed;
    }

    public static final float valueOf(long packed) {
        // The low 32 bits are reinterpreted as float bits, so a value whose low half is the bits
        // of 2.0f reads back as 2.0.
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static String asString(long packed) {
        long unit = unitOf(packed);
        // The unit is compared with the three constants passed to UNIT_TYPES, in index order 0, 1,
        // 2.
        return UnitType.same(unit, 0L) ? "Unspecified" : UnitType.same(unit, 4294967296L) ? valueOf(packed) + ".sp" : UnitType.same(unit, 8589934592L) ? valueOf(packed) + ".em" : "Invalid";
    }

    @Override
    public final String toString() {
        return asString(this.packedValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TextUnit) {
            return this.packedValue == ((TextUnit) obj).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }
}
