/*
 * Animates window insets frame by frame between two snapshots for the host animation. On each
 * update it records the animator's fraction on the host's state and reads back the interpolated
 * completion. It then builds a new snapshot from the start frame with an SDK-specific builder and
 * moves only the insets types selected by the mask toward the end frame. Finally it dispatches
 * that snapshot as progress to the view, with the host as the only animation in the list.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class MaskedBoundsAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation host;
    public final InsetsSnapshot startFrame;
    public final InsetsSnapshot endFrame;
    /**
     * Bit set of insets types to animate; the update loop reads only bits 1 through 512.
     */
    public final int edgeMask;
    public final View view;

    public MaskedBoundsAnimator(InsetsAnimation insetsAnimation, InsetsSnapshot start, InsetsSnapshot end, int i, View view) {
        this.host = insetsAnimation;
        this.startFrame = start;
        this.endFrame = end;
        this.edgeMask = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = valueAnimator.getAnimatedFraction();
        InsetsAnimationImpl state = this.host.impl;
        state.setFraction(fraction);
        float completion = state.getInterpolatedFraction();

        PathInterpolator pathInterpolator = InsetsAnimationDispatcher.INTERPOLATOR;
        InsetsBuilder frameBuilder;
        int API = Build.VERSION.SDK_INT;
        // Newer API levels are checked first, so the device gets the highest builder its SDK_INT
        // allows; every builder starts from the start snapshot.
        if (API >= 36) {
            frameBuilder = new InsetsBuilderApi36(this.startFrame);
        } else if (API >= 35) {
            frameBuilder = new InsetsBuilderApi35(this.startFrame);
        } else if (API >= 34) {
            frameBuilder = new InsetsBuilderApi34(this.startFrame);
        } else if (API >= 31) {
            frameBuilder = new InsetsBuilderApi31(this.startFrame);
        } else if (API >= 30) {
            frameBuilder = new InsetsBuilderApi30(this.startFrame);
        } else if (API >= 29) {
            frameBuilder = new InsetsBuilderApi29(this.startFrame);
        } else {
            frameBuilder = new InsetsBuilderLegacy(this.startFrame);
        }

        // Each bit of the mask is one insets type; unmasked types keep their start insets
        for (int edge = 1; edge <= 512; edge <<= 1) {
            if ((this.edgeMask & edge) == 0) {
                frameBuilder.setInsets(edge, this.startFrame.impl.getInsets(edge));
            } else {
                InsetValues startBounds = this.startFrame.impl.getInsets(edge);
                InsetValues endBounds = this.endFrame.impl.getInsets(edge);
                // Deltas shrink from the full start-minus-end difference at completion 0 to zero
                // at completion 1. Example: left 100 at start and 0 at end, with completion 0.25,
                // gives (int)(100 × 0.75 + 0.5) = 75 passed to insetInsets. Adding 0.5 before the
                // cast rounds non-negative products to the nearest int.
                float reverseCompletion = 1.0F - completion;
                int left = (int) (((float) (startBounds.left - endBounds.left) * reverseCompletion) + 0.5);
                int top = (int) (((float) (startBounds.top - endBounds.top) * reverseCompletion) + 0.5);
                int right = (int) (((float) (startBounds.right - endBounds.right) * reverseCompletion) + 0.5);
                int bottom = (int) (((float) (startBounds.bottom - endBounds.bottom) * reverseCompletion) + 0.5);
                InsetValues partialBounds = InsetsSnapshot.insetInsets(startBounds, left, top, right, bottom);
                frameBuilder.setInsets(edge, partialBounds);
            }
        }

        InsetsSnapshot animatedFrame = frameBuilder.build();
        List singleHost = Collections.singletonList(this.host);
        InsetsAnimationDispatcher.dispatchProgress(this.view, animatedFrame, singleHost);
    }
}
