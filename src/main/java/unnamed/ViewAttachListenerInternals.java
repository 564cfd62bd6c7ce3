package unnamed;

// Cases of ViewAttachListener that are decompiled library internals, moved verbatim out of
// ViewAttachListenerPending: appcompat's menu popups (kinds 1 and 12: StandardMenuPopup and
// CascadingMenuPopup drop their global-layout listener on detach), Material Components (kinds 3 and
// 5: EndCompoundLayout's touch-exploration listener, ViewUtils.requestApplyInsetsWhenAttached; 8 and 9:
// HideBottomViewOnScrollBehavior and HideViewOnScrollBehavior) and Jetpack Compose UI (kind 14: a
// composition disposed on detach unless within a pooling container). Nothing of the app constructs
// them, and the libraries serve their own code. Kept out of the build (README's library list).

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.mh.apps.m.launcher.R;

import java.util.Iterator;
import java.util.WeakHashMap;

final class ViewAttachListenerInternals implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final Object target;

    ViewAttachListenerInternals(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch (kind) {
            // appcompat (StandardMenuPopup: nothing on attach)
            case 1 :
            break;
            // Material (EndCompoundLayout)
            case 3 : {
            AccessibleView accessibleView = (AccessibleView) target;
            AccessibilityManager accessibilityManager = accessibleView.accessibilityManager;
            // The listener is added only while the view is still attached and both the listener
            // and the manager exist.
            if (accessibleView.touchListener != null && accessibilityManager != null
                    && accessibleView.isAttachedToWindow()) {
                accessibilityManager.addTouchExplorationStateChangeListener(accessibleView.touchListener);
            }
            return;
        }
            // Material (ViewUtils.requestApplyInsetsWhenAttached)
            case 5 : {
            View targetView = (View) target;
            // The listener removes itself first, so the insets request happens only on the first
            // attach.
            targetView.removeOnAttachStateChangeListener(this);
            // reading the field makes sure the helper class is initialized
            WeakHashMap viewMap = ViewHelpers.viewMap;
            targetView.requestApplyInsets();
        }
            // falls through
            // Material (HideBottomViewOnScrollBehavior, HideViewOnScrollBehavior: nothing on attach)
            case 8 :
            case 9 :
            return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        switch (kind) {
            // appcompat (StandardMenuPopup)
            case 1 : {
            GlobalLayoutHolder holder = (GlobalLayoutHolder) target;
            ViewTreeObserver vto = holder.observer;
            if (vto != null) {
                // The observer captured earlier can be dead by now, and a dead ViewTreeObserver
                // throws when used. Swap in the view's current one before removing.
                if (!vto.isAlive()) {
                    holder.observer = v.getViewTreeObserver();
                }
                holder.observer.removeGlobalOnLayoutListener(holder.listener);
            }
            // One-shot: this listener drops itself after the cleanup.
            v.removeOnAttachStateChangeListener(this);
            return;
        }
            // Material (EndCompoundLayout)
            case 3 : {
            AccessibleView accessibleView = (AccessibleView) target;
            AccessibilityManager.TouchExplorationStateChangeListener listener = accessibleView.touchListener;
            if (listener != null) {
                    AccessibilityManager accessibilityManager = accessibleView.accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                    }
            }
            return;
        }
            // Material (ViewUtils.requestApplyInsetsWhenAttached)
            // Kind 5 has no detach work; its listener is already gone after the first attach.
            case 5 :
            break;
            // Material (HideBottomViewOnScrollBehavior, HideViewOnScrollBehavior)
            case 8 : {
            HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) target;
            BehaviorTouchListener touchListener = behavior.h;
            if (touchListener != null) {
                    AccessibilityManager accessibilityManager = behavior.g;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchListener);
                        // The field is cleared only when a manager existed. With no manager, the
                        // listener reference is kept.
                        behavior.h = null;
                    }
            }
            return;
        }
            case 9 : {
            HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) target;
            BehaviorTouchListener touchListener = behavior.c;
            if (touchListener != null) {
                    AccessibilityManager accessibilityManager = behavior.b;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchListener);
                        behavior.c = null;
                    }
            }
            return;
        }
            // appcompat (CascadingMenuPopup)
            case 12 : {
            GlobalLayoutHolderTwo holder = (GlobalLayoutHolderTwo) target;
            ViewTreeObserver vto = holder.observer;
            if (vto != null) {
                if (!vto.isAlive()) {
                    holder.observer = v.getViewTreeObserver();
                }
                holder.observer.removeGlobalOnLayoutListener(holder.listener);
            }
            v.removeOnAttachStateChangeListener(this);
            return;
        }
            // Compose UI (ViewCompositionStrategy: dispose unless within a pooling container)
            case 14 : {
            // Dispose unless some View ancestor has is_pooling_container_tag set to Boolean true.
            // A missing or non-Boolean tag counts as false. Non-View parents are skipped. With no
            // parent at all, dispose runs.
            PoolingAwareView poolingAwareView = (PoolingAwareView) target;
            ViewParent parent = poolingAwareView.getParent();
            ParentStep step = ParentStep.INSTANCE;
            // walk up the parents; a parent marked as pooling container keeps the view alive
            for (Iterator iterator = (parent == null ? EmptyParentSequence.INSTANCE
                    : new GeneratedSequence((byte) 1, step, new SeedSupplier(parent, (byte) 22)))
                    .iterator(); iterator.hasNext();) {
                ViewParent ancestor = (ViewParent) iterator.next();
                if (!(ancestor instanceof View)) {
                    continue;
                }
                View ancestorView = (View) ancestor;
                Object tag = ancestorView.getTag(R.id.is_pooling_container_tag);
                Boolean pooling;
                if (tag instanceof Boolean) {
                    pooling = (Boolean) tag;
                } else {
                    pooling = null;
                }
                if (pooling != null ? pooling.booleanValue() : false) {
                    return;
                }
            }
            poolingAwareView.dispose();
            return;
        }
        }
    }
}
