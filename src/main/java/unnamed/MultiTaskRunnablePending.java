package unnamed;

// Case 0 of MultiTaskRunnable (the reminder picker's fills and undo history), kept verbatim but out of the
// build (on the exclusion list): it is a second copy of UiUpdateTask case 0 (the colouring page's fills and
// undo history, built), under other names (ReminderPicker, UndoButton, UndoAdapter).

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

        }
    }
}
