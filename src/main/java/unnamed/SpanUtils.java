/*
 * Unrelated static helpers: a modifier wrapper, halving of packed floats, a layout check,
 * remembered state, modifier configuration and span replacement on a SpannableStringBuilder.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public abstract class SpanUtils {
    public static n74 withBackoff(n74 modifier) {
        return modifier.d(new rg0(new bc0((byte) 3)));
    }

    // Halves both floats packed into the high and low 32 bits
    public static final long halveFloats(long packed) {
        float high = Float.intBitsToFloat((int) (packed >> 32)) / 2.0f;
        float low = Float.intBitsToFloat((int) (packed & 0xffffffffL)) / 2.0f;
        long highBits = Float.floatToRawIntBits(high);
        // The low half is masked because a negative float's bits sign-extend when widened to long,
        // which would overwrite the high half. Packing 4.0 high and 1.0 low yields 2.0 and 0.5.
        return Float.floatToRawIntBits(low) & 0xffffffffL | highBits << 32;
    }

    public static final boolean shouldMeasure(me3 layoutNode) {
        if (layoutNode.D != null) {
            me3 parent = layoutNode.v();
            // True only when D is set and there is no parent, the parent's D is null, or c0.b
            // holds.
            if ((parent != null ? parent.D : null) == null || layoutNode.c0.b) {
                return true;
            }
        }
        return false;
    }

    public static final xr5 rememberState(af2 valueStore) {
        Object[] objArr = new Object[0];
        boolean changed = valueStore.d(0);
        Object cached = valueStore.K();
        // A new nl5 is stored only when d(0) reports a change or the stored value is pp0.a;
        // otherwise the cached value is reused.
        if (changed || cached == pp0.a) {
            cached = new nl5((byte) 3);
            valueStore.e0(cached);
        }
        ab2 factory = (ab2) cached;
        return (xr5) wg9.n(objArr, xr5.k, factory, valueStore, 0);
    }

    public static n74 applyConfig(n74 modifier, xr5 cfg) {
        gb4 behavior = cfg.e;
        return modifier.d(fob.e(k74.a, xs2.c)).d(new yr5(null, null, null, behavior, tn4.Vertical, cfg, true, true)).d(new ks5(cfg));
    }

    // Replaces an identical span of the same type on the same range, then sets the new one
    public static void setUniqueSpan(SpannableStringBuilder spannableStringBuilder, Object span, int start, int end) {
        // getSpans returns every span of this class that overlaps the range. Only spans that match
        // start, end and flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE) exactly are removed, and the rest
        // stay.
        Object[] spans = spannableStringBuilder.getSpans(start, end, span.getClass());
        for (Object obj : spans) {
            int spanStart = spannableStringBuilder.getSpanStart(obj);
            int spanEnd = spannableStringBuilder.getSpanEnd(obj);
            int spanFlags = spannableStringBuilder.getSpanFlags(obj);
            if (spanStart == start && spanEnd == end && spanFlags == 33) {
                spannableStringBuilder.removeSpan(obj);
            }
        }
        spannableStringBuilder.setSpan(span, start, end, 33);
    }
}
