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
    /** The search bar's quick swell before a search opens: fast out, gentle in. */
    public static final Interpolator EXPAND = new android.view.animation.PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    /** pendN: a plain deceleration (DeferredAction2 24: moved home items slide into their new places). */
    public static final Interpolator DECELERATE = new DecelerateInterpolator();
    /** pendAG: the view animator's own default curve (ActionRunnable2 11: a dropped item's pulse). */
    public static final Interpolator DEFAULT = new android.view.animation.AccelerateDecelerateInterpolator();

    /** Plays the layout animation animRes over the list's rows. */
    public static void runLayoutAnimation(androidx.recyclerview.widget.RecyclerView list, int animRes) {
        list.setLayoutAnimation(android.view.animation.AnimationUtils.loadLayoutAnimation(list.getContext(), animRes));
        list.scheduleLayoutAnimation();
    }
}
