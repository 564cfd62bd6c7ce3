/*
 * Steps a window-insets animation frame by frame. Each update feeds the animator's fraction into
 * the shared AnimationState's timing. It then builds new insets from the start insets, moving the
 * types selected by typeMask from their start toward their end values by the interpolated
 * progress. The result is dispatched to the target view together with that state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationState state;
    public final WindowInsetsCompat endInsets;
    public final WindowInsetsCompat startInsets;
    public final int typeMask;
    public final View targetView;

    public InsetsAnimationListener(AnimationState animationState, WindowInsetsCompat windowInsetsCompat, WindowInsetsCompat otherInsets, int i, View view) {
        this.state = animationState;
        this.startInsets = windowInsetsCompat;
        this.endInsets = otherInsets;
        this.typeMask = i;
        this.targetView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        float progress = animator.getAnimatedFraction();
        AnimationState state = this.state;
        TimedAnimation timed = state.timing;
        timed.setProgress(progress);
        float interpolatedProgress = timed.getInterpolatedProgress();
        PathInterpolator pathInterpolator = InsetsUtils.INTERPOLATOR;
        int i = Build.VERSION.SDK_INT;
        WindowInsetsCompat startInsets = this.startInsets;
        // Picks the insets builder for the running API level, from 36 down to a base builder below
        // 29.
        InsetsBuilder insetsBuilderBase = i >= 36 ? new EmptyStateHolder2(startInsets) : i >= 35 ? new InsetsBuilder35(startInsets) : i >= 34 ? new InsetsBuilder34(startInsets) : i >= 31 ? new InsetsBuilder31(startInsets) : i >= 30 ? new InsetsBuilder30(startInsets) : i >= 29 ? new InsetsBuilder29(startInsets) : new InsetsBuilderBase(startInsets);
        int i2 = 1;
        // Walks each single-bit type from 1 to 512; types outside typeMask are copied unchanged
        // from the start insets.
        while (i2 <= 512) {
            int insets = i2 & this.typeMask;
            InsetsSet insetsSet = startInsets.mImpl;
            if (insets == 0) {
                insetsBuilderBase.setInsets(i2, insetsSet.get(i2));
            } else {
                PaddingSpec start = insetsSet.get(i2);
                PaddingSpec end = this.endInsets.mImpl.get(i2);
                // Each side is inset by the start-end difference times the remaining progress plus
                // 0.5, then truncated: top 100 to 0 at interpolated 0.25 gives 75.5, so an inset
                // of 75.
                insetsBuilderBase.setInsets(i2, WindowInsetsCompat.insetInsets(start, (int) (((start.left - end.left) * (1.0f - interpolatedProgress)) + 0.5d), (int) (((start.top - end.top) * (1.0f - interpolatedProgress)) + 0.5d), (int) (((start.right - end.right) * (1.0f - interpolatedProgress)) + 0.5d), (int) (((start.bottom - end.bottom) * (1.0f - interpolatedProgress)) + 0.5d)));
            }
            i2 <<= 1;
        }
        WindowInsetsCompat windowInsetsCompatBuild = insetsBuilderBase.build();
        // The state is passed as a one-item list of running animations.
        InsetsUtils.dispatch(this.targetView, windowInsetsCompatBuild, Collections.singletonList(state));
    }
}
