/*
 * Holds the arguments of one of two render calls and replays that call when invoked with a
 * composer. The four-argument constructor sets mode 0 for PairedContent.render, and the
 * five-argument one sets mode 1 for StyledContent.render. Both modes reuse scope, state and
 * payload, and payload's type depends on the mode.
 */
package unnamed;

public final class WallpaperRenderTask implements Invokable {
    public final byte mode;
    public final CallbackHolder state;
    public final ModifierChain scope;
    public final Object payload;
    public final byte flags;

    public WallpaperRenderTask(ModifierChain modifier, ContentStyle style, CallbackHolder callbackHolder, int ignored, int flags) {
        this.mode = (byte) 1;
        this.scope = modifier;
        this.payload = style;
        this.state = callbackHolder;
        this.flags = (byte) flags;
    }

    public WallpaperRenderTask(CallbackHolder callbackHolder, ModifierChain modifierChain, CallbackHolder secondHolder, int flags) {
        this.mode = (byte) 0;
        this.state = callbackHolder;
        this.scope = modifierChain;
        this.payload = secondHolder;
        this.flags = (byte) flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any mode other than 0 takes the StyledContent path; changedObject is never read.
        switch (this.mode) {
            case 0:
                ComposerContext composer = (ComposerContext) composerObject;
                int groupFlags = BitUtil.updateChangedFlags(this.flags | 1);
                CallbackHolder cardData = this.state;
                PairedContent.render(cardData, this.scope, (CallbackHolder) this.payload, composer, groupFlags);
                return UnitValue.INSTANCE;
            default:
                ComposerContext composer2 = (ComposerContext) composerObject;
                // Mode 1 builds its changed-flags value from 1 alone and passes the stored flags
                // as a separate last argument.
                int forcedFlags = BitUtil.updateChangedFlags(1);
                StyledContent.render(this.scope, (ContentStyle) this.payload, this.state, composer2, forcedFlags, this.flags);
                return UnitValue.INSTANCE;
        }
    }
}
