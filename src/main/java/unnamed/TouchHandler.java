/*
 * Implements one touch listener whose byte type picks the behaviour and fixes what target must be.
 * Type 0 handles a PopupController, type 1 a MainActivity, and any other value an AdTouchTarget. A
 * target of any other class fails its cast with ClassCastException. Every branch returns false, so
 * the touched view still handles the event itself.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class TouchHandler implements View.OnTouchListener {
    public final byte type;
    public final Object target;

    public TouchHandler(Object target, byte type) {
        this.type=type;
        this.target=target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch(type) {
            case 0: {
                // Down and up are compared as raw action codes: 0 is ACTION_DOWN and 1 is
                // ACTION_UP.
                final PopupController self=(PopupController) target;
                final PopupTouchRunnable runnable=self.touchRunnable;
                final Handler handler=self.handler;
                final PopupWindow popupWindow=self.popupWindow;
                final int action = event.getAction();
                final int evX = (int)event.getX();
                final int evY = (int)event.getY();
                // A press inside the bounds of a showing popup schedules the popup's runnable
                // after 250 ms.
                if (action == 0 && popupWindow != null && popupWindow.isShowing()
                        && evX >= 0 && evX < popupWindow.getWidth()
                        && evY >= 0 && evY < popupWindow.getHeight()) {
                    handler.postDelayed(runnable, 250L);
                } else {
                    // Actions other than up (including a down outside the popup) are ignored. An
                    // up cancels a runnable that has not run yet.
                    if (action != 1) {
                        return false;
                    }
                    handler.removeCallbacks(runnable);
                }
                return false;
            }
            case 1: {
                MainActivity self=(MainActivity) target;
                // Throws NullPointerException if touchHelper is null, and otherwise has no effect.
                self.touchHelper.getClass();
                return false;
            }
            default: {
                final AdTouchTarget self=(AdTouchTarget) target;
                // The down event is recorded only while the captureTouchDown flag is on, and only
                // for an ACTION_DOWN.
                if ((Boolean) AdsSettings.instance.flags.get(AdsFlags.captureTouchDown)) {
                    if (event != null) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            self.touchRecorder.downEvent = event;
                        }
                    }
                }
                // The flag is set for every event received here, not only the first touch. The listener
                // still returns false, so the view keeps its own handling; a click is performed here
                // only on release, and only for a view that does not click by itself.
                self.clickState.touched = true;
                if (v != null && event != null && event.getAction() == MotionEvent.ACTION_UP
                        && !v.isClickable()) v.performClick();
                return false;
            }
        }
    }
}
