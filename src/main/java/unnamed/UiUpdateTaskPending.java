package unnamed;

// The default case of UiUpdateTask (the home-screen settings' swipe-down result) and its constructor, kept
// verbatim but out of the build (on the exclusion list): it is a second copy of MultiTaskRunnable case 2
// (built), under other names (ActionEntry, requestId, optionsEnabled, actionSwitch).

final class UiUpdateTaskPending {

    public UiUpdateTask(HomeScreenSettingsActivity view, int position, String menuType, boolean disabledOption, ActionEntry menuTypeKey) {
        this.kind = 1;
        this.target = view;
        this.position = position;
        this.payload = menuType;
        this.flag = disabledOption;
        this.extra = menuTypeKey;
    }

    public final void run() {
        switch(kind) {
            default:
                HomeScreenSettingsActivity activity = (HomeScreenSettingsActivity) this.target;
                String menuType = (String) this.payload;
                ActionEntry menuTypeKey = (ActionEntry) this.extra;
                Bundle savedState = HomeScreenSettingsActivity.savedState;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Results for an earlier requestId are ignored.
                    if (this.position == activity.requestId) {
                        if (!activity.optionsEnabled) {
                            activity.optionsEnabled = true;
                            (activity.binding.actionOption).setEnabled(true);
                            (activity.binding.actionSwitch).setEnabled(true);
                        }

                        // A null payload falls back to the stored swipeDownPanel preference; any
                        // stored value other than "Expand status bar" gives "Open control center".
                        menuType = menuType != null ? menuType : "Expand status bar".equals(PrefsProvider.getPreferences(activity.getApplicationContext()).getString("swipeDownPanel", "Open control center")) ? "Expand status bar" : "Open control center";
                        activity.swipeDownAction = menuType;
                        if (!this.flag) {
                            HomeScreenSettingsActivity.pendingAction = menuTypeKey;
                        } else if (!((String)this.payload).equals(HomeScreenSettingsActivity.pendingMenuType)) {
                            HomeScreenSettingsActivity.pendingAction = null;
                        }

                        // updatingSwitch is true only around the programmatic setChecked call.
                        activity.updatingSwitch = true;
                        (activity.binding.actionSwitch).setChecked(this.flag);
                        activity.updatingSwitch = false;
                    }
                }
        }
    }
}
