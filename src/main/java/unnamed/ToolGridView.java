package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A grid of tools in a ToolActivity (ActionClickListener4 12): a tapped cell is bound to its tool
 * at once when the cell is enabled, else after the device is unlocked (PostTask 2). No file shows
 * how a cell is bound, so bindItem is abstract.
 */
public abstract class ToolGridView extends FrameLayout {
    /** The grid's state: enabled holds a boolean[] of the cells that bind at once. */
    public final State state = new State();

    public static final class State {
        public Object enabled;
    }

    public ToolGridView(Context context) {
        super(context);
    }

    public abstract void bindItem(int index, ToolItem item, boolean deferred);
}
