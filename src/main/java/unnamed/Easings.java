package unnamed;

import android.view.animation.AccelerateInterpolator;

/** Shared interpolators of the home's item animations. */
public final class Easings {
    public static final AccelerateInterpolator accelerate = new AccelerateInterpolator(1.5f);

    private Easings() {
    }
}
