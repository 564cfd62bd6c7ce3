package unnamed;

import android.view.View;

/**
 * The tool panel a ClickAction drives: its main action, a position it seeks within, the values it
 * shows (which ClickAction's reset clears), refresh and the view drawing them. No file holds a
 * concrete panel; these are only the members ClickAction calls.
 */
public abstract class Panel {
    public int position;
    public int[] values;
    public View view;

    public abstract void performMainAction();

    public abstract void seekTo(int position);

    public abstract void refresh();
}
