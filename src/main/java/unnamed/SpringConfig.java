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
        double decay = Math.exp(-z * w * t);
        if (z == 1) return (float) (1 - decay * (1 + w * t));
        if (z > 1) {
            double wo = w * Math.sqrt(z * z - 1);
            double r1 = -z * w + wo, r2 = -z * w - wo;
            return (float) (1 - (r2 * Math.exp(r1 * t) - r1 * Math.exp(r2 * t)) / (r2 - r1));
        }
        double wd = w * Math.sqrt(1 - z * z);
        return (float) (1 - decay * (Math.cos(wd * t) + z * w / wd * Math.sin(wd * t)));
    }
}
