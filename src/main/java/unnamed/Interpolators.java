package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/** Shared interpolators: POP overshoots a little, for things that pop into view. */
public final class Interpolators {
    public static final Interpolator POP = new OvershootInterpolator(1.6f);
    /** An open folder's fades: easeIn speeds up into a close, easeOut settles into an open. */
    public static final Interpolator easeIn = new AccelerateInterpolator(1.5f);
    public static final Interpolator easeOut = new DecelerateInterpolator(1.5f);
}
