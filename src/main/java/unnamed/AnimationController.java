package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * The newer home's drag-swap controller (TaskDispatcherPending 14 runs its swap; it stays out with
 * that home), written with what DeferredAction2 17 and BounceUpdateListener use: the item that bounces
 * while it is the active one, the running bounce, the view whose context gives the animator scale,
 * and the bounce height in pixels, read every frame.
 */
public class AnimationController {
    public float amplitude;
    public AnimatedItemView activeItem;
    public ValueAnimator animator;
    public View view;

    /** Cancels the running bounce, so at most one runs at a time. */
    public void cancelCurrent() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
