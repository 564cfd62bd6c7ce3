/*
 * Draws text smaller and lower. Drawing and measuring both shrink the size to 70% and add a
 * quarter of the new size to the baseline shift, so layout and painting stay in agreement.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class SubscriptSpan extends MetricAffectingSpan {
    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.7f);
        int baselineShift = textPaint.baselineShift;
        // Example: 20px text becomes 14px, and round(3.5) = 4 is added to the existing shift, so
        // nested spans accumulate.
        textPaint.baselineShift = Math.round(textPaint.getTextSize() * 0.25f) + baselineShift;
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.7f);
        int baselineShift = textPaint.baselineShift;
        textPaint.baselineShift = Math.round(textPaint.getTextSize() * 0.25f) + baselineShift;
    }
}
