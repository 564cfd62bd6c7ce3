/*
 * Copies each animation frame's value into one field of the owning AnimatedItemView, picked by
 * index, then invalidates the view so the next draw uses it.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final byte index;
    public final AnimatedItemView owner;

    public AnimationUpdater(AnimatedItemView owner, byte index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Index 0 sets scale, 1 sets plateProgress and any other value sets transitionProgress;
        // the cast requires the animator to produce Float values.
        switch (this.index) {
            case 0:
                this.owner.scale = (Float) animation.getAnimatedValue();
                this.owner.invalidate();
                return;
            case 1:
                this.owner.plateProgress = (Float) animation.getAnimatedValue();
                this.owner.invalidate();
                return;
            default:
                this.owner.transitionProgress = (Float) animation.getAnimatedValue();
                this.owner.invalidate();
                return;
        }
    }
}
