package unnamed;

import android.animation.Animator;

/**
 * Written from TypedAnimatorListener type 4: an animator run again and again, prepared before each
 * run. No file shows what prepare sets up, so it is left to the subclass.
 */
public abstract class SpringAnimator {
    public Animator animator;

    public abstract void prepare();
}
