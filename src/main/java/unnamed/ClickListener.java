package unnamed;

import android.view.View;

/**
 * EditModeOverlay's menu row tap (kind 7; arg1 its action: the desktop_menu row, 100 Customize,
 * 200 Explore): edit mode ends and the action runs. The first commit posts ActionClickListener4 7
 * here; see the notes of ActionClickListener4 case 7 for why this one still runs the row.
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

    // pendAQ: the listener UiTaskRunnable2 1 hands MainActivity.placePanel with itself (arg1).
    public ClickListener(Object arg1) {
        this(null, arg1, null, (byte) 0);
    }

    @Override
    public void onClick(View view) {
        // pendAQ: UiTaskRunnable2 1's panel listener has no overlay; no file shows what its tap does.
        if (overlay == null) return;
        switch (kind) {
            default:
                overlay.exitEditMode(true);
                overlay.activity.desktopView.runDesktopMenuAction((Integer) arg1);
                break;
        }
    }
}
