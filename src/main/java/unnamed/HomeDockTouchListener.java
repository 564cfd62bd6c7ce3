/*
 * Turns touches on a dock view into dock gestures and taps. Each event goes to the dock's gesture
 * detector, and the dock's touching flag follows whether a finger is down. A quick, nearly still
 * press animates the image and shows the dock bar.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.mh.xiaomilauncher.dock.HomeDock;

public final class HomeDockTouchListener implements View.OnTouchListener {
    public final ImageView animatedView;
    public final HomeDock dock;
    /**
     * Screen position of the last press, compared with the release point.
     */
    public float downX;
    public float downY;

    public HomeDockTouchListener(HomeDock dock, ImageView animatedView) {
        this.dock = dock;
        this.animatedView = animatedView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        HomeDock dock = this.dock;
        dock.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Actions 0, 1 and 3 are DOWN, UP and CANCEL. For example, with a 24 px slop, pressing at
        // (100,200) and lifting at (110,215) moves about 18 px, which still counts as a tap.
        if (action != 0) {
            if (action != 1) {
                if (action == 3) {
                    dock.touching = false;
                    return true;
                }
            } else {
                dock.touching = false;
                // A short tap that stayed within the touch slop counts as a click
                if (Math.hypot(event.getRawX() - this.downX, event.getRawY() - this.downY) <= ViewConfiguration.get(dock.getContext()).getScaledTouchSlop()
                        && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()
                        && dock.host != null) {
                    this.animatedView.startAnimation(dock.scaleUpAnimation);
                    v.playSoundEffect(0);
                    ((MainActivityCallbacks) dock.host).showDockBar();
                }
            }
        } else {
            this.downX = event.getRawX();
            this.downY = event.getRawY();
            dock.touching = true;
        }
        return true;
    }
}
