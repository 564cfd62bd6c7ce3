/*
 * Hosts an app widget and watches its touches to tell a long press from a tap. dispatchTouchEvent
 * runs the intercept test first. That test reports every event to the stored touch listener. When
 * a move comes more than 300 ms after the down, it forwards the move to the activity's
 * desktopWidgets.systemWidgetTouch. On the next up it forwards the up as well and claims the
 * event, so the children get a cancel. dispatchToChildren sets skipIntercept so the framework's
 * own intercept call inside super.dispatchTouchEvent returns false without repeating the tracking.
 */
package desktop.CustomViews;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

public class MyWidgetHostView extends AppWidgetHostView {

    /**
     * Time in ms of the last ACTION_DOWN, measured against each move.
     */
    public long longPressTime;
    public View.OnLongClickListener onLongClickListener;
    public View.OnTouchListener onTouchListener;
    /**
     * Set once a move passes the 300 ms mark; makes the next up go to the activity and be consumed
     * here.
     */
    boolean isLongPressCalled = false;
    /**
     * True only while super.dispatchTouchEvent runs; the finally block clears it even if dispatch
     * throws.
     */
    private boolean skipIntercept = false;
    private final Activity activityContext;

    public MyWidgetHostView(Context context, Activity activityContext) {
        super(context);
        this.activityContext = activityContext;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the intercept test says yes, the event goes to this view's onTouchEvent instead of
        // the widget's children, which are sent a cancel.
        if (onInterceptTouchEvent(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            dispatchToChildren(cancel);
            cancel.recycle();
            return onTouchEvent(ev);
        } else {
            return dispatchToChildren(ev);
        }
    }

    private boolean dispatchToChildren(MotionEvent ev) {
        skipIntercept = true;
        try {
            return super.dispatchTouchEvent(ev);
        } finally {
            skipIntercept = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (skipIntercept) {
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            isLongPressCalled = false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // Example: down at 0 ms and a move at 350 ms set the flag; the following up is
            // forwarded, and returning true makes dispatchTouchEvent cancel the children and call
            // onTouchEvent.
            if (isLongPressCalled) {
                isLongPressCalled = false;
                ((MainActivity) activityContext).desktopWidgets.systemWidgetTouch(this, motionEvent);
                return true;
            }
        }

        if (onTouchListener != null) {
            onTouchListener.onTouch(this, motionEvent);
        }
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            longPressTime = System.currentTimeMillis();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Every move past 300 ms is forwarded, not only the first.
            if (System.currentTimeMillis() - longPressTime > 300) {
                ((MainActivity) activityContext).desktopWidgets.systemWidgetTouch(this, motionEvent);
                if (!isLongPressCalled) {
                    isLongPressCalled = true;
                }

            }
        }
        return false;
    }

    /**
     * The listener is only stored in the public field, not passed to View, so the framework's own
     * long-click handling never calls it.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        onLongClickListener = l;
    }

    /**
     * Kept out of View as well; the intercept test calls it for every event instead.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        onTouchListener = l;
    }

}
