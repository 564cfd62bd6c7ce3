/*
 * Adapts a four-argument callback into a call to ComposableBody.render, and kind picks the
 * argument type: 0 casts the first argument to Entry, and any other value casts it to PairHolder.
 * The second argument is unboxed and discarded. The third is the ComposerContext, and the fourth
 * is an int of flags that chooses between rendering and skipToGroupEnd. Every path returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class CallbackAdapter implements QuadFunction {
    public final byte kind;

    public final ComposableBody body;

    public CallbackAdapter(final ComposableBody body, final byte kind) {
        this.kind = kind;
        this.body = body;
    }

    @Override
    public final Object combine(final Object o, final Object o2, final Object o3, final Object o4) {
        final byte kind = this.kind;
        final UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                final Entry entry = (Entry)o;
                ((Integer)o2).intValue();
                final ComposerContext composerContext = (ComposerContext)o3;
                int intValue = (Integer)o4;
                // When bits 0x6 are clear, changed() fills them in: 4 if the argument changed,
                // else 2. For incoming flags 0 and a changed entry this gives 4, and since (4 &
                // 0x83) is 0, not 0x82, the second shouldExecute argument is true.
                if ((intValue & 0x6) == 0x0) {
                    intValue |= (composerContext.changed(entry) ? 4 : 2);
                }
                if (composerContext.shouldExecute(intValue & 0x1, (intValue & 0x83) != 0x82)) {
                    this.body.render(entry, composerContext, (intValue & 0xE));
                }
                else {
                    composerContext.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                final PairHolder pairHolder = (PairHolder)o;
                ((Integer)o2).intValue();
                final ComposerContext composerContext = (ComposerContext)o3;
                int intValue = (Integer)o4;
                if ((intValue & 0x6) == 0x0) {
                    intValue |= (composerContext.changed(pairHolder) ? 4 : 2);
                }
                if (composerContext.shouldExecute(intValue & 0x1, (intValue & 0x83) != 0x82)) {
                    this.body.render(pairHolder, composerContext, (intValue & 0xE));
                }
                else {
                    composerContext.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
