package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The drawer's menu popup PanelActionListener 1 opens: the popup open now (currentPopup), closed before another opens,
 * and its rows.
 */
public final class DrawerMenu {
    public static PopupWindow currentPopup;

    /** Closes the drawer menu still open, so only one popup shows at a time. */
    public static void dismissCurrent() {
        if (currentPopup != null && currentPopup.isShowing()) {
            currentPopup.dismiss();
        }
    }

    /** Adds a row to the menu's list: its text, and the listener a tap on it runs. */
    public static void addItem(Context context, LinearLayout list, int textRes, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(textRes);
        row.setOnClickListener(listener);
        list.addView(row);
    }
}
