package unnamed;

import android.animation.ValueAnimator;

import com.mh.xiaomilauncher.panel.PanelPages;

/** Hands an animator's frames to its owner; kind 8 is PanelPages' page settle. */
public final class AnimatorUpdateRelay implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final byte kind;

    public AnimatorUpdateRelay(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((PanelPages) owner).onAnimationFrame(animation);
    }
}
