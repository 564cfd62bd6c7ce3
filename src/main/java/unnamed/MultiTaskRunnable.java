/*
 * Background step shared by three screens, selected by which constructor built it. Mode 0 restores
 * a ToolPanel's fills and undo history. Mode 1 copies picked image URIs into numbered GIF frame
 * files and reports back through runOnUi. Mode 2 applies an accessibility result to the
 * home-screen settings. Every constructor stores its arguments into the same target, payload,
 * extra, requestId and flag fields, so each field's type depends on the mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class MultiTaskRunnable implements java.lang.Runnable {
    public final byte mode;

    /**
     * Holds a label list in mode 0, a Context in mode 1 and a SettingsCallback in mode 2.
     */
    public final java.lang.Object extra;

    /**
     * Holds an item list in mode 0, a list of Uris in mode 1, and in mode 2 a function name that
     * may be null.
     */
    public final Serializable payload;

    public final KeyEvent.Callback target;

    public final int requestId;

    public final boolean flag;

    public MultiTaskRunnable(ToolPanel o, int i, ArrayList al, ArrayList al2, boolean z) {
        mode = (byte) 0;
        target = o;
        requestId = i;
        payload = al;
        extra = al2;
        flag = z;
    }

    public MultiTaskRunnable(GifMakerView o, ArrayList al, Context context, int i, boolean z) {
        mode = (byte) 1;
        target = o;
        payload = al;
        extra = context;
        requestId = i;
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

    @Override
    public final void run() {
        switch (mode) {
            // A second copy of UiUpdateTask case 0 (the colouring page's fills and undo history), its
            // names pointed at ToolPanel's.
            case 0:
                ToolPanel picker = (ToolPanel) target;
                ArrayList items = (ArrayList) payload;
                ArrayList labels = (ArrayList) extra;
                ArrayList history = (ArrayList) picker.history;
                // A revision mismatch means a newer load began after this one, so this result is
                // dropped.
                if (requestId !=
                        picker.revision) {
                    return;
                } else {
                    picker.startButton =
                            items;
                    picker.signatureSpinner =
                            labels;
                    // One fill slot per item plus one: 4 items give 5 slots, all 0 until restored.
                    picker.state =
                            new int[items.size() + 1];
                    // Clearing first keeps a repeated run from appending undo steps to the old
                    // ones.
                    history.clear();
                    if (!flag) {
                        SharedPreferences prefs = picker.prefs;
                        try {
                            JSONArray fillsArr = new JSONArray(prefs.getString("fills", "[]"));
                            // Saved fills are applied only when their count matches exactly; a
                            // list saved for a different item count leaves every slot at 0.
                            if (fillsArr.length() ==
                                    ((int[]) picker.state).length) {
                                for (int i = 0x0; i <
                                        ((int[]) picker.state).length; i++) {
                                    ((int[]) picker.state)[i] = fillsArr.getInt(i);
                                }
                            }
                            JSONArray undoArr = new JSONArray(prefs.getString("undo", "[]"));
                            // Undo steps are stored flat as pairs. With 5 values, pairs (0,1) and
                            // (2,3) are read and the odd last value is ignored. On malformed JSON,
                            // whatever was read before the error is kept.
                            for (int i = 0x0; i + 0x1 <
                                    undoArr.length(); i += 0x2) {
                                history.add(new int[]{undoArr.getInt(i), undoArr.getInt(i + 0x1)});
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                    ((IconButton) picker.display).setEnabled(!history.isEmpty());
                    ((ColouringAdapter) picker.model).refresh();
                    return;
                }

            case 1:
                GifMakerView mGifMaker = (GifMakerView) target;
                ArrayList list1 = (ArrayList) payload;
                Context context = (Context) extra;

                int delay = 0x0;
                final int[] index = {0x0};
                final int listSize = list1.size();

                // delay counts successful copies and numbers the next frame file, so a failed URI
                // leaves no gap. With requestId 10 and the second of three URIs failing, frames 10
                // and 11 are written and the count is 2.
                for (Uri mUri : (ArrayList<Uri>) list1) {
                    if (index[0] >= listSize) {
                        break;
                    }

                    if (PhotoKitUtils2.copyToFile(context, mUri, mGifMaker.getFramePath(requestId + delay))) {
                        delay += 0x1;
                    }

                    index[0] += 0x1;
                }

                // The count, the original list and the flag go to ImportCompleteTask.
                PhotoKitUtils2.runOnUi(new ImportCompleteTask(mGifMaker, delay, list1, context, flag, requestId));
                return;

            case 2:
                final HomeScreenSettingsActivity activity = (HomeScreenSettingsActivity) target;
                String packageName2 = (String) payload;
                SettingsCallback callback = (SettingsCallback) extra;

                // Ignored when the activity is going away or a newer request has replaced this
                // one.
                if (!activity.isFinishing() && !activity.isDestroyed() && requestId == activity.pendingRequestCode) {
                    if (!activity.accessibilityEnabled) {
                        activity.accessibilityEnabled = true;
                        activity.binding.accessibilityRow.setEnabled(true);
                        activity.binding.accessibilitySwitch.setEnabled(true);
                    }

                    if (packageName2 != null) {
                        activity.selectedFunction = packageName2;
                    } else {
                        SharedPreferences prefs = PrefsHelper.getPreferences(activity.getApplicationContext());

                        // Only a stored "Expand status bar" keeps that value; any other stored
                        // string becomes "Open control center".
                        if ("Expand status bar".equals(prefs.getString("swipeDownPanel", "Open control center"))) {
                            activity.selectedFunction = "Expand status bar";
                        } else {
                            activity.selectedFunction = "Open control center";
                        }
                    }

                    // When flag is false, the callback is stored as the pending action. When flag
                    // is true, the existing action is kept only if the name matches pendingLabel,
                    // and cleared otherwise.
                    if (!flag) {
                        HomeScreenSettingsActivity.pendingAction = callback;
                    } else if (packageName2.equals(HomeScreenSettingsActivity.pendingLabel)) {
                    } else {
                        HomeScreenSettingsActivity.pendingAction = null;
                    }

                    // restoringState is true only while setChecked runs, which marks this switch
                    // change as coming from the restore.
                    activity.restoringState = true;
                    activity.binding.accessibilitySwitch.setChecked(flag);
                    activity.restoringState = false;
                }

                return;
        }
    }
}
