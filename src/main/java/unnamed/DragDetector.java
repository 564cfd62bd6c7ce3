package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tells a drag from a tap in a touch stream: once the finger has moved past the touch slop (or the
 * long-press time has passed, when allowed) the stream is a drag, and from then on every position
 * goes to the session. pointerId -1 follows the first finger.
 */
public final class DragDetector {
    public final int pointerId;
    public final boolean afterLongPress;
    public final int touchSlop;
    public float downX, downY;
    public boolean dragging;

    public DragDetector(Context context, int pointerId, boolean afterLongPress) {
        this.pointerId = pointerId;
        this.afterLongPress = afterLongPress;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Returns true while the stream is a drag (the caller then swallows the event). */
    public boolean handle(MotionEvent event, DragSession session, boolean beforeLongPress) {
        int index = pointerId < 0 ? 0 : Math.max(0, event.findPointerIndex(pointerId));
        float x = event.getRawX() + event.getX(index) - event.getX();
        float y = event.getRawY() + event.getY(index) - event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.hypot(x - downX, y - downY) > touchSlop || (afterLongPress && !beforeLongPress))) {
                    dragging = true;
                }
                if (dragging) session.moveTo(x, y);
                return dragging;
            default:
                boolean was = dragging;
                dragging = false;
                return was;
        }
    }
}
