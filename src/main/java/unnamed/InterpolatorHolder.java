package unnamed;

import android.view.animation.PathInterpolator;

/**
 * The home's shared motion curves (EditModeOverlay's enter, leave and mode changes): the standard,
 * decelerate (entering) and accelerate (leaving) easing curves.
 */
public final class InterpolatorHolder {
    public static final PathInterpolator standard = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    public static final PathInterpolator decelerate = new PathInterpolator(0f, 0f, 0.2f, 1f);
    public static final PathInterpolator accelerate = new PathInterpolator(0.4f, 0f, 1f, 1f);

    private InterpolatorHolder() {
    }
}
