/*
 * One click listener serves every clickable part of a notification card, and the kind fixed at
 * construction picks the branch. Kinds 1 and 3 act on the holder directly. The other kinds first
 * look up the holder's item and hand the click to the activity's control center or to the action's
 * pending intent.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.model.ActionParsable;
import com.mh.xiaomilauncher.model.Notification;

/** Clicks on a notification card: 0 the card, 1 expand, 2 clear, 3 send reply, 4 an action (tag = its index). */
public final class RowClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationViewHolder holder;
    public final byte kind;

    public RowClickListener(NotificationAdapter adapter, NotificationViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Expanding and sending a reply go straight to the adapter with the holder, so they run
        // without looking up the item.
        if (kind == 1) {
            adapter.toggleExpanded(holder);
            return;
        }
        if (kind == 3) {
            adapter.submitReply(holder);
            return;
        }
        NotificationItem item = adapter.itemAt(holder);
        // With no item for the holder, kinds 0, 2 and 4 do nothing.
        if (item == null) return;
        Notification notification = item.notification;
        switch (kind) {
            case 0:
                // A stack opens its group; a card opens its notification.
                if (item.grouped) adapter.toggleExpanded(holder);
                else adapter.activity.controlCenter.open(notification);
                return;
            case 2:
                // A card that canDismiss rejects ignores the clear button.
                if (!NotificationAdapter.canDismiss(item)) return;
                // A grouped stack is dismissed through its row, a single card through its
                // notification.
                if (item.grouped) adapter.activity.controlCenter.dismiss(item.row);
                else adapter.activity.controlCenter.dismiss(notification);
                return;
            case 4:
                // The button's tag must hold an Integer index into notification.actions; any other
                // tag throws here.
                int index = (Integer) view.getTag();
                ActionParsable action = notification.actions.get(index);
                // An action with inputs opens the reply box; another sends its intent.
                if (action.remoteInputs != null && action.remoteInputs.length > 0) {
                    // Recording this notification's key and action index, with an empty reply
                    // text, before the refresh lets the adapter redraw this card with its reply
                    // box open.
                    adapter.replyKey = notification.key;
                    adapter.replyActionIndex = index;
                    adapter.replyText = null;
                    adapter.refreshItems();
                } else {
                    NotificationIntents.send(adapter.activity, action.pendingIntent, null);
                }
                return;
            default:
        }
    }
}
