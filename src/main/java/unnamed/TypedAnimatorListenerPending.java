package unnamed;

// Types of TypedAnimatorListener kept verbatim but out of the build (on the exclusion list): they need
// classes no file holds (1 AnimationDispatcher/AnimationCallback, 4 SpringAnimator, 7 Ticker, 8 SlideHelper,
// 12 Finishable, 13 ToggleLayout) or DragState members the built DragState lacks (9: animatingViews,
// lastStartMillis, lastTarget); nothing constructs these types. The library types went to AppcompatInternals
// (0) and MaterialInternals (2, 5, 10). Bring a type back into TypedAnimatorListener once it compiles.

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.mh.xiaomilauncher.util.CustomViewPager;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * One listener class whose behaviour is selected by type. target must be the class that type casts
 * to, or the callback throws ClassCastException.
 */
final class TypedAnimatorListenerPending extends AnimatorListenerAdapter {
    public final byte type;
    public final Object target;

    TypedAnimatorListenerPending(Object target, byte type) {
        super();

        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancelling an Animator also ends it, so for types 0 and 13 this work runs again in
        // onAnimationEnd. It must stay repeatable.
        byte b = type;
        Object target = this.target;
        switch (b) {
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
                // Iterates a copy so callbacks can add or remove listeners without disturbing the
                // loop.
                ArrayList arrayList = new ArrayList(animationDispatcher.listeners);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((AnimationCallback) arrayList.get(i)).onEnd(animationDispatcher);
                }
                return;
            case 4:
                SpringAnimator springAnimator = (SpringAnimator) obj;
                // Chains the next spring run as soon as this animation ends.
                springAnimator.prepare();
                springAnimator.animator.start();
                return;
            case 8:
                SlideHelper slideHelper = (SlideHelper) obj;
                slideHelper.view.setTranslationY(0.0f);
                slideHelper.setProgress(0.0f);
                return;
            case 9:
                WeakHashMap weakHashMap = DragState.animatingViews;
                AnimatedItemView animatedItemView = (AnimatedItemView) obj;
                weakHashMap.remove(animatedItemView);
                animatedItemView.setRotation(0.0f);
                // lastTarget is cleared only when at least 4440 ms have passed since the last
                // start.
                if (SystemClock.uptimeMillis() - DragState.lastStartMillis >= 4440) {
                    DragState.lastTarget = null;
                    return;
                }
                return;
            case 12:
                ((Finishable) obj).onFinished();
                // Detaches after firing so onFinished runs once even if the animator is started
                // again.
                animator.removeListener(this);
                return;
            case 13:
                ToggleLayout toggleLayout = (ToggleLayout) target;
                toggleLayout.setEnabled(true);
                toggleLayout.control.setEnabled(true);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Only type 7 counts repeats.
        if (this.type != 7) {
            super.onAnimationRepeat(animator);
            return;
        }
        super.onAnimationRepeat(animator);
        Ticker ticker = (Ticker) this.target;
        // Pre-increment, so the first repeat reports 1.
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
                // The toggle and its control stay disabled while animating. End and cancel both
                // re-enable them.
                toggleLayout.setEnabled(false);
                toggleLayout.control.setEnabled(false);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
