/*
 * Base for a timed animation holding a type, a duration and a raw progress value set from outside;
 * getInterpolatedProgress passes that progress through the interpolator, or returns it unchanged
 * when none is given, and getScale returns 1 unless a subclass overrides it.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class TimedAnimation {

    public final Interpolator interpolator;
    public float progress;
    public final long duration;
    public final int type;

    public TimedAnimation(int type, Interpolator interpolator, long duration) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public float getScale() {
        return 1.0f;
    }

    public long getDuration() {
        return this.duration;
    }

    public float getInterpolatedProgress() {
        float progress = this.progress;
        if (this.interpolator != null) {
            return this.interpolator.getInterpolation(progress);
        }
        return progress;
    }

    public int getType() {
        return this.type;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

}
