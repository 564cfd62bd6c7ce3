/*
 * Holds the four PrecomputedText.Params settings: paint, direction heuristic, break strategy and
 * hyphenation frequency. It can take them from an existing Params or as separate values. Instances
 * are compared by the paint's text attributes rather than by paint identity, so two TextPaint
 * objects with the same settings make equal TextParams. hashCode hashes a subset of what equals
 * compares, so equal instances hash alike.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextParams {
    public final TextDirectionHeuristic textDirection;
    public final TextPaint textPaint;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextParams(PrecomputedText.Params params) {
        textPaint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }

    public TextParams(TextPaint textPaint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29)
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection).build();
        this.textPaint = textPaint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof TextParams)) return false;
        if (breakStrategy != ((TextParams) o).breakStrategy) return false;
        if (hyphenationFrequency != ((TextParams) o).hyphenationFrequency) return false;
        // Paints are compared attribute by attribute: size, scale, skew, letter spacing, font
        // features, flags and elegant height, then locales and typeface.
        Paint la = textPaint, lb = ((TextParams) o).textPaint;
        if (la.getTextSize() != lb.getTextSize() || la.getTextScaleX() != lb.getTextScaleX()
                || la.getTextSkewX() != lb.getTextSkewX() || la.getLetterSpacing() != lb.getLetterSpacing()
                || !TextUtils.equals(la.getFontFeatureSettings(), lb.getFontFeatureSettings())
                || la.getFlags() != lb.getFlags() || la.isElegantTextHeight() != lb.isElegantTextHeight()) return false;
        if (!la.getTextLocales().equals(lb.getTextLocales())) return false;
        // Two null typefaces count as equal; a null against a non-null does not.
        if (la.getTypeface() == null) {
            if (lb.getTypeface() != null) return false;
        } else if (!la.getTypeface().equals(lb.getTypeface())) return false;
        // The direction heuristic is compared by reference, not with equals.
        return textDirection == ((TextParams) o).textDirection;
    }

    @Override
    public int hashCode() {
        // Font feature settings are left out here, which only makes collisions likelier and keeps
        // hashCode consistent with equals.
        return Objects.hash(textPaint.getTextSize(), textPaint.getTextScaleX(), textPaint.getTextSkewX(),
                textPaint.getLetterSpacing(), textPaint.getFlags(), textPaint.getTextLocales(),
                textPaint.getTypeface(), textPaint.isElegantTextHeight(),
                textDirection, breakStrategy, hyphenationFrequency);
    }

    @Override
    public String toString() {
        // Lists font variation settings, which equals does not compare, and omits flags and font
        // feature settings, which it does.
        String builder = "{" +
                "textSize=" + textPaint.getTextSize() +
                ", textScaleX=" + textPaint.getTextScaleX() +
                ", textSkewX=" + textPaint.getTextSkewX() +
                ", letterSpacing=" + textPaint.getLetterSpacing() +
                ", elegantTextHeight=" + textPaint.isElegantTextHeight() +
                ", textLocale=" + textPaint.getTextLocales() +
                ", typeface=" + textPaint.getTypeface() +
                ", variationSettings=" + textPaint.getFontVariationSettings() +
                ", textDir=" + textDirection +
                ", breakStrategy=" + breakStrategy +
                ", hyphenationFrequency=" + hyphenationFrequency +
                "}";
        return builder;
    }
}
