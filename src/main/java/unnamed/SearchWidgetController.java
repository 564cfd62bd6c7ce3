/*
 * Inflates a search bar widget and animates it with an int value animator. expand runs from zero
 * to 80% of the bar's height and then runs a launch task; collapse animates from the current swell
 * back to zero after a delay. While expanding, clipping is switched off on every ancestor so the
 * growth can draw outside them, and the two lists let restoreClipping re-enable exactly those
 * ancestors. Both directions share one animator field, and starting a new animation cancels the
 * previous one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import desktop.widgets.SearchBarLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class SearchWidgetController {

    public static final PathInterpolator EASE_INTERPOLATOR = new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f);
    /**
     * Static weak link to the active controller. collapse clears it only when it points at this
     * instance, so another controller's link is left alone.
     */
    public static WeakReference currentInstance;

    public ValueAnimator animator;
    /**
     * Ancestors that expand switched off. Only those whose flag was on are recorded, so restoring
     * does not turn on clipping that was already off.
     */
    public final ArrayList clippedChildren = new ArrayList<>();
    public final ArrayList clippedPaddingParents = new ArrayList<>();
    public final Activity activity;

    public final View view;
    public final SearchBarLayout searchBar;

    public SearchWidgetController(Context context) {
        this.view = LayoutInflater.from(context).inflate(R.layout.search_widget, null, false);
        this.activity = (Activity) context;
        View bg = view.findViewById(R.id.ll_bg);
        this.searchBar = (SearchBarLayout) bg;

        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
        }

        TextView tvOkGoogle = view.findViewById(R.id.tv_ok_google);
        boolean isLandscape = CellMetrics.isLandscape(context);
        // In landscape the width comes from computeWidthDp converted to pixels; otherwise it is
        // the full screen width less 60 dp.
        view.setMinimumWidth(isLandscape ? (int) StorageUtils.dpToPx(computeWidthDp(context), context) : context.getResources().getDisplayMetrics().widthPixels - (int) StorageUtils.dpToPx(60f, context));

        // One click listener class serves all three buttons, told apart by mode 0, 1 or 2.
        view.findViewById(R.id.iv_search_btn).setOnClickListener(new SearchClickListener(this, context, (byte) 0));
        view.findViewById(R.id.iv_voice_search).setOnClickListener(new SearchClickListener(this, context, (byte) 1));
        view.findViewById(R.id.iv_lense).setOnClickListener(new SearchClickListener(this, context, (byte) 2));
    }

    /** In landscape the search bar is capped to computeWidthDp rather than spanning the screen. */
    public static boolean shouldCapWidth(Context context) {
        return CellMetrics.isLandscape(context);
    }

    public static int computeWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Screen width in dp minus 60, kept within 1..450. For example, 1080 px at density 2.625
        // gives 411 − 60 = 351, and a 900 dp wide screen is capped at 450.
        int screenWidth = Math.max(1, Math.min(450, Math.round(metrics.widthPixels / metrics.density) - 60));
        return screenWidth;
    }

    public final void animateValue(int from, int to, long delay, long duration, Interpolator interpolator, Runnable finisher) {
        Animator existingAnimator = this.animator;
        // Listeners are removed before cancelling, so the cancelled animation does not notify
        // them, including the one holding its finisher.
        if (existingAnimator != null) {
            existingAnimator.removeAllListeners();
            this.animator.cancel();
        }

        ValueAnimator newAnimator = ValueAnimator.ofInt(from, to);
        newAnimator.setStartDelay(delay);
        newAnimator.setDuration(duration);
        newAnimator.setInterpolator(interpolator);
        newAnimator.addUpdateListener(new SwellUpdateListener(this, (byte) 11));
        newAnimator.addListener(new SwellAnimationListener(this, newAnimator, finisher));

        this.animator = newAnimator;
        newAnimator.start();
    }

    public final void restoreClipping() {
        Iterator childIterator = clippedChildren.iterator();
        while (childIterator.hasNext()) {
            ViewGroup child = (ViewGroup) childIterator.next();
            child.setClipChildren(true);
        }
        clippedChildren.clear();

        Iterator paddingIterator = clippedPaddingParents.iterator();
        while (paddingIterator.hasNext()) {
            ViewGroup paddingParent = (ViewGroup) paddingIterator.next();
            paddingParent.setClipToPadding(true);
        }
        clippedPaddingParents.clear();
    }

    public final void collapse(long delay) {
        Reference ref = currentInstance;
        if (ref != null && ref.get() == this) {
            currentInstance = null;
        }

        int currentSwell = searchBar.getSwell();
        DelayedActionTask delayedAction = new DelayedActionTask(this, (byte) 0);
        animateValue(currentSwell, 0, delay, 300L, EASE_INTERPOLATOR, delayedAction);
    }

    public final void expand(ApiTask googleAppTask) {
        // While the animator field is set or the bar has no height yet, the task launches at once
        // without animating.
        if (animator != null || searchBar.getHeight() == 0) {
            googleAppTask.launchGoogleApp(null);
            return;
        }

        // A view with no parent group has no ancestors to unclip, so the task also launches
        // directly.
        if (!(view.getParent() instanceof ViewGroup)) {
            googleAppTask.launchGoogleApp(null);
            return;
        }

        // Undoes any earlier unclipping before recording a fresh set.
        restoreClipping();

        ViewParent parent = view.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            if (parentGroup.getClipChildren()) {
                parentGroup.setClipChildren(false);
                clippedChildren.add(parentGroup);
            }
            if (parentGroup.getClipToPadding()) {
                parentGroup.setClipToPadding(false);
                clippedPaddingParents.add(parentGroup);
            }
            parent = parentGroup.getParent();
        }

        int targetHeight = searchBar.getHeight();
        // The expanded value is about 80% of the bar height; for example, 100 px gives 80.
        int floatExpandedHeight = Math.round(targetHeight * 0.79999995f);
        DeferredTaskRunner launchAction = new DeferredTaskRunner(this, googleAppTask, (byte) 11);
        // The launch task runs as the finisher of the 110 ms expand animation.
        animateValue(0, floatExpandedHeight, 0L, 110L, Interpolators.EXPAND, launchAction);
    }
}
