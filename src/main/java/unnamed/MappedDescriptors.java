/*
 * Wraps an IndexedDescriptorSet and resolves the indices it reports against a DescriptorTable's
 * descriptors array. Counts, values and indices pass straight through to the delegate, and only
 * descriptor lookups consult the table. Two instances are equal only when both their delegates and
 * their tables are equal, and the hash combines the two the same way.
 */
package unnamed;

public final class MappedDescriptors implements IndexedDescriptorSet {
    public final IndexedDescriptorSet delegate;
    public final DescriptorTable table;

    public MappedDescriptors(IndexedDescriptorSet indexedDescriptorSet, DescriptorTable table) {
        this.delegate = indexedDescriptorSet;
        this.table = table;
    }

    @Override
    public final int valueAt(int i) {
        return this.delegate.valueAt(i);
    }

    @Override
    public final int count() {
        return this.delegate.count();
    }

    /**
     * Checks only the delegate; equals() adds the table comparison, so this alone can match
     * wrappers over different tables.
     */
    public final boolean equalsDelegate(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MappedDescriptors)) {
            return false;
        }
        MappedDescriptors mappedDescriptors = (MappedDescriptors) obj;
        return this.delegate.equals(mappedDescriptors.delegate);
    }

    @Override
    public final int descriptorIndex() {
        return this.delegate.descriptorIndex();
    }

    @Override
    public final Descriptor descriptor() {
        // The delegate's index must fall within table.descriptors, or the array access throws
        // ArrayIndexOutOfBoundsException.
        int index = this.delegate.descriptorIndex();
        Descriptor[] descriptorArr = this.table.descriptors;
        return descriptorArr[index];
    }

    @Override
    public final boolean equals(Object obj) {
        if (equalsDelegate(obj) && (obj instanceof MappedDescriptors)) {
            MappedDescriptors mappedDescriptors = (MappedDescriptors) obj;
            return this.table.equals(mappedDescriptors.table);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * delegate hash + table hash, using the same two fields that equals()
        // compares.
        int hashCode = this.delegate.hashCode() * 31;
        int hashCode2 = this.table.hashCode();
        return hashCode + hashCode2;
    }

    @Override
    public final int descriptorIndexAt(int i) {
        return this.delegate.descriptorIndexAt(i);
    }

    @Override
    public final Descriptor descriptorAt(int i) {
        // Maps position i to a table index through the delegate, then looks it up in the table.
        int index = this.delegate.descriptorIndexAt(i);
        Descriptor[] descriptorArr = this.table.descriptors;
        return descriptorArr[index];
    }

    @Override
    public final DescriptorTable getTable() {
        return this.table;
    }
}
