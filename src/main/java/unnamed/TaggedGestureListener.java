package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mh.xiaomilauncher.dock.HomeDock;

/**
 * Gestures of the home's parts, by kind. Kind 1: the dock (HomeDock.gestureDetector, fed by the
 * dock and its icons' touch listeners): a fling up over the dock opens the apps, as the apps
 * button does.
 */
public final class TaggedGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final byte kind;

    public TaggedGestureListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        HomeDock dock = (HomeDock) target;
        // Mostly upward: the vertical speed leads and points up.
        if (velocityY < 0 && Math.abs(velocityY) > Math.abs(velocityX) && dock.host != null) {
            ((MainActivityCallbacks) dock.host).showDockBar();
            return true;
        }
        return false;
    }
}
