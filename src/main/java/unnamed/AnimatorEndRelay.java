package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.mh.xiaomilauncher.panel.PanelPages;

/**
 * The end of an owner's animation; kind 1 is PanelPages' page settle: a settle that ran to its end
 * lands on its page (setPage's jump path); a cancelled one (a new touch caught the page) does nothing.
 */
public final class AnimatorEndRelay extends AnimatorListenerAdapter {
    public final Object owner;
    public final int value;
    public final byte kind;
    public boolean cancelled;

    public AnimatorEndRelay(Object owner, int value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled) return;
        PanelPages pages = (PanelPages) owner;
        pages.pageAnimator = null;
        pages.setPage(value, false);
    }
}
