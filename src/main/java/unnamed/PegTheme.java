/*
 * An immutable set of colour ints and one Typeface for the peg-jump board's titles and buttons.
 * The constructor copies each of its fourteen arguments into the final field of the same name.
 */
package unnamed;

import android.graphics.Typeface;

/** Colours (and the label face) of the peg-jump board's titles and buttons, one set per day/night. */
public final class PegTheme {
    public final int buttonTop, buttonBottom, buttonBorder;
    public final int labelColor, labelShadow;
    public final int highlight, disabledTint;
    public final int accentTop, accentBottom, accentBorder, accentLabel;
    public final int titleColor, hintColor;
    public final Typeface typeface;

    /**
     * Every parameter but the last is an int, so two swapped colours still compile without error.
     * Callers must pass them in exactly the order the fields are declared.
     */
    public PegTheme(int buttonTop, int buttonBottom, int buttonBorder, int labelColor, int labelShadow,
                    int highlight, int disabledTint, int accentTop, int accentBottom, int accentBorder,
                    int accentLabel, int titleColor, int hintColor, Typeface typeface) {
        this.buttonTop = buttonTop;
        this.buttonBottom = buttonBottom;
        this.buttonBorder = buttonBorder;
        this.labelColor = labelColor;
        this.labelShadow = labelShadow;
        this.highlight = highlight;
        this.disabledTint = disabledTint;
        this.accentTop = accentTop;
        this.accentBottom = accentBottom;
        this.accentBorder = accentBorder;
        this.accentLabel = accentLabel;
        this.titleColor = titleColor;
        this.hintColor = hintColor;
        this.typeface = typeface;
    }
}
