package unnamed;

import android.animation.TimeAnimator;

/**
 * The control centre's open/close spring: position runs from 0 (closed) to 1 (open) towards target,
 * stepped by SpringAnimationListener on each frame of its TimeAnimator.
 */
public final class PanelSpring {
    public final PanelProgressListener listener;
    public final RedrawCallback callback;
    public final TimeAnimator animator = new TimeAnimator();
    public float position;
    public float velocity;
    public float target;

    public PanelSpring(PanelProgressListener listener, RedrawCallback callback) {
        this.listener = listener;
        this.callback = callback;
        animator.setTimeListener(new SpringAnimationListener(this));
    }

    /** Sets the target and runs the spring from where it stands. */
    public void animateTo(float target) {
        this.target = target;
        if (!animator.isStarted()) animator.start();
    }
}
