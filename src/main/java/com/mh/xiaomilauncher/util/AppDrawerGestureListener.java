package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * The drawer's gestures (AppDrawerTouchListener feeds it the drawer's touches): a downward fling
 * closes the drawer; a tap clicks the touched view, whose own click handling the touch listener
 * takes away.
 */
public class AppDrawerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final Context mContext;
    private final float sensitivity;
    private View clickedView;

    public AppDrawerGestureListener(Context mContext) {
        this.mContext = mContext;
        // As the control centre's: 1500 dp/s in pixels.
        sensitivity = Util.convertDpToPixel(1500.0f, mContext);
    }

    /** The view the next touch events fall on. */
    public void clickedView(View view) {
        clickedView = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (clickedView != null) clickedView.performClick();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || Math.abs(velocityY) < Math.abs(velocityX)) return false;
        if (velocityY > sensitivity && mContext instanceof MainActivity) {
            ((MainActivity) mContext).hideStartMenu();
            return true;
        }
        return false;
    }
}
