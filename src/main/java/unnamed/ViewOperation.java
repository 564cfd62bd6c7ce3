/*
 * Implements a single callback whose behaviour is chosen by the byte type, all acting on one
 * HostedViewLayout. Code 0 stores the argument as the view's callback, 1 detaches the view from
 * its owner, and any other code dispatches a MotionEvent to the view. The first two return
 * UnitValue.INSTANCE; the default returns whether dispatch handled the event.
 */
package unnamed;

import android.view.MotionEvent;

public final class ViewOperation implements CallbackHolder {

    public final byte type;

    public final HostedViewLayout view;

    public ViewOperation(HostedViewLayout view, byte b) {
        this.type = b;
        this.view = view;
    }

    @Override
    public final Object invoke(Object motionEvent) {
        UnitValue unitValue = UnitValue.INSTANCE;
        HostedViewLayout view = this.view;
        switch (this.type) {
            case 0:
                view.callback = (CallbackHolder) motionEvent;
                return unitValue;
            case 1:
                OwnerNode owner = (OwnerNode) motionEvent;
                // Only a ViewInfo owner has the views handler; for any other owner only the child
                // views are cleared.
                ViewInfo androidComposeView = owner instanceof ViewInfo ? (ViewInfo) owner : null;
                if (androidComposeView != null) {
                    androidComposeView.getAndroidViewsHandler$ui().removeViewInLayout(view);
                    // Removes this view from the holder-to-node map and uses the node that removal
                    // returns to drop the reverse entry, keeping both maps in step.
                    TypeCasts.asMutableMap(androidComposeView.getAndroidViewsHandler$ui().getLayoutNodeToHolder()).remove(androidComposeView.getAndroidViewsHandler$ui().getHolderToLayoutNode().remove(view));
                    view.setImportantForAccessibility(0);
                }
                view.removeAllViewsInLayout();
                return unitValue;
            default:
                MotionEvent event = (MotionEvent) motionEvent;
                boolean dispatched;
                // Touch and pointer actions go through touch dispatch, everything else as a generic motion event.
                switch (event.getActionMasked()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        dispatched = view.dispatchTouchEvent(event);
                        break;
                    default:
                        dispatched = view.dispatchGenericMotionEvent(event);
                        break;
                }
                // The boolean is autoboxed as the invoke result.
                return dispatched;
        }
    }
}
