package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

/**
 * The end of FileUtils3.revealView's collapse (the circle shrinks from the view's diagonal to its centre):
 * once the circle is gone the view stays hidden. Written from its one caller; no file shows its body.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Activity activity;
    public final View view;

    public AnimationEndListener(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
