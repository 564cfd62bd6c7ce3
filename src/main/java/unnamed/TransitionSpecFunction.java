/*
 * Serves an EnterExitNode as a one-argument callback with two modes, chosen by kind. Kind 0 maps a
 * transition segment to an animation spec. Any other kind maps an EnterExitState to a packed
 * transform origin. The owner supplies the stored origin used for one state.
 */
package unnamed;

public final class TransitionSpecFunction extends LambdaBase implements CallbackHolder {
    public final byte kind;
    public final EnterExitNode owner;

    public TransitionSpecFunction(EnterExitNode owner, byte kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        EnterExitNode owner = this.owner;
        switch (kind) {
            case 0: {
                TransitionSegment segment = (TransitionSegment) o;
                EnterExitState preEnter = EnterExitState.PreEnter;
                EnterExitState visible = EnterExitState.Visible;
                AnimSpec spec;
                // Each branch (PreEnter to Visible, Visible to PostExit, or any other segment)
                // returns AnimSpecs.DEFAULT.
                if (segment.matches(preEnter, visible)) {
                    TransitionData enterData = owner.enter.data;
                    spec = AnimSpecs.DEFAULT;
                } else if (segment.matches(visible, EnterExitState.PostExit)) {
                    TransitionData exitData = owner.exit.data;
                    spec = AnimSpecs.DEFAULT;
                } else {
                    spec = AnimSpecs.DEFAULT;
                }
                return spec;
            }
            default: {
                // Ordinals 0 and 1 give PackedOrigin.DEFAULT, and ordinal 2 uses the owner's
                // stored originHolder value. Any other ordinal reports that no branch matched and
                // returns null.
                int ordinal = ((EnterExitState) o).ordinal();
                long origin;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Checks2.noWhenBranchMatched();
                            return null;
                        }
                        TransitionData exitData = owner.exit.data;
                        origin = owner.originHolder.value;
                    } else {
                        TransitionData enterData = owner.enter.data;
                        TransitionData exitData = owner.exit.data;
                        origin = PackedOrigin.DEFAULT;
                    }
                } else {
                    TransitionData enterData = owner.enter.data;
                    origin = PackedOrigin.DEFAULT;
                }
                return new PackedOrigin(origin);
            }
        }
    }
}
