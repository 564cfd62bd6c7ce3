package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

/**
 * A tip overlay's animation steps; kind 2 (ViewRunnable's fade-out) puts the animated value on
 * the container's alpha.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TipOverlayController owner;
    public final FrameLayout container;
    public final byte kind;

    public ViewUpdateListener(TipOverlayController owner, FrameLayout container, byte kind) {
        this.owner = owner;
        this.container = container;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 2) {
            container.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
