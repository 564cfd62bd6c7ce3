package unnamed;

import android.view.View;

/** The end action of a view's fade: kind 1 (EditModeOverlay's popup menu) takes the faded view off its parent. */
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
            default:
                EditModeOverlay.detachFromParent(view);
                break;
        }
    }
}
