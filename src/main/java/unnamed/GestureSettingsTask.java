package unnamed;

import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;

import java.util.HashMap;
import java.util.List;

/**
 * GestureSettings' load of the stored gesture actions, off the main thread: it reads every stored gesture,
 * leaves the actions for the screen (GestureSettings.prepare takes them) and posts DispatchTask2 16 (the first
 * load: the list is set up) or 17 (after a change: the list is refreshed).
 */
public final class GestureSettingsTask implements Runnable {
    public final GestureSettings activity;
    public final byte kind;

    public GestureSettingsTask(GestureSettings activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        List<GestureDataTable> gestures = FileExplorerApp.getDatabase().gestureDataDAO().getAll();
        final HashMap<String, String> actions = new HashMap<>();
        for (GestureDataTable gesture : gestures) {
            actions.put(gesture.getGestureName(), gesture.getAppName());
        }
        activity.loadedActions = actions;
        activity.runOnUiThread(new DispatchTask2(this, kind));
    }
}
