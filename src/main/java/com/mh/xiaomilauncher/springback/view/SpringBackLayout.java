package com.mh.xiaomilauncher.springback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets its content be pulled past its top or bottom edge when the content cannot scroll that way
 * (at half the finger's distance), and springs it back to rest on release.
 */
public class SpringBackLayout extends FrameLayout {
    private final int touchSlop;
    private final SpringOperator spring = new SpringOperator(0.95f, 0.4f);
    private float downY, lastY;
    private boolean dragging;
    private double velocity;

    public SpringBackLayout(Context context) {
        this(context, null);
    }

    public SpringBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View target = target();
        if (GlobalFlag.sSpringBackGlobalDisabled || target == null || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Down past the top when the content is at its top, up past the bottom at its end.
                if (Math.abs(dy) > touchSlop && !target.canScrollVertically(dy > 0 ? -1 : 1)) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View target = target();
        if (target == null || !dragging) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                target.setTranslationY(target.getTranslationY() + (event.getY() - lastY) / 2f);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocity = 0;
                postOnAnimation(this::springBack);
                return true;
        }
        return true;
    }

    /** One 16 ms step of the spring towards offset 0; reposts itself until at rest. */
    private void springBack() {
        View target = target();
        if (target == null || dragging) return;
        float dt = 0.016f;
        double offset = target.getTranslationY();
        velocity = spring.stepVelocity(velocity, dt, 0, offset);
        offset += velocity * dt;
        if (Math.abs(offset) < 0.5 && Math.abs(velocity) < 1) {
            target.setTranslationY(0);
            return;
        }
        target.setTranslationY((float) offset);
        postOnAnimation(this::springBack);
    }
}
