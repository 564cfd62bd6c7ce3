/*
 * Forwards every touch on a view to a GestureDetector backed by AppDrawerGestureListener, first
 * telling that listener which view was touched.
 */
package com.mh.xiaomilauncher.util;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class AppDrawerTouchListener implements View.OnTouchListener {

    public GestureDetector mGesture;
    AppDrawerGestureListener appDrawerGestureListener;

    public AppDrawerTouchListener(Activity mContext) {
        appDrawerGestureListener = new AppDrawerGestureListener(mContext);
        this.mGesture = new GestureDetector(mContext, appDrawerGestureListener);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.mGesture != null) {
            appDrawerGestureListener.clickedView(view);
            this.mGesture.onTouchEvent(motionEvent);
        }
        // Always consuming the event keeps the rest of each gesture coming to this view.
        return true;
    }
}
