package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.DB.GestureDataDAO;
import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.FileExplorerApp;

/** The settings' shared set-up of stored values. */
public final class SettingsDialogs {
    private SettingsDialogs() {
    }

    /**
     * Gives the home's own gestures a row where none is stored yet, with what the home does without one: a pull
     * down does nothing (until "Swipe down for control center" or the gesture settings choose an action) and a
     * swipe up opens the app drawer. A stored row, "Do nothing" included, is kept. Runs off the main thread.
     */
    public static void ensureDefaults(Context context) {
        GestureDataDAO dao = FileExplorerApp.getDatabase().gestureDataDAO();
        String[][] defaults = {{"Swipe down", "Do nothing"}, {"Swipe up", "Open app drawer"}};
        FileExplorerApp.getDatabase().runInTransaction(() -> {
            for (String[] gesture : defaults) {
                if (dao.getItemByGesture(gesture[0]) == null) {
                    GestureDataTable row = new GestureDataTable();
                    row.setGestureData(gesture[0], "function", gesture[1]);
                    dao.insert(row);
                }
            }
        });
    }
}
