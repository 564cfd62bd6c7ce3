/*
 * Draws a slider thumb as a three-argument function: invoke casts its arguments to a slider state
 * and a composer, then passes the stored interaction holder, palette and flag to
 * ThumbDefaults.drawThumb.
 */
package unnamed;

public final class InvokeWrapper implements Function3 {
    public final InteractionHolder stringFormat;
    public final SliderPalette colors;
    public final boolean abs;

    public InvokeWrapper(InteractionHolder stringFormat, SliderPalette colors, boolean abs) {
        this.stringFormat = stringFormat;
        this.colors = colors;
        this.abs = abs;
    }

    @Override
    public final Object invoke(Object stateArg, Object composerArg, Object changedArg) {

        SliderState2 sliderState = (SliderState2) stateArg;
        ComposerContext composer = (ComposerContext) composerArg;
        int parentFontSizeSp = ((Number) changedArg).intValue();

        InteractionHolder parentFontFamily = this.stringFormat;
        SliderPalette palette = this.colors;
        boolean showId = this.abs;
        // The second argument is null, and the fixed 0L and 196608 go into the remaining
        // parameters. The call's result is not returned; UnitValue.INSTANCE is returned instead.
        ThumbDefaults.INSTANCE.drawThumb(parentFontFamily, null, palette, showId, 0L, composer, 196608);


        return UnitValue.INSTANCE;
    }

}
