package unnamed;

/**
 * This class holds an item together with a start and end position and a tag.
 * <p>
 * Equality compares the item and the tag with equals and the positions
 * exactly.
 *
 */
public final class MutableRange {
    /** This is a reference to the object being ranged over. */
    public final Object item;
    /**
     * This is the start of the range into the {@link #item}.
     */
    public final int start;
    /**
     * This is the end of the range into {@link #item}.
     */
    public final int end;
    
    /**
     * Compared with equals and included in the hash.
     */
    public final String tag;
    
    /**
     * Nothing checks that start is at most end, or that either position lies within item.
     */
    public MutableRange(Object item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }
    
    @Override
    public final boolean equals(Object other) {
        if(this == other)
            return true;
        else if(!(other instanceof MutableRange))
            return false;
        MutableRange that = (MutableRange)other;
        if(!ObjectUtils.equal(this.item, that.item))
            return false;
        else if(this.start != that.start)
            return false;
        else if(this.end != that.end)
            return false;
        else if(!ObjectUtils.equal(this.tag, that.tag))
            return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Mixes the same four fields that equals compares, so equal ranges hash equally.
        return Geometry.combine(end, Geometry.combine(start, (item == null ? 0 : item.hashCode()) * 31, 31), 31) + (tag == null ? 0 : tag.hashCode());
    }
    
    public final String toString() {
        return "MutableRange(item=" + item + ", start=" + start + ", "
                + "end=" + end + ", tag=" + tag + ")";
    }
}
