package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * A row of the drawer's menu popup (PanelActionListener 1) with the menu button it opened from: kind 0 the launcher
 * settings row, kind 1 the settings_launcher row.
 */
public final class ZooState implements View.OnClickListener {
    public final PopupWindow popup;
    public final MainActivity activity;
    public final View anchor;
    public final byte kind;

    public ZooState(PopupWindow popup, MainActivity activity, View anchor, byte kind) {
        this.popup = popup;
        this.activity = activity;
        this.anchor = anchor;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // No file shows what the two settings rows (kinds 0 and 1) open.
    }
}
