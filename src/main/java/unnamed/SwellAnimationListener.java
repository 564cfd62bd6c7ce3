package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/** The search bar's swell animation ended: the controller is free for the next, and its follow-up runs. */
public final class SwellAnimationListener extends AnimatorListenerAdapter {
    public final SearchWidgetController controller;
    public final ValueAnimator animator;
    public final Runnable finisher;

    public SwellAnimationListener(SearchWidgetController controller, ValueAnimator animator, Runnable finisher) {
        this.controller = controller;
        this.animator = animator;
        this.finisher = finisher;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (controller.animator == animator) controller.animator = null;
        if (finisher != null) finisher.run();
    }
}
