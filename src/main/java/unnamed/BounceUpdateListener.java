/*
 * Moves a view along one arc on every animation frame, lifting it above baseY by up to the host's
 * amplitude and bringing it back down.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class BounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimationController host;
    public final AnimatedItemView view;
    public final float baseY;

    public BounceUpdateListener(AnimationController host, AnimatedItemView view, float baseY) {
        this.host = host;
        this.view = view;
        this.baseY = baseY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        float amplitude = this.host.amplitude;
        // The sine of pi times the fraction runs 0, 1, 0. With fraction 0.5 and amplitude 40, the
        // view sits at baseY - 40. Amplitude is read from the host on each frame, so a change to
        // it shows up mid-animation.
        float sinValue = (float) Math.abs(Math.sin(Math.PI * fraction));
        float yOffset = amplitude * sinValue;
        float targetY = this.baseY - yOffset;
        this.view.setTranslationY(targetY);
    }


}
