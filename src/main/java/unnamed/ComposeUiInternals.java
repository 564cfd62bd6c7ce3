package unnamed;

// Members of the app's classes that are decompiled internals of Jetpack Compose UI (its Layout composable),
// moved verbatim out of their *Pending files; nothing of the app calls them, and the library serves its own
// code. Kept out of the build (README's library list).
// - WallpaperUtils.layoutContent (from WallpaperUtilsPending)

abstract class ComposeUiInternals {
    /**
     * A restartable group: the body runs only when the composer says it must, otherwise the group
     * is skipped. The measure policy is remembered once and reused on recomposition.
     */
    public static final void layoutContent(ModifierChain modifierChain, ComposableContent content, ComposerContext composer, int changed) {
        composer.startRestartGroup(-1854833411);
        int flags = (composer.changed(modifierChain) ? 4 : 2) | changed;
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            Object remembered = composer.rememberedValue();
            if (remembered == EmptyMarker.EMPTY) {
                remembered = MeasurePolicies.DEFAULT;
                composer.updateRememberedValue(remembered);
            }
            LayoutPolicy measurePolicy = (LayoutPolicy) remembered;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap locals = composer.currentLocals();
            ModifierChain materialized = ModifierSupport.materialize(composer, modifierChain);
            NodeFactory.INSTANCE.getClass();
            composer.startNode();
            // A new layout node is created on first insertion; later passes reuse the existing
            // one.
            if (composer.inserting) {
                composer.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composer.useNode();
            }
            // Node properties are applied before content runs, so children compose under the
            // updated node.
            NodeUpdater.set(MenuMode.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdater.set(MenuMode.SET_LOCALS, composer, locals);
            NodeUpdater.set(MenuMode.SET_KEY_HASH, composer, Integer.valueOf(keyHash));
            NodeUpdater.refresh(composer);
            NodeUpdater.set(MenuMode.SET_MODIFIER, composer, materialized);
            content.invoke(composer, 6);
            composer.endNode(true);
        } else {
            composer.skipToGroupEnd();
        }
        UpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // The restart block re-invokes this layout with the same modifier, content and changed
            // bits.
            updateScope.updateBlock = new ComposableRestarter(modifierChain, content, changed, (byte) 25);
        }
    }

    // TaskRunnable2.run() (from TaskRunnable2Pending)
    void runTaskRunnable2() {
        switch (this.kind) {
            // TaskRunnable2 case 0
            case 0:
                CompatUtils.applyTranslationResponses((TranslationContext) this.first, (LongSparseArray) this.second);
                return;
        }
    }
}
