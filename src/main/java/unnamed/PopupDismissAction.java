package unnamed;

import android.widget.PopupWindow;

/** Closes the popup menu (reached through the one-slot holder filled once the window exists). */
public final class PopupDismissAction implements Runnable {
    private final PopupWindow[] holder;
    private final byte kind;

    public PopupDismissAction(PopupWindow[] holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (holder[0] != null) {
            holder[0].dismiss();
        }
    }
}
