package unnamed;

// Cases of MultiTaskRunnable, kept verbatim but out of the build (on the exclusion list): the reminder picker's and the home-screen settings' lambdas, which need classes still missing (ReminderPicker, UndoButton, UndoAdapter, SettingsCallback). Split by the tools (GIF maker) so that its case can build.
// Bring a case (and its constructor) back into MultiTaskRunnable once it compiles.

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

final class MultiTaskRunnablePending {
    public MultiTaskRunnable(ReminderPicker o, int i, ArrayList al, ArrayList al2, boolean z) {
        mode = (byte) 0;
        target = o;
        requestId = i;
        payload = al;
        extra = al2;
        flag = z;
    }

    public MultiTaskRunnable(HomeScreenSettingsActivity settingsActivity, int requestCode, String packageName, boolean z, SettingsCallback callback) {
        mode = (byte) 2;
        target = settingsActivity;
        requestId = requestCode;
        payload = packageName;
        flag = z;
        extra = callback;
    }

    public final void run() {
        switch (mode) {
            case 0:
                ReminderPicker picker = (ReminderPicker) target;
                ArrayList items = (ArrayList) payload;
                ArrayList labels = (ArrayList) extra;
                ArrayList history = (ArrayList) picker.undoHistory;
                if (requestId !=
                        picker.requestId) {
                    return;
                } else {
                    picker.values =
                            items;
                    picker.labels =
                            labels;
                    picker.fills =
                            new int[items.size() + 1];
                    history.clear();
                    if (!flag) {
                        SharedPreferences prefs = picker.prefs;
                        try {
                            JSONArray fillsArr = new JSONArray(prefs.getString("fills", "[]"));
                            if (fillsArr.length() ==
                                    ((int[]) picker.fills).length) {
                                for (int i = 0x0; i <
                                        ((int[]) picker.fills).length; i++) {
                                    ((int[]) picker.fills)[i] = fillsArr.getInt(i);
                                }
                            }
                            JSONArray undoArr = new JSONArray(prefs.getString("undo", "[]"));
                            for (int i = 0x0; i + 0x1 <
                                    undoArr.length(); i += 0x2) {
                                history.add(new int[]{undoArr.getInt(i), undoArr.getInt(i + 0x1)});
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                    ((UndoButton) picker.undoButton).setEnabled(!history.isEmpty());
                    ((UndoAdapter) picker.undoAdapter).refresh();
                    return;
                }

            case 2:
                final HomeScreenSettingsActivity activity = (HomeScreenSettingsActivity) target;
                String packageName2 = (String) payload;
                SettingsCallback callback = (SettingsCallback) extra;

                if (!activity.isFinishing() && !activity.isDestroyed() && requestId == activity.pendingRequestCode) {
                    if (!activity.accessibilityEnabled) {
                        activity.accessibilityEnabled = true;
                        activity.binding.saveButton.setEnabled(true);
                        activity.binding.controlCenterSwitch.setEnabled(true);
                    }

                    if (packageName2 != null) {
                        activity.controlCenterLabel = packageName2;
                    } else {
                        SharedPreferences prefs = PrefsHelper.getPreferences(activity.getApplicationContext());

                        if ("Expand status bar".equals(prefs.getString("swipeDownPanel", "Open control center"))) {
                            activity.controlCenterLabel = "Expand status bar";
                        } else {
                            activity.controlCenterLabel = "Open control center";
                        }
                    }

                    if (!flag) {
                        HomeScreenSettingsActivity.pendingAction = callback;
                    } else if (packageName2.equals(HomeScreenSettingsActivity.pendingLabel)) {
                    } else {
                        HomeScreenSettingsActivity.pendingAction = null;
                    }

                    activity.restoringState = true;
                    activity.binding.controlCenterSwitch.setChecked(flag);
                    activity.restoringState = false;
                }

                return;
        }
    }
}
