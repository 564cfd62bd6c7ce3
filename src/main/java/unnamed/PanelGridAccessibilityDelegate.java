/*
 * Wraps an optional existing accessibility delegate for one item of a panel grid, found by
 * componentName. Each callback goes to the wrapped delegate when it is present and to the platform
 * default otherwise. Node info and action handling add edit-mode behaviour on top of that. The
 * custom actions appear on the node only while the grid is in edit mode. Handling them asks the
 * host grid to select, activate, configure or move the item, and then redraws the grid.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.mh.xiaomilauncher.panel.PanelGridView;

import java.util.List;

public final class PanelGridAccessibilityDelegate extends View.AccessibilityDelegate {

    public final PanelGridView host;
    public final String componentName;
    /**
     * May be null, in which case every forwarded call uses the base View.AccessibilityDelegate.
     */
    public final View.AccessibilityDelegate delegate;

    public PanelGridAccessibilityDelegate(PanelGridView host, String componentName, View.AccessibilityDelegate delegate) {
        super();
        this.host = host;
        this.componentName = componentName;
        this.delegate = delegate;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(View view, AccessibilityNodeInfo info, String key,
            Bundle args) {
        if (this.delegate != null) {
            this.delegate.addExtraDataToAccessibilityNodeInfo(view, info, key, args);
            return;
        }
        super.addExtraDataToAccessibilityNodeInfo(view, info, key, args);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        if (this.delegate != null) {
            return this.delegate.dispatchPopulateAccessibilityEvent(view, event);
        }
        return super.dispatchPopulateAccessibilityEvent(view, event);
    }

    @Override
    public final AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        if (this.delegate != null) {
            return this.delegate.getAccessibilityNodeProvider(view);
        }
        return super.getAccessibilityNodeProvider(view);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        if (this.delegate != null) {
            this.delegate.onInitializeAccessibilityEvent(view, event);
            return;
        }
        super.onInitializeAccessibilityEvent(view, event);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        if (this.delegate != null) {
            this.delegate.onInitializeAccessibilityNodeInfo(host, info);
        } else {
            super.onInitializeAccessibilityNodeInfo(host, info);
        }
        // The index is looked up on each call, so the actions match the grid's current item list.
        // Outside edit mode, or when the item is gone (p < 0), no custom actions are added.
        int p = this.host.indexOf(this.componentName);
        if (this.host.editMode) {
            if (p < 0) {
                return;
            }
            String componentInfo = this.host.items.get(p);
            PackageSource pm = (PackageSource) this.host.itemSource;
            // The item is selected on the source before the actions are listed. Ids 1, 4 and 5 are
            // always added, and ids 2 and 3 are added only if canConfigure and canResize allow
            // them for this item.
            pm.select(this.componentName);
            this.host.addAction(info, 1);
            if (this.host.canConfigure(componentInfo)) {
                this.host.addAction(info, 2);
            }
            if (this.host.canResize(componentInfo)) {
                this.host.addAction(info, 3);
            }
            this.host.addAction(info, 4);
            this.host.addAction(info, 5);
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        if (this.delegate != null) {
            this.delegate.onPopulateAccessibilityEvent(view, event);
            return;
        }
        super.onPopulateAccessibilityEvent(view, event);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup group, View view, AccessibilityEvent event) {
        if (this.delegate != null) {
            return this.delegate.onRequestSendAccessibilityEvent(group, view, event);
        }
        return super.onRequestSendAccessibilityEvent(group, view, event);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Custom panel actions use ids starting at 2147352577.
        if (action < 2147352577 || action >= 2147352577 + Easing.values(5).length) {
            if (this.delegate != null) {
                return this.delegate.performAccessibilityAction(host, action, args);
            }
            return super.performAccessibilityAction(host, action, args);
        }
        List items = this.host.items;
        // The offset from the base picks an entry of that array, and Easing.ordinal turns that
        // entry into the case handled below. Kinds other than 0, 1, 3 and 4 return false.
        int actionResId = Easing.values(5)[action - 2147352577];
        boolean changed = false;
        int actionType = Easing.ordinal(actionResId);
        switch (actionType) {
            // Selection always happens. Activation happens only in edit mode, with dragState 0 and
            // the item still present, and only then is the grid redrawn. The result is whatever
            // activateItem reports.
            case 0: {
                PackageSource pm = (PackageSource) this.host.itemSource;
                pm.select(this.componentName);
                int ix = this.host.indexOf(this.componentName);
                if (this.host.editMode && this.host.dragState == 0 && ix >= 0) {
                    changed = this.host.activateItem((String) items.get(ix));
                    this.host.invalidate();
                }
                if (changed) {
                    return true;
                }
                return false;
            }
            case 1: {
                // Every remaining case uses the same guard of edit mode, no drag and a present
                // item. If the guard fails, changed stays false.
                int ix = this.host.indexOf(this.componentName);
                if (this.host.editMode && this.host.dragState == 0 && ix >= 0) {
                    changed = this.host.configureItem((String) items.get(ix));
                    this.host.invalidate();
                }
                return changed;
            }
            case 3: {
                int ix = this.host.indexOf(this.componentName);
                if (this.host.editMode && this.host.dragState == 0 && ix >= 0) {
                    // The direction is -1 here and +1 in the next case. The grid is redrawn
                    // whatever moveItem returns.
                    boolean moved = this.host.moveItem((String) items.get(ix), -1);
                    this.host.invalidate();
                    return moved;
                }
                return changed;
            }
            case 4: {
                int ix = this.host.indexOf(this.componentName);
                if (this.host.editMode && this.host.dragState == 0 && ix >= 0) {
                    boolean moved = this.host.moveItem((String) items.get(ix), +1);
                    this.host.invalidate();
                    return moved;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    @Override
    public final void sendAccessibilityEvent(View view, int eventType) {
        if (this.delegate != null) {
            this.delegate.sendAccessibilityEvent(view, eventType);
            return;
        }
        super.sendAccessibilityEvent(view, eventType);
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        if (this.delegate != null) {
            this.delegate.sendAccessibilityEventUnchecked(view, event);
            return;
        }
        super.sendAccessibilityEventUnchecked(view, event);
    }

}
