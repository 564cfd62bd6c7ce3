package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Resets the target view when its animation ends and runs the follow-up action
 * unless the animation was cancelled.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public boolean cancelled;
    public final byte kind;
    public final View target;
    public final Runnable action;

    /**
     * Kind 0 drives a HomeItemView and a CameraTask; any other kind drives a ProgressRing and a
     * FinishCallback.
     */
    public AnimatorEndListener(View target, Runnable action, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.overlay = null;
        this.targetProgress = 0f;
    }

    /**
     * Both kinds only record the cancel. onAnimationEnd still resets the view but skips the
     * action.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0:
                cancelled = true;
                break;
            default:
                cancelled = true;
                break;
        }
    }

    /** EditModeOverlay's progress animation (animateProgress) towards targetProgress. */
    public final EditModeOverlay overlay;
    public final float targetProgress;

    public AnimatorEndListener(EditModeOverlay overlay, float targetProgress) {
        super();
        this.kind = 2;
        this.target = null;
        this.action = null;
        this.overlay = overlay;
        this.targetProgress = targetProgress;
    }

    /**
     * The overlay's fade out, when it ran to its end, takes the overlay down (resetState, which does
     * nothing while edit mode is on again). Kind 0 ends a HomeItemView's highlight; any other kind fills
     * its ProgressRing and runs its FinishCallback.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                // Here the action runs before the highlight reset; in the other branch the reset
                // comes first.
                if (!cancelled) ((CameraTask) action).run();
                HomeItemView tile = (HomeItemView) target;
                tile.highlightX = 0f;
                tile.highlightY = 0f;
                tile.invalidate();
                break;
            }
            case 2:
                if (overlay != null && !cancelled && targetProgress == 0f) overlay.resetState();
                break;
            default: {
                ProgressRing ring = (ProgressRing) target;
                ring.progress = 1f;
                ring.displayProgress = ring.targetProgress;
                ring.invalidate();
                if (!cancelled) ((FinishCallback) action).run();
                break;
            }
        }
    }
}
