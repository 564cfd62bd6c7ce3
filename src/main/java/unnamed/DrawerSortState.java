package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.mh.xiaomilauncher.activity.MainActivity;

/** A row of the drawer's menu popup (PanelActionListener 1): kind 1 the sort row, kind 0 the hidden apps row. */
public final class DrawerSortState implements View.OnClickListener {
    public final PopupWindow popup;
    public final MainActivity activity;
    public final byte kind;

    public DrawerSortState(PopupWindow popup, MainActivity activity, byte kind) {
        this.popup = popup;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // No file shows what the sort (kind 1) and hidden apps (kind 0) rows do.
    }
}
