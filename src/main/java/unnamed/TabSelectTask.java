package unnamed;

import android.view.View;

/**
 * A tab of the calculators' two-tab row (ActionRunnable2 8): kind 0 picks the first tab (selected[0] true), kind 1 the
 * second; then the row's actions run again (the tabs and what they show are redrawn).
 */
public final class TabSelectTask implements View.OnClickListener {
    public final CalcToolView page;
    public final boolean[] selected;
    public final Runnable[] actions;
    public final byte kind;

    public TabSelectTask(CalcToolView page, boolean[] selected, Runnable[] actions, byte kind) {
        this.page = page;
        this.selected = selected;
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        selected[0] = kind == 0;
        for (Runnable action : actions) {
            if (action != null) action.run();
        }
    }
}
