package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The tap on a chip of a tool panel's chip row (TaskRunnable5 5): the row's host, the panel, its content and the
 * actions it holds. No file shows what a chip tap does, so onClick does nothing.
 */
public final class ChipClickHandler implements View.OnClickListener {
    public final TaskRunner2 host;
    public final ToolPanel panel;
    public final LinearLayout content;
    public final Runnable[] actions;

    public ChipClickHandler(TaskRunner2 host, ToolPanel panel, LinearLayout content, Runnable[] actions) {
        this.host = host;
        this.panel = panel;
        this.content = content;
        this.actions = actions;
    }

    @Override
    public void onClick(View chip) {
        // No file shows what a chip tap does.
    }
}
