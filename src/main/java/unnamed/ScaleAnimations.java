/*
 * Holds shared spring settings and a press/release scale pair. shrinkView scales a view to 90%
 * over 110 ms with a decelerating curve. restoreView returns it to full size over 340 ms, using
 * releaseSpring as the interpolator.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public abstract class ScaleAnimations {
    public static final SpringConfig pressSpring = new SpringConfig(0.72f, 10.2f);
    public static final SpringConfig tapSpring = new SpringConfig(0.8f, 10.8f);
    public static final SpringConfig releaseSpring = new SpringConfig(0.64f, 11.2f);
    /** An open folder's card grows from its icon with a slight overshoot. */
    public static final SpringConfig overshootSpring = new SpringConfig(0.75f, 11.0f);
    public static final SpringConfig bounceSpring = new SpringConfig(0.58f, 12.0f);
    /**
     * A factor of 1.8 slows the end of the motion more sharply than the default factor of 1.0.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.8f);

    public static void shrinkView(View view) {
        // The start delay is reset to 0 because a view's ViewPropertyAnimator can keep a delay set
        // by an earlier animation.
        view.animate().setStartDelay(0L).scaleX(0.9f).scaleY(0.9f).setDuration(110L).setInterpolator(decelerateInterpolator).start();
    }

    public static void restoreView(View view) {
        // releaseSpring is passed to setInterpolator, so SpringConfig must be a TimeInterpolator.
        view.animate().setStartDelay(0L).scaleX(1.0f).scaleY(1.0f).setDuration(340L).setInterpolator(releaseSpring).start();
    }
}
