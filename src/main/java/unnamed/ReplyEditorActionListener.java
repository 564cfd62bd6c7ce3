/*
 * Sends a notification's reply when the keyboard's send action fires in the reply box. Any other
 * action returns false, so the text view keeps its default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's send key in a reply box sends the reply. */
public final class ReplyEditorActionListener implements TextView.OnEditorActionListener {
    public final NotificationAdapter adapter;
    public final NotificationViewHolder holder;

    public ReplyEditorActionListener(NotificationAdapter adapter, NotificationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND) return false;
        adapter.submitReply(holder);
        // Returning true marks the send action as consumed.
        return true;
    }
}
