package unnamed;

// ThemeCustomizer's first-commit lines that stay out of the build, moved here verbatim. What stays and why:
// - show()'s snapshot: MultiTaskRunnable kind 11 (the default-style icon snapshot of the home items), a body no
//   file shows (the built MultiTaskRunnable has kinds of other shapes); with HomeScreenView.getItems/getGrid and
//   ItemInfo2.isExcluded/target/getLaunchInfo/copyOf of the newer home's item model.
// - applyStyleToActivity()'s processIcons: DialogHelper.processIcons (static, no file shows it) with TaggedDispatcher
//   kind 13 (TaggedDispatcherPending, pendAR's: the newer home's page refresh, out). The built method reloads each
//   page and steps its DrawCountdownTask from runWhenReady; a declared processIcons would leave that countdown to a
//   hook and break the panel's apply.
// - the constructor's PaintUtils.applyTo(panel): the PaintUtils file is Compose graphics internals (kept out) and no
//   file shows what applyTo does to a view.
final class ThemeCustomizerPending {
    private ThemeCustomizerPending() {
    }

/*
// ---- snapshot
        // With the default style, snapshot the home screen items in the background.
        if (ImageLoader.getStoredConfig(activity).isDefaultStyle() && activity.homePages != null) {
            ArrayList<ItemInfo2> items = new ArrayList<>();
            ArrayList<Integer> cols = new ArrayList<>();
            for (HomeScreenView t : (Collection<HomeScreenView>) activity.homePages.values()) {
                for (ItemInfo2 i : t.getItems()) {
                    if (i.isExcluded() || Geometry.isSystemTarget(i.target) || Geometry.isHiddenTarget(i.target)) continue;
                    // Items that fail to load are skipped.
                    try {
                        items.add(ItemInfo2.copyOf(i.getLaunchInfo()));
                        cols.add(Integer.valueOf(t.getGrid().columns));
                    } catch (RuntimeException ignored) {
                    }
                }
            }
            ImageConfig ac = new ImageConfig(1, 1, 205.0f, 1.0f, true);
            ExecutorUtils2.execute(new MultiTaskRunnable(customizer, items, cols, ac, (byte) 11));
        }

// ---- process
            DialogHelper.processIcons(activity, new ArrayList<>(pv.getItems()),
                    pv.getGrid(), new TaggedDispatcher(pv, drawTask, (byte) 13));
            pv.refreshIcons();

// ---- paint
        PaintUtils.applyTo(panel);

*/
}
