package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A tools page's view that collects text entries (DeferredTaskRunner kind 0 adds a batch, then
 * refreshes while attached with its content visible; WidgetRunnable kind 14 refreshes it). No file
 * shows how an entry is kept or drawn, so both are abstract.
 */
public abstract class RenderRefresher extends FrameLayout {
    public View contentView;

    public RenderRefresher(Context context) {
        super(context);
    }

    public abstract void addEntry(String entry);

    public abstract void refresh();
}
