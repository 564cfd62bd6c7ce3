/*
 * Builds a floating three-row wallpaper menu (camera, wallpapers, gallery) inside an inflated
 * context-menu layout that the caller attaches through getMenu. createMenu adds the rows, showMenu
 * positions and reveals the container, and onClick dispatches on the clicked view's Integer tag
 * before always calling hideMenu. The camera action starts an ImagePicker camera capture, the
 * wallpapers action sets MainActivity's screen string and requests an interstitial, and the
 * gallery action checks the image or storage permission for the running Android version before
 * opening the gallery. The Context passed in is cast to Activity or MainActivity by these actions,
 * so it must be a MainActivity.
 */
package desktop.Menus;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.util.Util;

import desktop.CustomViews.DesktopView;
import desktop.Entity.MenuItem;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Context menu to show Wallpaper options
 */

public class WallpaperContextMenu implements View.OnClickListener {

	final private Context context;
	final private DesktopView desktopView;
	final private View viewContainer;
	final private LinearLayout menu;
	final private TextView titleTv;

	private boolean isWallpaperMenuShowing = false;

	/**
	 * Here item_info rather than ll_main gets the -1 tag, so tapping it closes the menu without
	 * running an action.
	 */
	public WallpaperContextMenu(Context context, DesktopView desktopView) {
		this.context = context;
		this.desktopView = desktopView;
		viewContainer = LayoutInflater.from(context).inflate(R.layout.contex_menu, null, false);
		viewContainer.findViewById(R.id.ll_main).setVisibility(View.INVISIBLE);
		menu = viewContainer.findViewById(R.id.menu_container);
		ImageView item_info = viewContainer.findViewById(R.id.item_info);
		titleTv = viewContainer.findViewById(R.id.item_lable);
		item_info.setOnClickListener(this);
		item_info.setTag(-1);
		menu.removeAllViews();
	}

	/**
	 * Starts ImagePicker in camera-only mode on the Activity; the picked image is returned to that
	 * Activity, not to this menu.
	 */
	private void camera() {

		ImagePicker.Companion.with((Activity) context).cameraOnly()
				.start();

	}

	/**
	 * Android 13 (TIRAMISU) and later check IMAGES_PERMISSION, older versions check
	 * STORAGE_PERMISSION; in both branches a missing permission only triggers the request with
	 * code 34 and a rationale, and the gallery is not opened in this call.
	 */
	private void gallery() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!Util.hasPermissions(context, MainActivity.IMAGES_PERMISSION)) {

				EasyPermissions.requestPermissions((Activity) context,
						context.getString(R.string.rationale_gallery_storage),
						34, MainActivity.IMAGES_PERMISSION);
			} else {
				// Opens the gallery on the Activity with request code 200, so the result arrives
				// in that Activity.
				Util.openGallery((Activity) context, 200);
			}
		} else {
			if (!Util.hasPermissions(context, MainActivity.STORAGE_PERMISSION)) {

				EasyPermissions.requestPermissions((Activity) context,
						context.getString(R.string.rationale_gallery_storage),
						34, MainActivity.STORAGE_PERMISSION);
			} else {
				Util.openGallery((Activity) context, 200);
			}
		}

	}

	/**
	 * Casts context to MainActivity, sets its screen to "Wallpapers" and requests a new
	 * interstitial.
	 */
	private void wallpaper() {

		((MainActivity) context).screen = "Wallpapers";
		((MainActivity) context).requestNewInterstitial();
	}

	/**
	 * Rows are appended to the container, so a second call before hiding duplicates every item.
	 */
	public void createMenu() {
		titleTv.setText(R.string.desktopMenu);
		ArrayList<MenuItem> menuItems = new ArrayList<>();
		int[] resIds = { R.drawable.camera_menu_icon, R.drawable.wallpaper_icon, R.drawable.gallery_menu_icon };
		for (int i = 0; i < 3; i++) {
			MenuItem item = new MenuItem();
			if (i == 0) {
				item.label = context.getString(R.string.camera);
				item.icon = resIds[i];
			} else if (i == 1) {
				item.label = context.getString(R.string.wallpapers);
				item.icon = resIds[i];
			} else {
				item.label = context.getString(R.string.gallery);
				item.icon = resIds[i];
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
			// Only the final row, index 2 here, hides its divider.
			if (i == menuItems.size() - 1) {
				row.findViewById(R.id.item_divider).setVisibility(View.INVISIBLE);
			}
			// Tag order must match onClick: 0 camera, 1 wallpapers, 2 gallery.
			row.setTag(i);
			row.setOnClickListener(this);
		}

	}

	public View getMenu() {
		return viewContainer;
	}

	public void hideMenu() {
		menu.removeAllViews();
		desktopView.hideMenu();
		viewContainer.setVisibility(View.GONE);
		isWallpaperMenuShowing = false;
	}

	/**
	 * Same as hideMenu but without calling desktopView.hideMenu.
	 */
	public void hideWallpaperMenu() {
		menu.removeAllViews();
		viewContainer.setVisibility(View.GONE);
		isWallpaperMenuShowing = false;
	}

	public boolean isWallpaperMenuShowing() {
		return isWallpaperMenuShowing;
	}

	@Override
	public void onClick(View view) {
		// A -1 tag or a tag outside 0 to 2 runs no action, but the menu is hidden either way.
		if ((Integer) view.getTag() != -1) {
			switch ((Integer) view.getTag()) {
			case 0:
				camera();
				break;
			case 1:
				wallpaper();
				break;
			case 2:
				gallery();
				break;
			}
		}
		hideMenu();
	}

	/**
	 * Positions the container with setX and setY in parent pixel coordinates; createMenu must have
	 * run for rows to be visible.
	 */
	public void showMenu(int x, int y) {
		viewContainer.setVisibility(View.VISIBLE);
		viewContainer.setX((float) x);
		viewContainer.setY((float) y);
		isWallpaperMenuShowing = true;
	}

	public void startInfoActivity() {
		Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
	}
}
