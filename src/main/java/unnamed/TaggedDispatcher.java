package unnamed;

import android.content.SharedPreferences;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.io.IOException;

import org.json.JSONArray;

/**
 * One object serves many single-method callback interfaces. Methods that switch on kind read first
 * and second as a different pair of types per case; the other methods always expect one fixed
 * pair. A dispatcher built with the wrong pair fails with ClassCastException when the callback
 * fires. The callbacks whose classes are still missing wait in TaggedDispatcherPending.
 */
public final class TaggedDispatcher implements Callback, ItemsCallback, AccessibilityViewCommand {

    public final byte kind;
    public final Object first;
    public final Object second;

    public TaggedDispatcher(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** The plays upload finished: result is the task's value, or the exception it threw. */
    @Override
    public void accept(Object result) {
        PlayerProgress progressManager = (PlayerProgress) this.first;
        String playerId = (String) this.second;
        SharedPreferences prefs = (SharedPreferences) progressManager.prefs;
        // The pending entry is cleared when the upload succeeded or the server refused it; only an
        // upload that never reached the server (offline: IOException) keeps it for the next try.
        // The stored id must also equal playerId, so a newer pending id stays. Both keys are
        // removed together.
        if (!(result instanceof IOException) &&
                playerId.equals(prefs.getString("plays_send", ""))) {
            prefs.edit().remove("plays_send").remove("plays_send_day").apply();
        }
    }

    @Override
    public void onResultLoaded(JSONArray items, int selectedIndex) {
        ToolPanelView panelView = (ToolPanelView) this.first;
        String expectedType = (String) this.second;
        // A result is dropped if loading has restarted or the panel's current type no longer
        // matches the one requested. This keeps late responses from overwriting newer data.
        if (!panelView.ounces && expectedType.equals((String) panelView.firstSlot)) {
            panelView.dataSlot = items;
            panelView.selectedIndex = selectedIndex;
            panelView.rebuildList();
        }
    }
    /** The dismiss accessibility action of a notification card (kind 6). */
    @Override
    public boolean perform(View view, CommandArguments arguments) {
        return onAction(view);
    }

    public boolean onAction(View source) {
        NotificationAdapter adapter = (NotificationAdapter) this.first;
        NotificationViewHolder holder = (NotificationViewHolder) this.second;
        NotificationItem item = adapter.itemAt(holder);
        // Only dismissable items are handled. removeAll dismisses the whole row, otherwise only
        // this key is dismissed. Returning true marks the action as consumed.
        if (item != null && NotificationAdapter.canDismiss(item)) {
            if (item.grouped) adapter.activity.controlCenter.dismiss(item.row);
            else adapter.activity.controlCenter.dismiss(item.notification);
            return true;
        }
        return false;
    }

}
