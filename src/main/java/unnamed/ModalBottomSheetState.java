/*
 * Keeps a modal bottom sheet's position in an AnchoredDraggableState and moves it between Hidden,
 * PartiallyExpanded and Expanded. Each public move first asks confirmValueChange about the target
 * value and returns Unit without animating when the answer is false. Otherwise it goes through
 * animateTo, which returns the coroutine suspension marker or Unit. Expanding and showing use
 * expandAnimationSpec, while hiding and partial expansion use hideAnimationSpec.
 */
package unnamed;

public final class ModalBottomSheetState {
    public final AnchoredDraggableState anchoredDraggableState;
    public AnimationSpec animationSpec;
    public final Function1 confirmValueChange;
    public AnimationSpec expandAnimationSpec;
    public AnimationSpec hideAnimationSpec;
    public final boolean skipPartiallyExpanded;

    public ModalBottomSheetState(boolean skipPartiallyExpanded, CoroutineScopeConfig positionalThreshold, CoroutineScopeConfig velocityThreshold, SheetValue initialValue, Function1 confirmValueChange) {
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        this.confirmValueChange = confirmValueChange;
        // Starting partially expanded contradicts skipPartiallyExpanded, so construction logs an
        // error and throws.
        if (skipPartiallyExpanded && initialValue == SheetValue.PartiallyExpanded) {
            Logger2.error("The initial value must not be set to PartiallyExpanded if skipPartiallyExpanded is set to true.");
            throw null;
        }
        this.animationSpec = SheetAnimations.DefaultAnimationSpec;
        // Anchor changes are reported through a handler that holds this state. The velocity
        // threshold is passed as given, while the positional one is wrapped.
        this.anchoredDraggableState = new AnchoredDraggableState(initialValue, new PositionalThreshold(positionalThreshold, (byte) 5), velocityThreshold, new AnchorChangeHandler(this, (byte) 25), confirmValueChange);
        this.expandAnimationSpec = new TweenAnimationSpec();
        this.hideAnimationSpec = new TweenAnimationSpec();
    }

    public static Object animateTo(ModalBottomSheetState modalBottomSheetState, SheetValue sheetValue, AnimationSpec animationSpec, Continuation continuation) {
        // The sheet height is read before the animation starts and passed with the spec to
        // AnimateToAnchor.
        float floatValue = modalBottomSheetState.anchoredDraggableState.sheetHeight.get();
        AnchoredDraggableState anchoredDraggableState = modalBottomSheetState.anchoredDraggableState;
        Object animateResult = anchoredDraggableState.animateTo(sheetValue, MutatePriority.Default, new AnimateToAnchor(modalBottomSheetState, floatValue, animationSpec, null), continuation);
        return animateResult == CoroutineSingletons.COROUTINE_SUSPENDED ? animateResult : Unit.INSTANCE;
    }

    public final Object expand(Continuation continuation) {
        if ((Boolean) this.confirmValueChange.invoke(SheetValue.Expanded)) {
            Object animateTo = animateTo(this, SheetValue.Expanded, this.expandAnimationSpec, continuation);
            return animateTo == CoroutineSingletons.COROUTINE_SUSPENDED ? animateTo : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public final Object hide(Continuation continuation) {
        if ((Boolean) this.confirmValueChange.invoke(SheetValue.Hidden)) {
            Object animateTo = animateTo(this, SheetValue.Hidden, this.hideAnimationSpec, continuation);
            return animateTo == CoroutineSingletons.COROUTINE_SUSPENDED ? animateTo : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * Any value but Hidden counts as visible, partial expansion included.
     */
    public final boolean isVisible() {
        return this.anchoredDraggableState.currentValue.getValue() != SheetValue.Hidden;
    }

    public final Object partialExpand(Continuation continuation) {
        // With partial expansion disabled, this only warns and returns null, without consulting
        // confirmValueChange or animating.
        if (this.skipPartiallyExpanded) {
            Logger2.warn("Attempted to animate to partial expanded when skipPartiallyExpanded was enabled. Set skipPartiallyExpanded to false to use this function.");
            return null;
        }
        if ((Boolean) this.confirmValueChange.invoke(SheetValue.PartiallyExpanded)) {
            Object animateTo = animateTo(this, SheetValue.PartiallyExpanded, this.hideAnimationSpec, continuation);
            return animateTo == CoroutineSingletons.COROUTINE_SUSPENDED ? animateTo : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public final Object show(Continuation continuation) {
        // Targets PartiallyExpanded when the anchors contain it, and otherwise goes straight to
        // Expanded.
        SheetValue sheetValue = this.anchoredDraggableState.anchors().map.containsKey(SheetValue.PartiallyExpanded) ? SheetValue.PartiallyExpanded : SheetValue.Expanded;
        if ((Boolean) this.confirmValueChange.invoke(sheetValue)) {
            Object animateTo = animateTo(this, sheetValue, this.expandAnimationSpec, continuation);
            return animateTo == CoroutineSingletons.COROUTINE_SUSPENDED ? animateTo : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
