package unnamed;

import android.animation.TimeInterpolator;

/**
 * A damped spring as an animation curve: the position of a spring released from 0 towards 1 with
 * the given damping ratio and natural frequency (radians over the animation's length).
 */
public final class SpringConfig implements TimeInterpolator {
    public final float dampingRatio;
    public final float frequency;

    public SpringConfig(float dampingRatio, float frequency) {
        this.dampingRatio = dampingRatio;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float t) {
        if (t >= 1f) return 1f;
        double z = dampingRatio, w = frequency;
        double wd = w * Math.sqrt(1 - z * z);
        double decay = Math.exp(-z * w * t);
        return (float) (1 - decay * (Math.cos(wd * t) + z * w / wd * Math.sin(wd * t)));
    }
}
