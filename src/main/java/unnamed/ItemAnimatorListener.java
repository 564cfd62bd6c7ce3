/*
 * Listens to a change animation of one view belonging to an AnimatedHolder. actionType chooses the
 * side: 0 means the holder's oldHolder, and any other value means its newHolder. When the
 * animation ends, it detaches itself from the property animator and resets the view's alpha and
 * translation. It then reports that holder finished to the host, removes it from the host's
 * changeAnimations, and asks the host to finish once nothing remains running.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 selects oldHolder, and any other value selects newHolder.
     */
    public final byte actionType;
    public final AnimatedHolder holder;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;
    public final AnimatorHost itemAnimator;

    public ItemAnimatorListener(
            AnimatorHost obj,
            AnimatedHolder holder,
            ViewPropertyAnimator viewAnimator,
            View itemView,
            byte actionType
    ) {
        super();
        this.actionType = actionType;
        this.itemAnimator = obj;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.itemView = itemView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        byte actionType = this.actionType;
        AnimatorHost obj = this.itemAnimator;
        switch (actionType) {
            case 0:
                obj.getClass();
                break;
            default:
                obj.getClass();
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte actionType = this.actionType;
        AnimatedHolder holder = this.holder;
        AnimatorHost host = this.itemAnimator;
        View view = this.itemView;
        ViewPropertyAnimator propertyAnimator = this.viewAnimator;
        switch (actionType) {
            case 0:
                // Detaching first keeps later animations run through the same view's animator from
                // calling this listener again.
                propertyAnimator.setListener(null);
                // Restoring full alpha and zero translation returns the view to its resting state
                // for reuse.
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                host.dispatchFinished(holder.oldHolder);
                // The removal must come before dispatchFinishedWhenDone so that its check no
                // longer counts this animation.
                host.changeAnimations.remove(holder.oldHolder);
                host.dispatchFinishedWhenDone();
                break;
            default:
                propertyAnimator.setListener(null);
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                // Same sequence for the new holder's side.
                host.dispatchFinished(holder.newHolder);
                host.changeAnimations.remove(holder.newHolder);
                host.dispatchFinishedWhenDone();
                break;
        }
    }
}
