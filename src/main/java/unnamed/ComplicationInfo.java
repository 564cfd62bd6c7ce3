/*
 * Immutable record of a complication slot: a slot id, a name, a list of types and an optional
 * provider. The constructor takes a presence bitmask first and fills in a default for each field
 * whose bit is clear. Equality and hashing cover all four fields.
 */
package unnamed;

import java.util.List;

public final class ComplicationInfo {
    public static final ComplicationInfoCompanion Companion = new ComplicationInfoCompanion();
    /**
     * One serializer slot per field, in field order. Only the third slot, for the types list, is
     * filled, and its serializer is created lazily.
     */
    public static final Lazy2[] serializers = {null, null, ColorFactory.lazyOf(LazyMode.PUBLICATION, new LazyInitializer((byte) 3)), null};
    public final int slotId;
    public final String name;
    public final List<String> types;
    public final String provider;

    /**
     * Bit 1 marks slotId, 2 marks name, 4 marks types and 8 marks provider. For example, mask 5
     * keeps slotId and the list, leaving name as "" and provider as null.
     */
    public ComplicationInfo(int i, int i2, String str, List list, String str2) {
        if ((i & 1) == 0) {
            this.slotId = 0;
        } else {
            this.slotId = i2;
        }
        if ((i & 2) == 0) {
            this.name = "";
        } else {
            this.name = str;
        }
        if ((i & 4) == 0) {
            this.types = EmptyItems.LIST;
        } else {
            this.types = list;
        }
        if ((i & 8) == 0) {
            this.provider = null;
        } else {
            this.provider = str2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComplicationInfo)) {
            return false;
        }
        ComplicationInfo complicationInfo = (ComplicationInfo) obj;
        return this.slotId == complicationInfo.slotId && Equality.equal(this.name, complicationInfo.name) && Equality.equal(this.types, complicationInfo.types) && Equality.equal(this.provider, complicationInfo.provider);
    }

    @Override
    public final int hashCode() {
        // Starts from the slotId hash times 31, folds in the name and then the types list, and
        // adds the provider's hash at the end, or 0 when provider is null.
        int hash = CurveMath.mixHash(CurveMath.mixString(this.name, Integer.hashCode(this.slotId) * 31, 31), 31, this.types);
        String str = this.provider;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "ComplicationInfo(slotId=" + this.slotId + ", name=" + this.name + ", types=" + this.types + ", provider=" + this.provider + ")";
    }
}
