/*
 * Builds a floating three-row menu (themes, more apps, lock screen) inside an inflated
 * context-menu layout whose root view the caller gets from getMenu and attaches itself. createMenu
 * fills the rows, showMenu places and reveals the container, and every click reaches onClick,
 * which dispatches on the clicked view's Integer tag and then calls hideMenu. Each of the three
 * actions sets MainActivity's screen string and calls requestNewInterstitial, so the Activity
 * passed in must be a MainActivity. Hiding removes the rows, so createMenu has to run again before
 * the next showMenu.
 */
package desktop.Menus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.CustomViews.DesktopView;
import desktop.Entity.MenuItem;

import java.util.ArrayList;

/**
 * Context menu to show Customize options
 */

public class CustomizeContextMenu implements View.OnClickListener {

	final private Activity context;
	final private DesktopView desktopView;
	final private View viewContainer;
	final private LinearLayout menu;
	final private TextView titleTv;

	private boolean isCustomizeMenuShowing = false;

	/**
	 * ll_main is tagged -1 so a click on it skips the action switch in onClick and only closes the
	 * menu.
	 */
	public CustomizeContextMenu(Activity context, DesktopView desktopView) {

		this.context = context;
		this.desktopView = desktopView;
		viewContainer = LayoutInflater.from(context).inflate(R.layout.contex_menu, null, false);
		viewContainer.findViewById(R.id.ll_main).setVisibility(View.INVISIBLE);
		menu = viewContainer.findViewById(R.id.menu_container);
		LinearLayout ll_main = viewContainer.findViewById(R.id.ll_main);
		titleTv = viewContainer.findViewById(R.id.item_lable);
		ll_main.setOnClickListener(this);
		ll_main.setTag(-1);
		// Clears any rows already in the container so only rows added by createMenu appear.
		menu.removeAllViews();
	}

	/**
	 * Casts context to MainActivity; any other Activity makes this throw ClassCastException.
	 */
	private void lockScreen() {
		((MainActivity) context).screen = "Lock screen";
		((MainActivity) context).requestNewInterstitial();
	}

	private void moreApps() {

		((MainActivity) context).screen = "More Apps";
		((MainActivity) context).requestNewInterstitial();
	}

	private void startInfoActivity() {
		Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
	}

	private void themes() {
		((MainActivity) context).screen = "Theme";
		((MainActivity) context).requestNewInterstitial();
	}

	/**
	 * Rows are appended, not replaced, so calling this twice without hiding in between shows each
	 * item twice.
	 */
	public void createMenu() {
		titleTv.setText(R.string.desktopMenu);
		ArrayList<MenuItem> menuItems = new ArrayList<>();
		int[] icons = { R.drawable.theme, R.drawable.more_apps, R.drawable.lock_screen };
		for (int i = 0; i < 3; i++) {
			MenuItem item = new MenuItem();
			if (i == 0) {
				item.label = context.getString(R.string.themes);
				item.icon = icons[i];
			} else if (i == 1) {
				item.label = context.getString(R.string.more_apps);
				item.icon = icons[i];
			} else {
				item.label = context.getString(R.string.lock_screen);
				item.icon = icons[i];
			}
			menuItems.add(item);
		}
		for (int i = 0; i < menuItems.size(); i++) {
			View row = LayoutInflater.from(context).inflate(R.layout.menu_item, null, false);
			TextView item_text = row.findViewById(R.id.item_text);
			item_text.setText(menuItems.get(i).label);
			View item_image = row.findViewById(R.id.item_image);
			item_image.setBackgroundResource(menuItems.get(i).icon);
			menu.addView(row);
			// Hides the divider under the last row only; with three items that is the row at index
			// 2.
			if (i == menuItems.size() - 1) {
				row.findViewById(R.id.item_divider).setVisibility(View.INVISIBLE);
			}
			// The list index becomes the tag read by onClick: 0 themes, 1 more apps, 2 lock
			// screen.
			row.setTag(i);
			row.setOnClickListener(this);
		}

	}

	public View getMenu() {
		return viewContainer;
	}

	/**
	 * Unlike hideMenu, this does not call desktopView.hideMenu, so the desktop is not told the
	 * menu closed.
	 */
	public void hideCustomizeMenu() {
		menu.removeAllViews();
		viewContainer.setVisibility(View.GONE);
		isCustomizeMenuShowing = false;
	}

	public void hideMenu() {
		menu.removeAllViews();
		desktopView.hideMenu();
		viewContainer.setVisibility(View.GONE);
		isCustomizeMenuShowing = false;
	}

	public boolean isCustomizeMenuShowing() {
		return isCustomizeMenuShowing;
	}

	@Override
	public void onClick(View view) {
		// Tag -1 skips the switch, and any tag other than 0, 1 or 2 matches no case; in both cases
		// the menu is still hidden below.
		if ((Integer) view.getTag() != -1) {
			switch ((Integer) view.getTag()) {
			case 0:
				themes();
				break;
			case 1:
				moreApps();
				break;
			case 2:
				lockScreen();
				break;
			}
		}
		hideMenu();
	}

	/**
	 * x and y are applied with setX and setY in the parent's pixel coordinates; this only reveals
	 * the container and does not build rows.
	 */
	public void showMenu(int x, int y) {

		viewContainer.setVisibility(View.VISIBLE);
		viewContainer.setX((float) x);
		viewContainer.setY((float) y);
		isCustomizeMenuShowing = true;
	}
}
