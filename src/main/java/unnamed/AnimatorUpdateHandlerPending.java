package unnamed;

// Kinds of AnimatorUpdateHandler.onAnimationUpdate kept verbatim but out of the build (on the exclusion
// list): they need classes still missing: kind 2 the games' WeightAnimatorTarget (fadeView; part gamesP) and
// EndActionRunnable kind 3, the default HostHolder (a merged class the games' and Compose files construct in
// other shapes) with ViewContainer. Kind 0 is back. Bring a kind back into AnimatorUpdateHandler once it compiles.

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class AnimatorUpdateHandlerPending implements ValueAnimator.AnimatorUpdateListener {

    public final byte kind;
    public final Object owner;
    public final Object target;

    AnimatorUpdateHandlerPending(Object owner, Object target, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte kind = this.kind;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 2: {
                WeightAnimatorTarget weightAnimatorTarget = (WeightAnimatorTarget) owner;
                View half = (View) target;
                weightAnimatorTarget.getClass();
                float w = (Float) animation.getAnimatedValue();
                ViewGroup inner = (ViewGroup) ((ViewGroup) half).getChildAt(0);
                ((LinearLayout.LayoutParams) inner.getChildAt(0).getLayoutParams()).weight = w;
                ((LinearLayout.LayoutParams) inner.getChildAt(1).getLayoutParams()).weight = 1.0f - w;
                inner.requestLayout();
                // Once the first child reaches weight 0, fadeView fades out over 200 ms.
                if (w <= 0.0f && weightAnimatorTarget.fadeView != null) {
                    View v = weightAnimatorTarget.fadeView;
                    v.animate().alpha(0.0f).setDuration(200L)
                            .withEndAction(new EndActionRunnable(v, (byte) 3)).start();
                }
                break;
            }
            default: {
                HostHolder hostHolder = (HostHolder) owner;
                ((View) ((ViewContainer) hostHolder.viewContainer).view.getParent()).invalidate();
            }
        }
    }
}
