/*
 * Steps two slots at a time through an array of alternating keys and values. kind 0 returns each
 * pair as a KeyValueEntry, kind 1 returns only keys, and any other kind returns only values.
 */
package unnamed;

public final class PairIterator extends ArrayIteratorBase {
    public final byte kind;

    public PairIterator(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                int i2 = this.index;
                this.index = i2 + 2;
                Object[] objArr = this.array;
                return new KeyValueEntry(objArr[i2], objArr[i2 + 1], (byte) 0);
            case 1:
                int i3 = this.index;
                this.index = i3 + 2;
                return this.array[i3];
            default:
                int i4 = this.index;
                this.index = i4 + 2;
                return this.array[i4 + 1];
        }
    }
}
