package unnamed;

import android.view.View;

/**
 * A long-press drag (DispatchTask 5 runs when the press is held: unless its gesture view was disabled meanwhile, the
 * drag starts at the touch point through its host's delegate).
 */
public final class DragHandler {
    public Object pendingTouch;
    public View gesture;
    public boolean dragging;
    public DragHost host;
    public float touchX;
    public float touchY;
}
