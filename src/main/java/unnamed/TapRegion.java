/*
 * Describes a tappable rectangle with an action and an optional element id. Equality and hashing
 * use all three fields and treat the id as nullable. The bounds and action are dereferenced
 * directly, so they must not be null.
 */
package unnamed;

import android.graphics.RectF;

public final class TapRegion {
    public final String action;
    public final RectF bounds;
    public final String elementId;

    public TapRegion(RectF rectF, String str, String str2) {
        this.bounds = rectF;
        this.action = str;
        this.elementId = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Bounds and action are compared with `equals`; the element id uses a null-safe
        // comparison, so two null ids are equal.
        return (obj instanceof TapRegion) && this.bounds.equals(((TapRegion) obj).bounds) && this.action.equals(((TapRegion) obj).action) && ObjectUtils.areEqual(this.elementId, ((TapRegion) obj).elementId);
    }

    @Override
    public final int hashCode() {
        // Combines the bounds and action hashes with factor 31 and adds the id's hash, or 0 when
        // the id is null.
        return (this.elementId == null ? 0 : this.elementId.hashCode()) + StringUtils.hash(this.action, this.bounds.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TapRegion(bounds=");
        sb.append(this.bounds);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", elementId=");
        return StringUtils.concat(sb, this.elementId, ")");
    }
}
