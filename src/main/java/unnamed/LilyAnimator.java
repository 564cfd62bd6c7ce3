package unnamed;

import android.widget.PopupWindow;

/** Hears the drawer menu popup's dismissal (PanelActionListener 1 sets it on the popup). */
public final class LilyAnimator implements PopupWindow.OnDismissListener {
    public final PopupWindow popup;

    public LilyAnimator(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        // No file shows what the popup's dismissal animates or clears.
    }
}
