package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mh.xiaomilauncher.util.CustomViewPager;

/**
 * One listener class whose behaviour is selected by type. target must be the class that type casts
 * to, or the callback throws ClassCastException. Type 6: the end action (a Runnable) runs when the
 * animation ends (an open folder's backdrop fade); type 3 restores a CustomViewPager after a page
 * animation, type 11 takes a LoadingSpinnerView off its parent. The other types wait in
 * TypedAnimatorListenerPending.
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
            case 3:
                CustomViewPager viewPager = (CustomViewPager) obj;
                // Restores the clipping, offscreen limit and page transformer saved on the pager
                // before the animation.
                viewPager.setClipChildren(true);
                viewPager.setClipToPadding(true);
                viewPager.setOffscreenPageLimit(viewPager.savedOffscreenPageLimit);
                viewPager.setBackgroundColor(0);
                // Clipping is restored on each ancestor up to and including the content root, then
                // the walk stops.
                for (ViewParent v = viewPager.getParent(); v instanceof ViewGroup; v = v.getParent()) {
                    ViewGroup vg = (ViewGroup) v;
                    vg.setClipChildren(true);
                    vg.setClipToPadding(true);
                    if (vg.getId() == android.R.id.content) {
                        break;
                    }
                }
                viewPager.setPageTransformer(viewPager.savedPageTransformer);
                return;
            case 6:
                ((Runnable) obj).run();
                return;
            case 11:
                LoadingSpinnerView view3 = (LoadingSpinnerView) obj;
                if (view3.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view3.getParent()).removeView(view3);
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }
}
