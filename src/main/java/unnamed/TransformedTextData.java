/*
 * Value holder pairing a text value with its offset map, with equality and hashing over both
 * fields.
 */
package unnamed;

public final class TransformedTextData {
    public final OffsetMap offsetMapping;
    public final TextValue text;

    public TransformedTextData(TextValue text, OffsetMap offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransformedTextData)) {
            return false;
        }
        TransformedTextData other = (TransformedTextData) obj;
        return ObjectUtils.areEqual(this.text, other.text) && this.offsetMapping.equals(other.offsetMapping);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the text hash plus the mapping hash, so equal pairs hash alike;
        // text must be non-null here.
        return this.offsetMapping.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TransformedText(text=" + ((Object) this.text) + ", offsetMapping=" + this.offsetMapping + ")";
    }
}
