package unnamed;

// Types of TypedAnimatorListener kept verbatim but out of the build (on the exclusion list): they need
// classes still missing (AnimationDispatcher, AnimationCallback, SpringAnimator, SlideHelper, Finishable,
// ToggleLayout, Ticker, ...) or reach library internals (ActionBarOverlayLayout, BottomSheetBehavior,
// SideSheetBehavior fields). Bring a type back into TypedAnimatorListener once it compiles.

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
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.V = null;
                actionBarOverlayLayout.F = false;
                return;
            case 5:
                super.onAnimationCancel(animator);
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) target;
                focusRingDrawable.G = 1.0f;
                focusRingDrawable.invalidateSelf();
                return;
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
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.V = null;
                actionBarOverlayLayout.F = false;
                return;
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
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                bottomSheetBehavior.M(5);
                // The view is held weakly and is relaid out only if it is still alive.
                Reference reference = bottomSheetBehavior.Y;
                if (reference != null && reference.get() != null) {
                    View view = (View) bottomSheetBehavior.Y.get();
                    view.requestLayout();
                    return;
                }
                return;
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
            case 10:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                sideSheetBehavior.w(5);
                Reference reference2 = sideSheetBehavior.p;
                if (reference2 != null && reference2.get() != null) {
                    View view2 = (View) sideSheetBehavior.p.get();
                    view2.requestLayout();
                    return;
                }
                return;
            case 11:
                LoadingSpinnerView view3 = (LoadingSpinnerView) obj;
                if (view3.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view3.getParent()).removeView(view3);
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
