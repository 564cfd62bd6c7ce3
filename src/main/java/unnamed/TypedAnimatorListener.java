package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * One listener class whose behaviour is selected by type. target must be the class that type casts
 * to, or the callback throws ClassCastException. Type 6: the end action (a Runnable) runs when the
 * animation ends (an open folder's backdrop fade). The other types wait in TypedAnimatorListenerPending.
 */
public final class TypedAnimatorListener extends AnimatorListenerAdapter {
    public final byte type;
    public final Object target;

    public TypedAnimatorListener(Object target, byte type) {
        super();

        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        byte b = type;
        Object obj = target;
        switch (b) {
            case 6:
                ((Runnable) obj).run();
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }
}
