/*
 * Compose UI helpers: two composables, two posted checks that lay out the host view before reading
 * its semantics or content-capture state, a few view-tree lookups, a string read from composition
 * locals, and a depth-then-order comparator. Both composables follow the same sequence. They open
 * a restart group and build change flags from their arguments. Then they either run the body or
 * skip to the group end, and finally give the returned restart scope a restarter holding the same
 * arguments. Among the view helpers, findTaggedAncestor takes its depth limit from findTagDepth
 * and stops early at any view for which getComposeViewContext finds a context.
 */
package unnamed;

import android.os.Trace;

// Members of the app's classes that are decompiled internals of Jetpack Compose UI (its Layout composable),
// moved verbatim out of their *Pending files; nothing of the app calls them, and the library serves its own
// code. Kept out of the build (README's library list).
// - WallpaperUtils.layoutContent (from WallpaperUtilsPending)
// - TaskRunnable2 case 0 (from TaskRunnable2Pending)
// - ThemedIconUtils.findTagDepth, findTaggedAncestor, getComposeViewContext, getStringResource (from ThemedIconUtilsPending)
// - SwitchRunnable cases 2 (the semantics check after layout) and 3 (content capture's change checker), from SwitchRunnablePending
// - ObjectComparator case 28 (LayoutNode's ZComparator: z-index, then place order), from ObjectComparatorPending
// - ThemedIconUtils.ThemedIcon (from ThemedIconUtilsPending): an image composable as the Compose compiler renders it
//   (restart group, $changed bit pairs, defaults, remembered painter provider); nothing of the app calls it

abstract class ComposeUiInternals {
    public static final void layoutContent(ModifierChain modifierChain, ComposableContent content, ComposerContext composer, int changed) {
        composer.startRestartGroup(-1854833411);
        // The modifier's bit is 4 when the composer reports it changed and 2 when not, OR-ed into
        // the caller's flags.
        int flags = (composer.changed(modifierChain) ? 4 : 2) | changed;
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            Object remembered = composer.rememberedValue();
            // On first composition the slot holds EmptyMarker.EMPTY, so the default policy is
            // stored once and read back on every later pass.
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
            // When inserting, a fresh layout node is created; otherwise the node already in the
            // slot table is reused and only its properties below are updated.
            if (composer.inserting) {
                composer.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composer.useNode();
            }
            // The setters run in this order: policy, locals and key hash, then refresh, then the
            // materialized modifier.
            NodeUpdater.set(MenuMode.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdater.set(MenuMode.SET_LOCALS, composer, locals);
            NodeUpdater.set(MenuMode.SET_KEY_HASH, composer, Integer.valueOf(keyHash));
            NodeUpdater.refresh(composer);
            NodeUpdater.set(MenuMode.SET_MODIFIER, composer, materialized);
            content.invoke(composer, 6);
            composer.endNode(true);
        } else {
            // When nothing forces a run, the whole group is skipped and the node keeps its earlier
            // state.
            composer.skipToGroupEnd();
        }
        UpdateScope updateScope = composer.endRestartGroup();
        // A non-null scope gets a restarter with the same modifier, content and flags, so a
        // recomposition can rerun this call on its own.
        if (updateScope != null) {
            updateScope.updateBlock = new ComposableRestarter(modifierChain, content, changed, (byte) 25);
        }
    }

    // TaskRunnable2.run() (from TaskRunnable2Pending)
    void runTaskRunnable2() {
        // Only kind 0 does anything; any other kind returns without effect.
        switch (this.kind) {
            // TaskRunnable2 case 0
            case 0:
                CompatUtils.applyTranslationResponses((TranslationContext) this.first, (LongSparseArray) this.second);
                return;
        }
    }

    static void runSwitchRunnable(Object obj, byte kind) {
        switch (kind) {
            // The host view is measured and laid out first, so the semantics check sees the
            // current layout.
            case 2: {
                SemanticsDelegate delegate = (SemanticsDelegate) obj;
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    delegate.hostView.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    delegate.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Clearing the flag last lets a new check be scheduled only after this one has
                // finished.
                delegate.semanticsCheckPending = false;
                return;
            }
            case 3: {
                ContentCaptureManager manager = (ContentCaptureManager) obj;
                boolean enabled = manager.isEnabled();
                ComposeHostView hostView = manager.hostView;
                // When capture is disabled, nothing is measured, no event is queued and
                // changeCheckScheduled stays as it was.
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        hostView.measureAndLayout(true);
                        IntSet previousIds = manager.previousNodeIds;
                        int[] elements = previousIds.elements;
                        long[] metadata = previousIds.metadata;
                        // The ids are stored in 8-slot groups, one metadata byte per slot. The
                        // loop walks groups 0 through metadata.length - 2.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // skip groups whose slots are all empty or deleted
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Before the last group, group - lastGroup is negative, its
                                    // complement is non-negative and the shift gives 0, so 8 slots
                                    // are read. At the last group the difference is 0, ~0 is -1,
                                    // the shift gives 1, and only 7 slots are read.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A metadata byte below 128 has its high bit clear, which
                                        // marks a slot that holds an element.
                                        if ((0xffL & word) < 128L) {
                                            // Slot s of group g holds element g * 8 + s.
                                            int id = elements[(group << 3) + slot];
                                            // Each previously seen id that is missing from the
                                            // current nodes queues a disappear event and a change
                                            // signal.
                                            if (!manager.currentNodes().contains(id)) {
                                                manager.pendingEvents.add(new ContentCaptureEvent(id, manager.eventTime, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                                manager.changeSignal.offer(Signal.INSTANCE);
                                            }
                                        }
                                        // Shifting by one byte moves the next slot's metadata into
                                        // the low byte.
                                        word >>= 8;
                                    }
                                    // A group read with fewer than 8 slots is the last one, so the
                                    // scan stops.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events compare the current semantics root against the
                            // previous root.
                            manager.sendAppearEvents(hostView.getSemanticsOwner().getRootNode(), manager.previousRoot);
                        } finally {
                            Trace.endSection();
                        }
                        // The current nodes become the baseline for the next check; only then are
                        // pending events dispatched and the schedule flag cleared.
                        manager.updateNodes(manager.currentNodes());
                        manager.dispatchPending();
                        manager.changeCheckScheduled = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
        }
    }

    // ThemedIconUtils' view-tree and resource helpers (from ThemedIconUtilsPending): Compose UI's lookup of
    // the composition context up the view tree (view_tree_lifecycle_owner / saved_state_registry_owner tags,
    // androidx_compose_ui_view_compose_view_context) and its stringResource.
    public static final int findTagDepth(View start, int id) {
        View v = start;
        Object tagValue = null;
        int candidateDepth = Integer.MAX_VALUE;

        // Depth counts from 0 at start upward through View parents and stops at the first parent
        // that is not a View.
        for(int depth = 0; v != null; ++depth) {
            Object nextTagValue = v.getTag(id);
            if (nextTagValue != null) {
                if (tagValue == null) {
                    tagValue = nextTagValue;
                } else if (!nextTagValue.equals(tagValue)) {
                    // Two different non-null tag values on the path make the result
                    // Integer.MAX_VALUE. For example, equal tags at depths 1 and 3 give 3, while a
                    // different value at depth 3 gives MAX_VALUE.
                    return Integer.MAX_VALUE;
                }
                // the farthest ancestor carrying the same tag wins
                candidateDepth = depth;
            }

            ViewParent parent = ViewTreeUtils.parentOf(v);
            v = parent instanceof View ? (View)parent : null;
        }

        // Integer.MAX_VALUE also means no view on the path carries the tag.
        return candidateDepth;
    }
    public static final View findTaggedAncestor(View start) {
        // A detached view is returned unchanged without walking its parents.
        if (!start.isAttachedToWindow()) {
            return start;
        } else {
            int lifecycleDepth = findTagDepth(start, R.id.view_tree_lifecycle_owner);
            int registryDepth = findTagDepth(start, R.id.view_tree_saved_state_registry_owner);
            // The nearer of the two tag depths limits the walk; when both are MAX_VALUE the walk
            // runs to the top.
            int searchDepth = Math.min(lifecycleDepth, registryDepth);
            View view = start;
            View tallestSeenComposeView = start;
            View previousView = start;

            for(int depth = 0; view != null; ++depth) {
                // At the limit depth the view itself is returned when its parent is a ViewGroup.
                // Otherwise the view one level below is returned, or start when the limit is 0.
                if (depth == searchDepth) {
                    ViewParent directParent = view.getParent();
                    if (!(directParent instanceof ViewGroup)) {
                        return tallestSeenComposeView;
                    }

                    return view;
                }

                // Any view on the way that carries a compose context ends the walk at that view.
                if (getComposeViewContext(view) != null) {
                    return view;
                }

                previousView = tallestSeenComposeView;
                tallestSeenComposeView = view;
                ViewParent parent = ViewTreeUtils.parentOf(view);
                view = parent instanceof View ? (View)parent : null;
            }

            // Past the top of the tree this is the child of the topmost view, or start when start
            // itself is the topmost.
            return previousView;
        }
    }
    public static final ComposeViewContext getComposeViewContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context);
        // Null results from a missing tag, a tag of another type, or a cleared reference.
        WeakReference viewReference = tag instanceof WeakReference ? (WeakReference)tag : null;
        return viewReference != null ? (ComposeViewContext)viewReference.get() : null;
    }
    public static final String getStringResource(int id, ComposerContext $composer) {
        // The configuration value is read and dropped. Reading it ties this call to that local as
        // well as to the context.
        $composer.consume(AndroidLocals.configuration);
        Context localContext = (Context)$composer.consume(AndroidLocals.context);
        String str = localContext.getResources().getString(id);
        return str;
    }

    static int compareObjectComparator(Object left, Object right, byte mode) {
        switch (mode) {
            case 28: {
                LayeredNode first = (LayeredNode) left;
                LayeredNode second = (LayeredNode) right;
                float firstDepth = first.layout.placement.depth;
                float secondDepth = second.layout.placement.depth;
                // Depth is compared first. Only equal depths fall back to place order, so depths
                // 1.0 and 1.0 with orders 3 and 5 give compareInts(3, 5).
                return firstDepth == secondDepth ? CompareUtils.compareInts(first.order(), second.order()) : Float.compare(firstDepth, secondDepth);
            }
        }
        // Modes other than 28 compare every pair as equal.
        return 0;
    }
    public static final void ThemedIcon(IconSource painter, ModifierChain modifier, IconDescription contentDescription, IconAlignment alignment, float sizeDp,
                                        IconColorFilter colorFilter, Evaluator filterQuality, boolean defaultToTextIcon, IconTint iconColor, CallbackHolder iconTextColor, ComposerContext $composer, int $changed) {
        $composer.startRestartGroup(-578931208);
        int $dirty = $changed;
        // Each argument's changed check adds one bit pair at its own position: 4, 32 or 256 when
        // changed, and 2, 16 or 128 when not.
        $dirty |= $composer.changed(painter) ? 4 : 2;

        $dirty |= $composer.changed(modifier) ? 32 : 16;

        $dirty |= $composer.changed(contentDescription) ? 256 : 128;

        $dirty |= 0x16406000;

        int $dirty1 = $composer.changedInstance(iconTextColor) ? 4 : 2;

        Evaluator filterQuality2;
        IconTint iconColor2;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 306783379) != 306783378 || ($dirty1 & 3) != 2)) {
            $composer.startDefaults();

            ColorSchemeDefault empty = EmptyMarker.VALUE;
            int $dirty2;
            // When the caller's low bit is set and defaults are still valid, the passed
            // filterQuality and iconColor are kept and the defaults block is skipped.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                filterQuality2 = filterQuality;
                iconColor2 = iconColor;
                $dirty2 = $dirty & 0x8e3fffff;
            } else {
                DefaultSpec spec = DefaultSpecs.rememberSpec($composer);
                boolean specChanged = $composer.changed(spec);

                Object rememberedEvaluator = $composer.rememberedValue();
                // A new evaluator is built when the spec changed or the slot is empty; otherwise
                // the remembered one is reused.
                if (specChanged || rememberedEvaluator == empty) {
                    rememberedEvaluator = new SpecEvaluator(spec);
                    $composer.updateRememberedValue(rememberedEvaluator);
                }
                filterQuality2 = (SpecEvaluator) rememberedEvaluator;

                iconColor2 = TintDefaults.rememberTint($composer);
                $dirty2 = $dirty & 0x8e3fffff;
                // Whenever defaults are computed, the passed defaultToTextIcon is overwritten with
                // true. That value also goes into the restarter below.
                defaultToTextIcon = true;
            }
            $composer.endDefaults();

            float strength = colorFilter.strength();

            int $dirty3 = $dirty2 & 14 | 432;
            // Alignment and colorFilter always go through a changed check. The painter is checked
            // only when its flag pair does not already settle it, and a pair equal to 4 marks it
            // changed outright.
            boolean providerInvalid = $composer.changed(alignment) | $composer.changed(colorFilter) | ((($dirty3 & 14 ^ 6) > 4 && $composer.changed(painter)) || ($dirty3 & 6) == 4);

            Object provider = $composer.rememberedValue();
            // The provider captures alignment, painter and colorFilter when it is created. It is
            // rebuilt on a change of any of them or an empty slot.
            if (providerInvalid || provider == empty) {
                provider = new LazyProvider(new ProviderLambda(alignment, painter, colorFilter, (byte) 4));

                $composer.updateRememberedValue(provider);
            }

            ThemedIconContent.render(contentDescription, (LazyProvider) provider, modifier, alignment, filterQuality2, defaultToTextIcon, iconColor2, sizeDp, strength, iconTextColor, $composer, $dirty2 >> 6 & 14 | 48 | $dirty2 << 6 & 7168 | 0x30c36000, $dirty1 << 3 & 112);
        } else {
            $composer.skipToGroupEnd();
            filterQuality2 = filterQuality;
            iconColor2 = iconColor;
        }

        UpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            // The restarter gets the resolved filterQuality2, iconColor2 and defaultToTextIcon but
            // the caller's original $changed.
            scope.updateBlock = new ThemedIconRestarter(painter, modifier, contentDescription, alignment, sizeDp, colorFilter, filterQuality2, defaultToTextIcon, iconColor2, iconTextColor, $changed);
        }

    }
}
