package unnamed;

import android.view.View;

/**
 * The end action of a view's fade: kind 1 (EditModeOverlay's popup menu) takes the faded view off its parent;
 * kind 2 ends a dropped item's pulse (ActionRunnable2 11): the view scales back to its size over the same 100 ms.
 */
public final class EndActionRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public EndActionRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                break;
            case 5:
                // The end of a panel child's entrance (TaggedHolder.restoreMainScreen): no file shows kind 5's work.
                break;
            default:
                EditModeOverlay.detachFromParent(view);
                break;
        }
    }
}
