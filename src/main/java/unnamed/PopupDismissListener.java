package unnamed;

import android.widget.PopupWindow;

/** Forgets the explorer's (kind 0) or the home's (kind 1) open popup menu once it closes. */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final FileListFragment fragment;
    public final PopupWindow window;
    public final byte kind;

    public PopupDismissListener(FileListFragment fragment, PopupWindow window, byte kind) {
        this.fragment = fragment;
        this.window = window;
        this.kind = kind;
    }

    /** A home popup (the dock's icon menu, kind 1): no fragment, the same forgetting. */
    public PopupDismissListener(android.app.Activity activity, PopupWindow window, byte kind) {
        this.fragment = null;
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        if (FileUtils3.popupRef != null && FileUtils3.popupRef.get() == window) {
            FileUtils3.popupRef = null;
        }
    }
}
