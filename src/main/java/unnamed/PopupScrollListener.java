/*
 * Responds to the list inside a ListPopup when the user starts a touch scroll by running the
 * popup's resize task at once, after removing any copy of it already posted to the owner's
 * handler.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final ListPopup owner;

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        final ListPopup owner = this.owner;
        final PopupResizeTask resizeTask = owner.resizeTask;
        final PopupWindow popup = owner.popup;
        // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL; nothing happens when the popup's input
        // method mode is 2 (INPUT_METHOD_NOT_NEEDED), and the task runs only while the popup has a
        // content view.
        if (scrollState == 1) {
            if (popup.getInputMethodMode() == 2) {
                return;
            }
            if (popup.getContentView() != null) {
                owner.handler.removeCallbacks(resizeTask);
                resizeTask.run();
            }
        }
    }

    @Override
    public final void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
    }

    public PopupScrollListener(final ListPopup owner) {
        this.owner = owner;
    }
}
