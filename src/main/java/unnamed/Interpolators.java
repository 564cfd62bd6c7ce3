package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/** Shared interpolators: POP overshoots a little, for things that pop into view. */
public final class Interpolators {
    public static final Interpolator POP = new OvershootInterpolator(1.6f);
}
