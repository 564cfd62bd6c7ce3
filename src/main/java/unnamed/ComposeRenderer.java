/*
 * Holds the arguments of a render call so it can be run again later: invoke passes them all to
 * content.render with the supplied composer and returns the unit value.
 */
package unnamed;

public final class ComposeRenderer implements Invokable {
    public final StyleSpec style;
    public final ArrangementSpec arrangement;
    public final AlignmentSpec alignment;
    public final float width;
    public final float height;
    public final int count;
    public final short flags;
    public final Logger3 content;
    public final boolean enabled;
    public final ModifierChain modifier;
    public ComposeRenderer(Logger3 content, boolean enabled, StyleSpec style, ModifierChain modifier, ArrangementSpec arrangement, AlignmentSpec alignment, float width, float height, int count, int flags) {
        this.content = content;
        this.enabled = enabled;
        this.style = style;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.width = width;
        this.height = height;
        this.count = count;
        // Only the low 16 bits of flags are kept, so 0x10001 is stored as 1.
        this.flags = (short) flags;
    }
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The lowest bit of count is set before BitUtil.withForcedFlag changes it, while flags is
        // passed on as stored.
        content.render(enabled, style, modifier, arrangement, alignment, width, height, (ComposerContext) composer, BitUtil.withForcedFlag(count | 1), flags);
        return UnitValue.INSTANCE;
    }
}
