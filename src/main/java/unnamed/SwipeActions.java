package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.GestureDataDAO;
import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.FileExplorerApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The stored action of a gesture as "Swipe down for control center" swaps it: the action the pull down had
 * before the control centre took it is kept (preference "swipeDownPrevious") so that turning the switch off
 * gives it back.
 */
public final class SwipeActions {
    private static final String PREVIOUS = "swipeDownPrevious";
    private static final String[] FIELDS = {"packageName", "gesture", "type", "action", "className", "label", "icon", "userId"};

    private SwipeActions() {
    }

    /** Whether the action is one of the two the switch sets: the control centre or the status bar's panel. */
    public static boolean isPanelAction(SettingsCallback action) {
        return action != null && "function".equals(action.type)
                && ("Open control center".equals(action.action) || "Expand status bar".equals(action.action));
    }

    /** The action the pull down had before the control centre took it, or null when none was kept. */
    public static SettingsCallback getPreviousAction(Context context) {
        String kept = PrefsHelper.getPreferences(context.getApplicationContext()).getString(PREVIOUS, null);
        if (kept == null) return null;
        try {
            JSONObject json = new JSONObject(kept);
            String[] values = new String[FIELDS.length];
            for (int i = 0; i < FIELDS.length; i++) {
                values[i] = json.isNull(FIELDS[i]) ? null : json.getString(FIELDS[i]);
            }
            SettingsCallback action = new SettingsCallback();
            action.set(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7]);
            return action;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Whether the action can still run: one of the functions the gesture settings offer, or an installed app's. */
    public static boolean isValid(Context context, SettingsCallback action) {
        if ("function".equals(action.type)) {
            return Arrays.asList(context.getResources().getStringArray(R.array.functions_array)).contains(action.action);
        }
        if (action.packageName == null) return false;
        try {
            context.getPackageManager().getPackageInfo(action.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stores the replacement as its gesture's only row. When the control centre replaces another action, that
     * action is kept for getPreviousAction. Returns the id of the row written. Runs off the main thread.
     */
    public static int replaceGesture(Context context, SettingsCallback current, SettingsCallback replacement) {
        if (current != null && !isPanelAction(current) && isPanelAction(replacement)) {
            String[] values = {current.packageName, current.gesture, current.type, current.action, current.className,
                    current.label, current.icon, current.userId};
            JSONObject json = new JSONObject();
            try {
                for (int i = 0; i < FIELDS.length; i++) {
                    json.put(FIELDS[i], values[i]);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            PrefsHelper.getPreferences(context.getApplicationContext()).edit().putString(PREVIOUS, json.toString()).apply();
        }
        GestureDataDAO dao = FileExplorerApp.getDatabase().gestureDataDAO();
        GestureDataTable row = new GestureDataTable();
        // A function's name is its label too (AppDatabase.findGesture reads both from appName).
        row.setGestureData(replacement.userId, replacement.gesture, replacement.type,
                replacement.label != null ? replacement.label : replacement.action, replacement.packageName,
                replacement.className, false, true);
        // One transaction, so that the home (MainActivityTask 13) never reads the gesture between the two.
        return FileExplorerApp.getDatabase().runInTransaction(() -> {
            dao.deleteItemByGesture(replacement.gesture);
            dao.insert(row);
            return dao.getItemByGesture(replacement.gesture).getId();
        });
    }
}
