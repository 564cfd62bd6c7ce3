package unnamed;

import android.view.View;

/**
 * EditModeOverlay's taps. Kind 6: a row of its popup menu (arg1 the callback, arg2 the row): the
 * popup closes and the callback gets the row. Kind 7: a column of the edit menu (arg1 its action:
 * the desktop_menu row, 100 Customize, 200 Explore): edit mode ends and the action runs.
 */
public final class ClickListener implements View.OnClickListener {
    public final EditModeOverlay overlay;
    public final Object arg1;
    public final Object arg2;
    public final byte kind;

    public ClickListener(EditModeOverlay overlay, Object arg1, Object arg2, byte kind) {
        this.overlay = overlay;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                overlay.dismissPopup();
                ((PopupMenuCallback) arg1).onItemSelected((Integer) arg2);
                break;
            default:
                overlay.exitEditMode(true);
                overlay.activity.desktopView.runDesktopMenuAction((Integer) arg1);
                break;
        }
    }
}
