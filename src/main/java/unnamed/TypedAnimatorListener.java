/*
 * Each Animator callback reads type, casts target to the class that type needs and runs that case.
 * A type a callback does not handle falls through to the AnimatorListenerAdapter method, which
 * does nothing. Type 13 is the only one handled in three callbacks: start disables the layout,
 * while end and cancel re-enable it. Type 1 acts on start and end, type 7 only on repeat, and
 * types 3, 4, 6, 8, 9, 11 and 12 only on end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mh.xiaomilauncher.util.CustomViewPager;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * One listener class whose behaviour is selected by type. target must be the class that type casts
 * to, or the callback throws ClassCastException. Type 6: the end action (a Runnable) runs when the
 * animation ends (an open folder's backdrop fade); type 3 restores a CustomViewPager after a page
 * animation, type 11 takes a LoadingSpinnerView off its parent; 1 tells an AnimationDispatcher's
 * callbacks, 4 chains a SpringAnimator's next run, 7 counts a Ticker's repeats, 8 puts a SlideHelper's
 * view back, 9 ends an icon's item animation (DragState), 12 tells a Finishable once, 13 keeps a
 * ToggleLayout disabled while it animates. The library types are in AppcompatInternals (0) and
 * MaterialInternals (2, 5, 10).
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
    public void onAnimationCancel(Animator animator) {
        byte b = type;
        Object target = this.target;
        switch (b) {
            // Cancel re-enables as well, so an interrupted animation does not leave the layout and
            // its control disabled.
            case 13:
                ToggleLayout toggleLayout = (ToggleLayout) target;
                toggleLayout.setEnabled(true);
                toggleLayout.control.setEnabled(true);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        byte b = type;
        Object obj = target;
        switch (b) {
            case 1:
                AnimationDispatcher animationDispatcher = (AnimationDispatcher) target;
                // Iterates over a copy, so a callback that changes the dispatcher's listeners does
                // not disturb this pass.
                ArrayList arrayList = new ArrayList(animationDispatcher.listeners);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((AnimationCallback) arrayList.get(i)).onEnd(animationDispatcher);
                }
                return;
            case 4:
                SpringAnimator springAnimator = (SpringAnimator) obj;
                // prepare() runs before the same animator restarts, so each end immediately begins
                // another run.
                springAnimator.prepare();
                springAnimator.animator.start();
                return;
            case 8:
                SlideHelper slideHelper = (SlideHelper) obj;
                // Clears the translation and the progress together so the view and the helper's
                // state agree.
                slideHelper.view.setTranslationY(0.0f);
                slideHelper.setProgress(0.0f);
                return;
            case 9:
                WeakHashMap weakHashMap = DragState.animatingViews;
                AnimatedItemView animatedItemView = (AnimatedItemView) obj;
                weakHashMap.remove(animatedItemView);
                animatedItemView.setRotation(0.0f);
                // lastTarget is cleared only once 4440 ms or more have passed since
                // lastStartMillis. For example, a start at 1000 and an end at 5440 clears it,
                // while an end at 5000 keeps it.
                if (SystemClock.uptimeMillis() - DragState.lastStartMillis >= 4440) {
                    DragState.lastTarget = null;
                    return;
                }
                return;
            case 12:
                ((Finishable) obj).onFinished();
                // Detaching itself after the call means later ends of the same animator do not
                // notify again.
                animator.removeListener(this);
                return;
            case 13:
                ToggleLayout toggleLayout = (ToggleLayout) target;
                toggleLayout.setEnabled(true);
                toggleLayout.control.setEnabled(true);
                return;
            case 3:
                CustomViewPager viewPager = (CustomViewPager) obj;
                viewPager.setClipChildren(true);
                viewPager.setClipToPadding(true);
                viewPager.setOffscreenPageLimit(viewPager.savedOffscreenPageLimit);
                viewPager.setBackgroundColor(0);
                // Restores clipping on each ancestor up to and including the content view, so
                // views above it are left alone. If that id is never met, the loop stops at the
                // first parent that is not a ViewGroup.
                for (ViewParent v = viewPager.getParent(); v instanceof ViewGroup; v = v.getParent()) {
                    ViewGroup vg = (ViewGroup) v;
                    vg.setClipChildren(true);
                    vg.setClipToPadding(true);
                    if (vg.getId() == android.R.id.content) {
                        break;
                    }
                }
                // Puts back the offscreen limit and transformer saved in the pager; the background
                // set above is transparent.
                viewPager.setPageTransformer(viewPager.savedPageTransformer);
                return;
            case 6:
                ((Runnable) obj).run();
                return;
            case 11:
                LoadingSpinnerView view3 = (LoadingSpinnerView) obj;
                // A spinner already off its parent is left as it is.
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

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (this.type != 7) {
            super.onAnimationRepeat(animator);
            return;
        }
        super.onAnimationRepeat(animator);
        Ticker ticker = (Ticker) this.target;
        // The count is incremented before it is passed, so the first repeat reports 1.
        ticker.listener.onTick(++ticker.count);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        byte b = type;
        Object target = this.target;
        switch (b) {
            case 1:
                AnimationDispatcher animationDispatcher = (AnimationDispatcher) target;
                ArrayList arrayList = new ArrayList(animationDispatcher.listeners);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((AnimationCallback) arrayList.get(i)).onStart(animationDispatcher);
                }
                return;
            case 13:
                ToggleLayout toggleLayout = (ToggleLayout) target;
                toggleLayout.setEnabled(false);
                toggleLayout.control.setEnabled(false);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
