/*
 * Turns a vertical fling on the control center into a layout change on MainActivity: a fast
 * downward fling expands to the full layout with hidden controls shown, and a fast upward fling
 * collapses to the half layout or, if already half, hides the menu. A single tap is passed on as a
 * click on the control pager.
 */
package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mh.xiaomilauncher.activity.MainActivity;

public class ControlCenterGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Context mContext;
    private final float sensitivity;

    public ControlCenterGestureListener(Context mContext) {
        this.mContext = mContext;
        // Fling threshold is 1500 dp converted to pixels once, compared with the pixels-per-second
        // velocities GestureDetector reports.
        sensitivity = Util.convertDpToPixel(1500.0f, mContext);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // GestureDetector can pass a null first event, so no fling is handled then.
        if (e1 == null) {
            return false;
        }

        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) ((MainActivity) mContext).ll_shortcuts.getLayoutParams();
        // Positive velocityY means the finger moved down the screen.
        if (velocityY > sensitivity) {
            if (((MainActivity) mContext).ll_control_center.getVisibility() == View.VISIBLE) {
                // full layout
                ((MainActivity) mContext).setWeightSum(4.0f, 8, 0);
                ((MainActivity) mContext).ll_hidden_controls.setVisibility(View.VISIBLE);
                mParams.height = ((MainActivity) mContext).fullHeight;
            }
        } else if (velocityY < -sensitivity) {
            if (((MainActivity) mContext).ll_control_center.getVisibility() == View.VISIBLE) {
                if (((MainActivity) mContext).ll_hidden_controls.getVisibility() == View.VISIBLE) {
                    // half layout
                    ((MainActivity) mContext).ll_hidden_controls.setVisibility(View.GONE);
                    mParams.height = ((MainActivity) mContext).halfHeight;
                    ((MainActivity) mContext).setWeightSum(5.0f, 0, 8);
                } else {
                    ((MainActivity) mContext).hideControlCenterMenu();
                }
            }
        }
        // Any fling is reported as handled, even one below the threshold.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap (not a drag) on the controls page's background is the pager's background tap (PanelActionListener 3).
        return ((MainActivity) mContext).controlPager.performClick();
    }

}
