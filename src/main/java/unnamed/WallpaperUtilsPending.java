package unnamed;

// WallpaperUtils' first-commit lines that are library internals, moved here verbatim out of the
// build (nothing of the app calls them): updateAdDebugLogging is the Google Mobile Ads SDK's debug
// log switch (AdDebugLogUpdater: AdDebugState, AdFlags, AdsLogger, DebugSettingsLoader, AsyncTasks,
// AdExecutors), layoutContent is Jetpack Compose UI's Layout (ComposerContext, ModifierChain,
// NodeUpdater, MeasurePolicies, ...).
// This file is on the pom's exclusion list.
abstract class WallpaperUtilsPending {
    /**
     * Acts only when the debug-logging flag is on and Android developer settings are enabled. It
     * does nothing more once debug state is already enabled. If the setting cannot be read, it
     * logs a warning and returns without loading anything.
     */
    public static void updateAdDebugLogging(Context context) {
        Object lock = AdDebugState.lock;
        if (((Boolean) AdFlags.DEBUG_LOGGING.get()).booleanValue()) {
            int developmentEnabled;
            try {
                developmentEnabled = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                AdsLogger.warn("Fail to determine debug setting.", e);
                return;
            }
            if (developmentEnabled != 0) {
                Object monitor = AdDebugState.lock;
                boolean enabled = false;
                // The enabled flag is read under AdDebugState.lock, the same monitor that guards
                // it elsewhere.
                synchronized (monitor) {
                    enabled = AdDebugState.enabled;
                }
                if (enabled) {
                    return;
                }
                AsyncResult result = new DebugSettingsLoader(context).load();
                int level = AdsLogger.level;
                AdsLogger.info("Updating ad debug logging enablement.");
                AsyncTasks.attach(result, "AdDebugLogUpdater.updateEnablement", AdExecutors.BACKGROUND);
            }
        }
    }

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

}
