/*
 * Builds a floating two-row widget menu with system and launcher entries inside an inflated
 * context-menu layout returned by getMenu. createMenu adds the rows, showMenu positions and
 * reveals the container, and onClick dispatches on the clicked view's Integer tag, then always
 * calls hideMenu. The system entry asks MainActivity to pick a system widget and shows a toast if
 * that throws, while the launcher entry opens a DesktopWidgetsDialog tied to the same DesktopView.
 * Hiding removes the rows, so createMenu must run again before the menu is shown again.
 */
package desktop.Menus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.DesktopWidgetsDialog;

import desktop.CustomViews.DesktopView;
import desktop.Entity.MenuItem;

import java.util.ArrayList;

/**
 * Context menu to show Widget options
 */

public class WidgetContextMenu implements View.OnClickListener {

    final private Context context;
    final private DesktopView desktopView;
    final private View viewContainer;
    final private LinearLayout menu;
    final private TextView titleTv;

    private boolean isWidgetsMenuShowing = false;

    /**
     * ll_main is tagged -1 so clicking it bypasses the action switch and only closes the menu.
     */
    public WidgetContextMenu(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
        viewContainer = LayoutInflater.from(context).inflate(R.layout.contex_menu, null, false);
        viewContainer.findViewById(R.id.ll_main).setVisibility(View.INVISIBLE);
        menu = viewContainer.findViewById(R.id.menu_container);
        LinearLayout ll_main = viewContainer.findViewById(R.id.ll_main);
        titleTv = viewContainer.findViewById(R.id.item_lable);
        ll_main.setOnClickListener(this);
        ll_main.setTag(-1);
        menu.removeAllViews();
    }

    /**
     * A new dialog is created on every click and given desktopView so it can work on the same
     * desktop.
     */
    private void launcherWidgets() {
        new DesktopWidgetsDialog(context, desktopView).showDialog();
    }

    /**
     * Any exception from selectWidget, including a ClassCastException when context is not a
     * MainActivity, is caught and reported with a long toast instead of being thrown.
     */
    private void systemWidgets() {
        try {
            ((MainActivity) context).selectWidget();
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both rows use the same widget icon; only their labels differ.
     */
    public void createMenu() {
        titleTv.setText(R.string.desktopMenu);
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        int[] resIds = {R.drawable.widget_icon, R.drawable.widget_icon};
        for (int i = 0; i < 2; i++) {
            MenuItem item = new MenuItem();
            if (i == 0) {
                item.label = context.getString(R.string.system);
                item.icon = resIds[i];
            } else {
                item.label = context.getString(R.string.launcher);
                item.icon = resIds[i];
            }
            menuItems.add(item);
        }
        // Rows are appended, so calling this again before hiding doubles them; the last row, index
        // 1, hides its divider.
        for (int i = 0; i < menuItems.size(); i++) {
            View row = LayoutInflater.from(context).inflate(R.layout.menu_item, null, false);
            TextView item_text = row.findViewById(R.id.item_text);
            item_text.setText(menuItems.get(i).label);
            View item_image = row.findViewById(R.id.item_image);
            item_image.setBackgroundResource(menuItems.get(i).icon);
            menu.addView(row);
            if (i == menuItems.size() - 1) {
                row.findViewById(R.id.item_divider).setVisibility(View.INVISIBLE);
            }
            // Tag order must match onClick: 0 system widgets, 1 launcher widgets.
            row.setTag(i);
            row.setOnClickListener(this);
        }

    }

    public View getMenu() {
        return viewContainer;
    }

    /**
     * Closes the menu and also calls desktopView.hideMenu, which hideWidgetMenu does not do.
     */
    public void hideMenu() {
        menu.removeAllViews();
        desktopView.hideMenu();
        viewContainer.setVisibility(View.GONE);
        isWidgetsMenuShowing = false;
    }

    public void hideWidgetMenu() {
        menu.removeAllViews();
        viewContainer.setVisibility(View.GONE);
        isWidgetsMenuShowing = false;
    }

    public boolean isWidgetsMenuShowing() {
        return isWidgetsMenuShowing;
    }

    @Override
    public void onClick(View view) {
        // Tag -1 and any tag other than 0 or 1 run no action; the menu is still hidden afterwards.
        if ((Integer) view.getTag() != -1) {
            switch ((Integer) view.getTag()) {
                case 0:
                    systemWidgets();
                    break;
                case 1:
                    launcherWidgets();
                    break;
            }
        }
        hideMenu();
    }

    /**
     * Sets the container position in parent pixel coordinates and marks it showing; it adds no
     * rows itself.
     */
    public void showMenu(int x, int y) {
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.setX((float) x);
        viewContainer.setY((float) y);
        isWidgetsMenuShowing = true;
    }

    public void startInfoActivity() {
        Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
    }
}
