/*
 * Immutable value holding a watch-face design, its version, an optional theme and frame, and a
 * second-hand mode. toUri writes these as query parameters, leaving out a null or empty theme or
 * frame, and adds s and i only for the hide and idle modes. equals and hashCode cover all six
 * fields, including idleSeconds, which appears in the string only in idle mode.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class WatchFaceInstance {
    public final String designId;
    public final int version;
    public final String themeId;
    public final String frameId;
    public final SecondHandMode secondHand;
    public final int idleSeconds;

    public WatchFaceInstance(String designId, int version, String themeId, String frameId,
                             SecondHandMode secondHand, int idleSeconds) {
        // designId and secondHand must be non-null, while themeId and frameId may be null;
        // hashCode and equals rely on that split.
        Objects.requireNonNull(designId);
        Objects.requireNonNull(secondHand);
        this.designId = designId;
        this.version = version;
        this.themeId = themeId;
        this.frameId = frameId;
        this.secondHand = secondHand;
        this.idleSeconds = idleSeconds;
    }

    public final String toUri() {
        StringBuilder b = new StringBuilder();
        // For example, design "abc", version 2, frame "f1", idle mode and 30 seconds give
        // watchface:1?d=abc&v=2&f=f1&s=idle&i=30.
        b.append("watchface:1?d=")
                .append(Uri.encode(designId)).append("&v=").append(version);
        // Empty and null are treated alike and leave the parameter out, although equals still
        // tells them apart.
        if (themeId != null && !themeId.isEmpty()) b.append("&t=").append(Uri.encode(themeId));
        if (frameId != null && !frameId.isEmpty()) b.append("&f=").append(Uri.encode(frameId));
        // Ordinal 0 adds no parameter, so that mode is what a string without s reads as.
        switch (secondHand.ordinal()) {
            case 0:
                break;
            case 1:
                b.append("&s=hide");
                break;
            case 2:
                // idleSeconds is written only in idle mode.
                b.append("&s=idle&i=").append(idleSeconds);
                break;
            default:
                Checks2.unreachable();
                return null;
        }
        return b.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WatchFaceInstance)) return false;
        WatchFaceInstance o = (WatchFaceInstance) other;
        if (!ObjectUtils.areEqual(designId, o.designId)) return false;
        if (version != o.version) return false;
        if (!ObjectUtils.areEqual(themeId, o.themeId)) return false;
        if (!ObjectUtils.areEqual(frameId, o.frameId)) return false;
        // Enum constants are singletons, so the reference check is enough here.
        if (secondHand != o.secondHand) return false;
        return idleSeconds == o.idleSeconds;
    }

    @Override
    public final int hashCode() {
        // Null themeId and frameId contribute 0, while designId and secondHand are hashed directly
        // because the constructor rejects null for both.
        return ((((Geometry.combine(version, designId.hashCode() * 31, 31) + (themeId == null ? 0 : themeId.hashCode())) * 31
                + (frameId != null ? frameId.hashCode() : 0)) * 31 + secondHand.hashCode()) * 31)
                + Integer.hashCode(idleSeconds);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WatchFaceInstance(designId=");
        sb.append(designId);
        sb.append(", version=");
        sb.append(version);
        sb.append(", themeId=");
        StringUtils.concat(sb, themeId, ", frameId=", frameId, ", secondHand=");
        sb.append(secondHand);
        sb.append(", idleSeconds=");
        sb.append(idleSeconds);
        sb.append(")");
        return sb.toString();
    }
}
