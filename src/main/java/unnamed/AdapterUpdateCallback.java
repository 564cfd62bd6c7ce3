/*
 * Forwards each ListUpdateCallback event unchanged to the matching range notify call of the
 * wrapped RecyclerView adapter. A list update reported as position and count ranges therefore
 * reaches the adapter as the same ranges. The kind field is stored but no method reads it.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/** Passes list updates to an adapter's notify methods. */
public final class AdapterUpdateCallback implements ListUpdateCallback {
    public final RecyclerView.Adapter<?> adapter;
    public final byte kind;

    public AdapterUpdateCallback(RecyclerView.Adapter<?> adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // A move always covers a single item, so it carries no count.
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // The payload is passed through so a bind that takes payloads can do a partial update; a
        // null payload asks for a full rebind.
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
