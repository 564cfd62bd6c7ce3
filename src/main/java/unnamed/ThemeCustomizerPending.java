package unnamed;

// ThemeCustomizer's first-commit lines that do not compile yet, moved here verbatim (no file holds
// what they need). Move each back into ThemeCustomizer once it compiles, and delete this file once
// it is empty.
// - show(): the default-style snapshot of the home items needs HomeScreenView.getItems/getGrid,
//   ItemInfo2.isExcluded/target/getLaunchInfo/copyOf and MultiTaskRunnable kind 11 (no file holds it).
// - applyStyleToActivity(): DialogHelper.processIcons (no file holds it) with TaggedDispatcher kind 13
//   (in TaggedDispatcherPending); each page is reloaded instead (pv.refresh + runWhenReady(drawTask)).
// - the constructor's PaintUtils.applyTo(panel): the PaintUtils file is Compose graphics internals.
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
