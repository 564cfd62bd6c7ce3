/*
 * Immutable pair of an int index and an arbitrary value, with value-based equality, hashing and
 * string form.
 */
package unnamed;

public final class IndexedValue {

    public final int index;

    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue that = (IndexedValue)other;
        // Indexes are compared first. Values are then compared with null-aware equality, so two
        // null values match.
        if (this.index != that.index) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.value, that.value);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 × index plus the value's hash, with null counting as 0: index 2 with a
        // null value hashes to 62.
        int result = Integer.hashCode(this.index) * 31;
        Object value = this.value;
        int valueHash = 0;
        if (value != null) {
            valueHash = value.hashCode();
        }
        return result + valueHash;
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
