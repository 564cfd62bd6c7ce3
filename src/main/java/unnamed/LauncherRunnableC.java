package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;

import java.util.List;

/**
 * UI-thread steps of the home's startup, by kind. Kind 0: the dock's items (read by LauncherTask
 * 28) go into the home's dock.
 */
public final class LauncherRunnableC implements Runnable {
    public final MainActivity activity;
    public final Object data;
    public final byte kind;

    public LauncherRunnableC(MainActivity activity, Object data, byte kind) {
        this.activity = activity;
        this.data = data;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        HomeDock dock = activity.homeDock;
        if (dock != null && !activity.isFinishing()) {
            dock.setItems((List<DockItem2>) data);
        }
    }
}
