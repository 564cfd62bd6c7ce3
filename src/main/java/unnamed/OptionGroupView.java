package unnamed;

import android.view.View;

/**
 * A row of options (ActionClickListener4 1): the tapped index is stored and refresh() runs, then
 * each OptionItemView child is marked and the container redrawn. What refresh does shows in no file.
 */
public abstract class OptionGroupView {
    public int selectedIndex;
    public View container;

    public abstract void refresh();
}
