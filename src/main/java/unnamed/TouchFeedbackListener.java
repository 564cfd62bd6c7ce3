package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback of the home's buttons: kind 2 (EditModeOverlay's top-bar buttons and menu columns)
 * shrinks the view a little while it is pressed and lets it spring back on release. The touch is not
 * consumed, so the view's click still runs.
 */
public final class TouchFeedbackListener implements View.OnTouchListener {
    public final byte kind;

    public TouchFeedbackListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(100L)
                        .setInterpolator(InterpolatorHolder.decelerate).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(150L)
                        .setInterpolator(InterpolatorHolder.standard).start();
                break;
        }
        return false;
    }
}
