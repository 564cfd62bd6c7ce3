package unnamed;

import android.app.Activity;

import com.mh.xiaomilauncher.panel.PanelTileView;

/** Routes each callback to the wrapped target according to {@link #type}. The callbacks whose types are still missing wait in DispatchWrapperPending. */
public final class DispatchWrapper implements IntSetter, ViewPoster, VectorFunction {
    /**
     * Methods that switch on this pick their branch by it, and target must be the class that
     * branch casts to. Methods without a switch ignore it.
     */
    public final byte type;
    public final Object target;

    public DispatchWrapper(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void applyInt(int value) {
        switch (type) {
            case 1 -> ((ScienceToolView) target).showLogicTab(value);
            default -> {
                PendingUpdate pendingUpdate = (PendingUpdate) target;
                Update update = pendingUpdate.current();
                update.value = value;
                pendingUpdate.submit(update);
            }
        }
    }

    @Override
    public void postToView() {
        ToolPanel toolPanel = (ToolPanel) target;
        toolPanel.post(new WidgetRunnable(toolPanel, (byte) 8));
    }

    /** Nothing in the build hands this wrapper out as a cancel callback (no file shows its interface). */
    public void onCancel() {
        ((CancelTarget) target).cancel();
    }

    /** A widget session's result for its colour picker; nothing in the build hands it one (the widgets module is in no file). */
    public void bindResult(WidgetSession session) {
        ColorPickerState colorPickerState = (ColorPickerState) target;
        colorPickerState.bind(session);
        colorPickerState.refresh(session);
    }

    /** The reminder form's text watcher (JsonListStore hands it to ActionButtonFactory.watchText). */
    public void putText(String str) {
        JsonListStore jsonListStore = (JsonListStore) target;
        ClassLoaderHelper.put(jsonListStore.prefs, "d_text", str);
    }

    @Override
    public double evaluate(double[] vector) {
        return ((VectorSource) target).value;
    }

    /** A control tile's value (the first commit's Compose getter; its interface is in no file): PanelTileView's STABILITY marker is its INITIAL_FLAG. */
    public Object getValue() {
        PanelTileView panelTileView = (PanelTileView) target;
        int i = PanelTileView.INITIAL_FLAG;
        return panelTileView.tileValue;
    }

    /** A request's cancel: the held request resolves with no value (nothing in the build hands this wrapper out; its interface is in no file). */
    public void cancelRequest(RequestEvent event) {
        ((RequestHolder) target).resolve(null);
    }

    /** A command's run by type (its interface is in no file; the ads SDK's default is in DispatchWrapperInternals). */
    public void runTask(TaskCommand c) {
        boolean z = true;
        switch (type) {
            case 10 -> ((TaskDriver) target).start();
            case 14 -> ((kotlin.jvm.internal.Ref.BooleanRef) target).element = true;
            case 15 -> {
                LauncherAction launcherAction = (LauncherAction) target;
                Activity activity = launcherAction.activity;
                String str = launcherAction.section;
                String str2 = launcherAction.key;
                // The counter alternates. The first call stores 1 and reports not handled. The
                // second reaches 2, stores 0, calls reset() and reports handled.
                int count = PreferenceHelper.getRewardUnlockProgress(activity, str, str2) + 1;
                if (count < 2) {
                    PreferenceHelper.saveRewardUnlockProgress(count, activity, str, str2);
                    z = false;
                } else {
                    PreferenceHelper.saveRewardUnlockProgress(0, activity, str, str2);
                    PreferenceHelper.setRewardUnlockedId(activity, str, str2);
                }
                launcherAction.handled = z;
                launcherAction.refresh();
            }
        }
    }
}
