package unnamed;

import android.view.ViewTreeObserver;

/**
 * Kind 1: while the home is in edit mode, each frame first brings the page indicator in line with
 * the pager (a page added, removed or swiped to); the frame is always drawn.
 */
public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final EditModeOverlay overlay;
    public final byte kind;

    public LayoutPreDrawListener(EditModeOverlay overlay, byte kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        if (overlay.widgetsButton != null) overlay.widgetsButton.syncWithPager();
        return true;
    }
}
