package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * A drag of a home item that is running while the finger is over the dock (handed out by
 * MainActivity.obtainDragSession): the dock's DragDetector moves the dragged picture with the
 * finger.
 */
public final class DragSession {
    public final MainActivity activity;
    public final boolean overDock;

    public DragSession(MainActivity activity, boolean overDock) {
        this.activity = activity;
        this.overDock = overDock;
    }

    public void moveTo(float rawX, float rawY) {
        activity.updateDragPosition(rawX, rawY);
    }
}
