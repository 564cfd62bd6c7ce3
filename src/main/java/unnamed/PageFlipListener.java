/*
 * Drives a PageFlipView through three timed phases from an animator's 0-to-1 value, setting its
 * flip progress and content alpha on each frame and redrawing it.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

public final class PageFlipListener implements ValueAnimator.AnimatorUpdateListener {
    public final PathInterpolator fadeOutInterpolator;
    public final TimeInterpolator interpolator;
    public final PageFlipView target;

    public PageFlipListener(PageFlipView view, TimeInterpolator interpolator, PathInterpolator fadeOutInterpolator) {
        this.target = view;
        this.interpolator = interpolator;
        this.fadeOutInterpolator = fadeOutInterpolator;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The value is scaled to 0–1940: 420 for flipping in, 1200 holding, 320 for the exit, so
        // 0.5 gives 970, which falls in the hold.
        float elapsed = ((Float) animator.getAnimatedValue()).floatValue() * 1940.0f;
        PageFlipView view = this.target;
        if (elapsed < 420.0f) {
            float progress = elapsed / 420.0f;
            view.flipProgress = this.interpolator.getInterpolation(progress);
            // Content fades in over progress 0.35 to 0.85; progress 0.6 gives alpha 0.5.
            view.contentAlpha = Math.max(0.0f, Math.min(1.0f, (progress - 0.35f) / 0.5f));
        } else if (elapsed < 1620.0f) {
            view.flipProgress = 1.0f;
            view.contentAlpha = 1.0f;
        } else {
            // Exit progress runs from 0 at 1620 to 1 at 1940 and is clamped to 1.
            float exitProgress = Math.min(1.0f, (elapsed - 420.0f - 1200.0f) / 320.0f);
            view.flipProgress = 1.0f - this.fadeOutInterpolator.getInterpolation(exitProgress);
            view.contentAlpha = CurveUtil.interpolate(exitProgress, 2.2f, 1.0f, 0.0f);
        }
        view.invalidate();
    }
}
