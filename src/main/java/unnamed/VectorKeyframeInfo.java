/*
 * Value object pairing a vector value with an easing. Equality compares both fields through
 * ObjectUtils.areEqual, and the hash and text form add a fixed arc mode of 0.
 */
package unnamed;

/**
 * Pairs a keyframe's vector value with its easing; the arc mode is always 0.
 */
public final class VectorKeyframeInfo {
    public final Resolver vectorValue;
    public final FloatEasing easing;

    public VectorKeyframeInfo(Resolver vectorValue, FloatEasing easing) {
        this.vectorValue = vectorValue;
        this.easing = easing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VectorKeyframeInfo)) return false;

        VectorKeyframeInfo that = (VectorKeyframeInfo) other;

        if (!ObjectUtils.areEqual(this.vectorValue, that.vectorValue)) return false;
        if (!ObjectUtils.areEqual(this.easing, that.easing)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here, since hashCode is called on each directly.
        int result = vectorValue.hashCode() * 31;
        result = (result + easing.hashCode()) * 31;
        // Adds the fixed arc mode's hash, 0. For example, field hashes 2 and 3 give (2 * 31 + 3) *
        // 31 + 0 = 2015.
        result = result + Integer.hashCode(0);
        return result;
    }

    @Override
    public final String toString() {
        String valueStr = "VectorizedKeyframeSpecElementInfo(vectorValue=" + vectorValue + ", easing=" + easing;
        return valueStr + ", arcMode=ArcMode(value=" + 0 + "))";

    }
}
