/*
 * Runnable that applies a prepared result to a UI owner, but only when the position it carries
 * still equals the owner's revision or pending request code. For a ToolPanel it installs the two
 * lists, sizes the state array and, unless flag is set, restores fills and undo pairs from
 * SharedPreferences before refreshing the adapter. For HomeScreenSettingsActivity it re-enables
 * the accessibility controls, settles the selected function and pending action, and sets the
 * switch to flag.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * kind decides what run() does: 0 updates a ToolPanel. Its other first-commit case (the home-screen
 * settings' swipe-down result, default) is a second copy of MultiTaskRunnable case 2, its names pointed at that case's.
 */
public final class UiUpdateTask implements Runnable {
    public final KeyEvent.Callback target;
    public final int position;
    public final Object extra;
    public final Serializable payload;
    public final byte kind;
    public final boolean flag;

    /**
     * Kind 0: payload becomes the panel's startButton list and extra its signatureSpinner list;
     * flag true skips restoring saved fills and undo history.
     */
    public UiUpdateTask(ToolPanel panel, int position, ArrayList<?> payload, ArrayList<?> extra, boolean flag) {
        this.kind = 0;
        this.target = panel;
        this.position = position;
        this.payload = payload;
        this.extra = extra;
        this.flag = flag;
    }

    /**
     * Kind 1: payload holds the menu type string, extra the SettingsCallback, and flag the checked
     * state applied to the accessibility switch.
     */
    public UiUpdateTask(HomeScreenSettingsActivity view, int position, String menuType, boolean disabledOption, SettingsCallback menuTypeKey) {
        this.kind = 1;
        this.target = view;
        this.position = position;
        this.payload = menuType;
        this.flag = disabledOption;
        this.extra = menuTypeKey;
    }

    @Override
    public final void run() {
        int undoIndex;
        switch(kind) {
            case 0:
                ToolPanel panel = (ToolPanel) target;
                ArrayList payload = (ArrayList) this.payload;
                ArrayList extra = (ArrayList) this.extra;
                ArrayList history = (ArrayList) panel.history;
                // When position differs from panel.revision the whole update is skipped and the
                // panel is left untouched.
                if (this.position == panel.revision) {
                    panel.startButton = payload;
                    panel.signatureSpinner = extra;
                    // state gets one slot more than payload has entries; 4 entries give 5 ints,
                    // all zero until fills are restored.
                    panel.state = new int[payload.size() + 1];
                    history.clear();
                    if (!this.flag) {
                        SharedPreferences prefs = panel.prefs;

                        // Any JSON error stops restoring at that point, and the values read so far
                        // are kept.
                        try {
                            JSONArray array = new JSONArray(prefs.getString("fills", "[]"));
                            // Saved fills are copied only when their count equals state's length
                            // exactly, so a list saved for a different entry count is ignored and
                            // the zeros stay.
                            if (array.length() == ((int[]) panel.state).length) {
                                for(int i = 0; i < ((int[]) panel.state).length; ++i) {
                                    ((int[]) panel.state)[i] = array.getInt(i);
                                }
                            }

                            JSONArray undo = new JSONArray(prefs.getString("undo", "[]"));

                            // undo is a flat array read in pairs, and an odd trailing value is
                            // dropped; for example, [3,7,5] yields the single entry {3,7}.
                            for(undoIndex = 0; undoIndex + 1 < undo.length(); undoIndex += 2) {
                                history.add(new int[]{undo.getInt(undoIndex), undo.getInt(undoIndex + 1)});
                            }
                        } catch (JSONException e) {
                        }
                    }

                    IconButton display = (IconButton) panel.display;
                    // The display button is enabled only when history holds at least one entry.
                    display.setEnabled(!history.isEmpty());
                    ColouringAdapter model = (ColouringAdapter) panel.model;
                    model.refresh();
                }
                break;
            default:
                HomeScreenSettingsActivity activity = (HomeScreenSettingsActivity) this.target;
                String menuType = (String) this.payload;
                SettingsCallback menuTypeKey = (SettingsCallback) this.extra;
                Bundle savedState = HomeScreenSettingsActivity.pendingExtras;
                // Nothing changes for a finishing or destroyed activity, or when position no
                // longer equals pendingRequestCode.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (this.position == activity.pendingRequestCode) {
                        if (!activity.accessibilityEnabled) {
                            activity.accessibilityEnabled = true;
                            (activity.binding.accessibilityRow).setEnabled(true);
                            (activity.binding.accessibilitySwitch).setEnabled(true);
                        }

                        // A null menuType falls back to the stored swipeDownPanel value. Only
                        // "Expand status bar" is kept, and any other stored value, including the
                        // default for an absent key, becomes "Open control center".
                        menuType = menuType != null ? menuType : "Expand status bar".equals(PrefsHelper.getPreferences(activity.getApplicationContext()).getString("swipeDownPanel", "Open control center")) ? "Expand status bar" : "Open control center";
                        activity.selectedFunction = menuType;
                        // With flag false the callback becomes the pending action; with flag true
                        // the pending action is cleared only if menuType differs from
                        // pendingLabel.
                        if (!this.flag) {
                            HomeScreenSettingsActivity.pendingAction = menuTypeKey;
                        } else if (!menuType.equals(HomeScreenSettingsActivity.pendingLabel)) {
                            HomeScreenSettingsActivity.pendingAction = null;
                        }

                        // restoringState is true only around setChecked, so code that checks it
                        // sees this change as a restore.
                        activity.restoringState = true;
                        (activity.binding.accessibilitySwitch).setChecked(this.flag);
                        activity.restoringState = false;
                    }
                }
        }

    }


}
