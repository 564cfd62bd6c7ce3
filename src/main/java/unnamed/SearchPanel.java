package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * A search dialog over a list (DispatchTask 4 hands it the scored results while the dialog shows: its items are
 * replaced, the empty view hides and its callbacks filter by the typed query); no file shows how it redraws.
 */
public abstract class SearchPanel {
    public final ArrayList items = new ArrayList();
    public Dialog dialog;
    public boolean filtered;
    public View emptyView;
    public WidgetCallbacks callbacks;
    public EditText searchField;

    public abstract void refresh();
}
