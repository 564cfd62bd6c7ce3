/*
 * An image view that tints itself on touch and then hands every event to the base class unchanged.
 */
package com.mh.xiaomilauncher.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** An app icon that darkens while pressed; the tint is cleared when the touch ends. */
public class TouchSensitiveImageView extends AppCompatImageView {

    public TouchSensitiveImageView(Context context) {
        super(context);
    }

    public TouchSensitiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Black at alpha 70 of 255 covers the icon at about 27 percent.
                setColorFilter(Color.argb(70, 0, 0, 0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
        }
        // The base view still gets each event, so its own press, click and long-press handling is
        // unchanged.
        return super.onTouchEvent(event);
    }
}
