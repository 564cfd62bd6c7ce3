package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;

import java.util.Iterator;
import java.util.WeakHashMap;

// Cases of ViewAttachListener kept verbatim but out of the build (on the exclusion list): they need
// classes no file holds (ComponentCallbacksHolder, ListeningDrawable, AccessibleView, ViewHelpers,
// ScrollChangeTracker, FolderRenderer.preDrawListener, ListenerProvider, ActivityCallback,
// GlobalLayoutHolder(Two), DetachingComponent, BehaviorTouchListener, AppDetachTarget,
// PoolingAwareView, ParentStep, GeneratedSequence, DetachSink) or material library internals
// (HideBottomViewOnScrollBehavior.g/h). Bring a case back into ViewAttachListener once it compiles.
// One attach-state listener for many uses: `kind` selects what attach/detach do,
// `target` is the object that work acts on.
public final class ViewAttachListenerPending implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final Object target;

    public ViewAttachListenerPending(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Kinds 1, 4, 8 and 9 do nothing on attach. Kinds 5 and 10 do their work, then fall
        // through to an empty case.
        switch (kind) {
            case 0 : {
            ComponentCallbacksHolder ccHolder = (ComponentCallbacksHolder) target;
            Context context = v.getContext();
            // The flag pairs register and unregister, so repeated attach and detach cycles never
            // register the same callbacks twice.
            if (!ccHolder.registered) {
                context.getApplicationContext().registerComponentCallbacks(ccHolder.callbacks);
                ccHolder.registered = true;
            }
            return;
        }
            case 1 :
            break;
            case 2 : {
            ViewTreeObserver vto = v.getViewTreeObserver();
            ListeningDrawable listeningDrawable = (ListeningDrawable) target;
            vto.addOnPreDrawListener(listeningDrawable.preDrawListener);
            // Redraws once the pre-draw listener is in place.
            listeningDrawable.invalidateSelf();
            break;
        }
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
            case 4 :
            return;
            case 7 : {
            v.getViewTreeObserver().addOnScrollChangedListener((ScrollChangeTracker) target);
            // Forces a draw now that the scroll listener is registered.
            v.invalidate();
            return;
        }
            case 10 : {
            v.getViewTreeObserver().addOnPreDrawListener(((FolderRenderer) target).preDrawListener);
        }
            // falls through
            case 8 :
            case 9 :
            return;
            case 11 : {
            // Only a ListenerProvider context gets the callback. Detach still calls release()
            // either way.
            if (v.getContext() instanceof ListenerProvider) {
                    ((ListenerProvider) v.getContext()).getCallbacks().add((ActivityCallback) target);
            }
            return;
        }
            default :
            return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        switch (kind) {
            case 0 : {
            ComponentCallbacksHolder ccHolder = (ComponentCallbacksHolder) target;
            Context context = v.getContext();
            if (ccHolder.registered) {
                context.getApplicationContext().unregisterComponentCallbacks(ccHolder.callbacks);
                ccHolder.registered = false;
            }
            return;
        }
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
            case 2 : {
            v.getViewTreeObserver().removeOnPreDrawListener(((ListeningDrawable) target).preDrawListener);
            return;
        }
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
            case 4 : {
            // Removes itself before notifying, so onHostDetached runs at most once through this
            // listener.
            v.removeOnAttachStateChangeListener(this);
            DetachingComponent component = (DetachingComponent) target;
            // reading the field makes sure the class is initialized
            String[] names = DetachingComponent.NAMES;
            component.onHostDetached();
            return;
        }
            // Kind 5 has no detach work; its listener is already gone after the first attach.
            case 5 :
            break;
            case 7 : {
            v.getViewTreeObserver().removeOnScrollChangedListener((ScrollChangeTracker) target);
            return;
        }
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
            case 10 : {
            v.getViewTreeObserver().removeOnPreDrawListener(((FolderRenderer) target).preDrawListener);
            return;
        }
            case 11 : {
            ((ActivityCallback) target).release();
            return;
        }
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
            case 13 : {
            v.removeOnAttachStateChangeListener(this);
            FileExplorerApp.releaseTarget((AppDetachTarget) target);
            return;
        }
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
            default : {
            // Any other kind removes itself, then clears the sink with update(null).
            v.removeOnAttachStateChangeListener(this);
            ((DetachSink) target).update(null);
            return;
        }
        }
    }
}
