/*
 * Lets the user drag the control center's ll_shortcuts panel to a new height and, on release,
 * snaps it to MainActivity's halfHeight or fullHeight. onTouch resizes the panel on each move by
 * the finger's vertical step, picks the snap target on lift, then passes every event to a
 * GestureDetector driven by ControlCenterGestureListener for flings and taps. fullLayout and
 * halfLayout set the panel height, the weight sum and the hidden-controls visibility together so
 * those three stay in step.
 */
package com.mh.xiaomilauncher.util;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mh.xiaomilauncher.activity.MainActivity;

public class ControlCenterTouchListener implements View.OnTouchListener {
    private final Activity mContext;
    private final GestureDetector mGesture;
    /**
     * Raw screen coordinates of the last ACTION_DOWN and of the latest ACTION_MOVE, which starts
     * at the down point.
     */
    private final int[] lastTouchDownXY = new int[2];
    private final int[] lastTouchMoveXY = new int[2];

    public ControlCenterTouchListener(Activity mContext) {
        this.mContext = mContext;
        ControlCenterGestureListener customGestureDetector = new ControlCenterGestureListener(mContext);
        this.mGesture = new GestureDetector(mContext, customGestureDetector);
    }

    public void fullLayout() {
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) ((MainActivity) this.mContext).ll_shortcuts.getLayoutParams();
        ((MainActivity) this.mContext).dummy_view.setVisibility(View.GONE);
        ((MainActivity) this.mContext).dummy_view.setVisibility(View.VISIBLE);
        mParams.height = ((MainActivity) this.mContext).fullHeight;
        ((MainActivity) this.mContext).setWeightSum(4.0f, 8, 0);
        if (((MainActivity) mContext).ll_hidden_controls.getVisibility() == View.GONE) {
            ((MainActivity) this.mContext).ll_hidden_controls.setVisibility(View.VISIBLE);
        }
        ((MainActivity) this.mContext).ll_shortcuts.requestLayout();
    }

    public void halfLayout() {
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) ((MainActivity) this.mContext).ll_shortcuts.getLayoutParams();
        ((MainActivity) this.mContext).dummy_view.setVisibility(View.GONE);
        ((MainActivity) this.mContext).dummy_view.setVisibility(View.VISIBLE);
        mParams.height = ((MainActivity) this.mContext).halfHeight;
        ((MainActivity) this.mContext).setWeightSum(5.0f, 0, 8);
        if (((MainActivity) mContext).ll_hidden_controls.getVisibility() == View.VISIBLE) {
            ((MainActivity) this.mContext).ll_hidden_controls.setVisibility(View.GONE);
        }
        ((MainActivity) this.mContext).ll_shortcuts.requestLayout();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        // Actions 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        switch (event.getAction()) {
            case 0:
                lastTouchDownXY[0] = x;
                lastTouchDownXY[1] = y;
                lastTouchMoveXY[0] = x;
                lastTouchMoveXY[1] = y;
                break;
            case 1:
                int layoutHeight = ((MainActivity) this.mContext).ll_shortcuts.getHeight();
                // A lift at or under halfHeight snaps to half; at or above fullHeight nothing is
                // changed.
                if (layoutHeight <= ((MainActivity) this.mContext).halfHeight) {
                    halfLayout();
                } else if (layoutHeight < ((MainActivity) this.mContext).fullHeight) {
                    // Between the two heights, having no notifications or having the hidden
                    // controls showing expands; otherwise the drag direction decides.
                    if (((MainActivity) this.mContext).notificationList.size() <= 0 || ((MainActivity) this.mContext).ll_hidden_controls.getVisibility() != View.GONE) {
                        fullLayout();
                    } else if (lastTouchDownXY[1] - lastTouchMoveXY[1] < 0) {
                        fullLayout();
                    } else {
                        halfLayout();
                    }
                }
                break;
            case 2:
                float dx = event.getRawX() - this.lastTouchMoveXY[0];
                float dy = event.getRawY() - this.lastTouchMoveXY[1];

                int layoutHeight1 = ((MainActivity) this.mContext).ll_shortcuts.getHeight();
                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) ((MainActivity) this.mContext).ll_shortcuts.getLayoutParams();
                int targetHeight = (int) ((float) layoutHeight1 + dy);
                // Shrinking is applied while the height stays positive, but growth only below
                // fullHeight, e.g. height 500, dy +30 and fullHeight 520 give 530, which is
                // skipped.
                if (targetHeight > 0 && (dy < 0 || (float) targetHeight < ((MainActivity) this.mContext).fullHeight)) {
                    mParams.height = targetHeight;
                    ((MainActivity) this.mContext).ll_shortcuts.requestLayout();
                }
                this.lastTouchMoveXY[0] = x;
                this.lastTouchMoveXY[1] = y;
                break;
        }

        mGesture.onTouchEvent(event);
        // Returning false lets the view's own onTouchEvent run, and later events of a touch reach
        // this listener only if that view takes the ACTION_DOWN.
        return false;
    }
}
