/*
 * Routes each click to one launcher action chosen by the actionId fixed at construction, reading
 * and changing state held on the MainActivity. The actions open the app drawer, build the drawer's
 * overflow popup, open system settings screens or other apps, switch quick panel edit mode, toggle
 * the torch, close the panel and flip the panel's dark theme. Some actions that start other apps
 * show a toast when the start fails. Ids 5 and 7, and any value not listed, all land in the
 * default branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Click handler shared by the drawer menu button and the quick panel controls; actionId picks what a click does.
public final class PanelActionListener implements View.OnClickListener
{
	public final MainActivity activity;
	public final byte actionId;
	
	public PanelActionListener(MainActivity activity, byte actionId)
	{
		this.actionId = actionId;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		switch(actionId)
		{
			case 0:
			{
				activity.drawerOpenPending = true;
				activity.drawerOpenedByButton = true;
				activity.drawerContainer.setVisibility(View.VISIBLE);
				activity.bottomSheetBehavior.setState(3);
				break;
			}
			
			case 1:
			{
				StorageUtils.prepareForPopup(activity.rootLayout, activity.launcherConfig);
				
				// A popup still shown from an earlier click is dismissed before the new one is
				// built, so menus do not stack up.
				DrawerMenu.dismissCurrent();
				
				LinearLayout lin = new LinearLayout(activity);
				lin.setOrientation(LinearLayout.VERTICAL);
				
				int padding = activity.getResources().getDimensionPixelSize(R.dimen.medium_margin);
				lin.setPadding(0, padding, 0, padding);
				
				ScrollView drawer = new ScrollView(activity);
				drawer.setBackgroundResource(activity.isDarkDrawer ? R.drawable.drawer_menu_bg_dark : R.drawable.gray_rv_rounded_rectangle);
				drawer.setClipToOutline(true);
				drawer.setVerticalScrollBarEnabled(false);
				drawer.setOverScrollMode(View.OVER_SCROLL_NEVER);
				float sl = activity.getResources().getDimension(R.dimen.blur_size_click_shadow);
				drawer.setElevation(sl);
				// -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants: the item
				// column fills the scroll view's width and wraps its height.
				drawer.addView(lin, new ViewGroup.LayoutParams(-1, -2));
				
				// Fixed width from resources and wrapped height; the last argument makes the popup
				// focusable.
				final PopupWindow pw = new PopupWindow(drawer,
				activity.getResources().getDimensionPixelSize(R.dimen.drawer_menu_width), -2, true);
				pw.setOutsideTouchable(true);
				pw.setElevation(sl);
				pw.setAnimationStyle(R.style.PopupAnimation);
				pw.setOnDismissListener(new LilyAnimator(pw));
				
				// Each item gets its own state object bound to this popup; the byte picks which of
				// the two behaviours of that class runs.
				DrawerMenu.addItem(activity, lin, R.string.drawer_sort, new DrawerSortState(pw, activity, (byte) 1));
				DrawerMenu.addItem(activity, lin, R.string.hidden_apps, new DrawerSortState(pw, activity, (byte) 0));
				DrawerMenu.addItem(activity, lin, R.string.launcher_settings, new ZooState(pw, activity, v, (byte) 0));
				DrawerMenu.addItem(activity, lin, R.string.settings_launcher, new ZooState(pw, activity, v, (byte) 1));
				
				// The popup is recorded on DrawerMenu, where the next dismissCurrent call can
				// reach it, and as a weak reference in StorageUtils that does not keep it alive by
				// itself.
				DrawerMenu.currentPopup = pw;
				
				StorageUtils.popupRef = new WeakReference(pw);
				pw.showAsDropDown(v, 0, 0, Gravity.END);
				
				break;
			}
			
			case 2:
			{
				activity.openSettingsAction("android.settings.NOTIFICATION_SETTINGS",
				Settings.ACTION_SETTINGS);
				activity.closePanel();
				
				break;
			}
			
			case 3:
			{
				// Nothing happens while the tile grid is in edit mode.
				if(!activity.controlCenter.tileGrid.editMode)
				{
					if(activity.controlPager.getPage() != 0)
					{
						// only close when the press started below the visible panel
						float rawY = activity.controlPager.getDownRawY();
						View panel = activity.controlCenter.binding.llShortcuts;
						if(panel != null && panel.isShown())
						{
							int[] loc = new int[2];
							panel.getLocationOnScreen(loc);
							// Example: a panel top at 200 px, height 500 and bottom padding 40
							// give a threshold of 660; a press at 650 keeps the panel open, one at
							// 700 closes it. If the shortcuts view is null or not shown, the panel
							// closes.
							if(!(rawY > loc[1] + panel.getHeight() - panel.getPaddingBottom()))
								break;
						}
					}
					
					activity.closePanel();
				}
				break;
			}
			
			case 6:
			{
				activity.controlCenter.setEditMode(true);
				break;
			}
			
			case 8:
			{
				activity.controlCenter.setEditMode(false);
				break;
			}
			
			case 9:
			{
				// makeMainSelectorActivity asks for whatever app handles the calculator category;
				// the toast appears when the start does not succeed.
				if(!activity.startActivitySafely(Intent.makeMainSelectorActivity(
				Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR)))
					Geometry.showToast(activity, R.string.mobile_doesnt_allow, activity.binding.getRoot(), 1);
				
				break;
			}
			
			case 10:
			{
				activity.controlCenter.toggleTorch();
				break;
			}
			
			case 11:
			{
				activity.openSettingsAction(Settings.ACTION_NFC_SETTINGS, Settings.ACTION_WIRELESS_SETTINGS);
				
				break;
			}
			
			case 13:
			{
				activity.openSettingsAction(Settings.ACTION_BATTERY_SAVER_SETTINGS,
				"android.intent.action.POWER_USAGE_SUMMARY", Settings.ACTION_SETTINGS);
				
				break;
			}
			
			case 14:
			{
				// Nearby Share first, then Samsung's share app, then Bluetooth settings
				if(!activity.startActivitySafely(new Intent("com.google.android.gms.RECEIVE_NEARBY")
				.setPackage("com.google.android.gms")))
				{
					Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.samsung.android.app.sharelive");
					// getLaunchIntentForPackage returns null when the package has no launch
					// activity, which goes straight to the Bluetooth settings route.
					if(launchIntent == null || !activity.startActivitySafely(launchIntent))
						activity.openSettingsAction(Settings.ACTION_BLUETOOTH_SETTINGS,
						Settings.ACTION_WIRELESS_SETTINGS);
				}
				
				break;
			}
			
			case 15:
			{
				if(!activity.startActivitySafely(new Intent(MediaStore.INTENT_ACTION_VIDEO_CAMERA)))
					Geometry.showToast(activity, R.string.mobile_doesnt_allow, activity.binding.getRoot(), 1);
				
				break;
			}
			
			case 16:
			{
				activity.openSettingsAction(Settings.ACTION_CAST_SETTINGS, Settings.ACTION_WIRELESS_SETTINGS);
				break;
			}
			
			case 4:
			{
				activity.startPanelEdit();
				break;
			}
			
			case 12:
			{
				activity.closePanel();
				// The panel is asked to close first, and the task runs 600 ms later on the
				// activity's handler.
				activity.handler.postDelayed(new LauncherTask(activity, (byte) 11), 600);
				break;
			}
			
			default:
			{
				// flip the panel dark mode, persist it and show a short hint
				boolean i = ThemeUtils.isPanelDark(activity);
				// The new value is saved and the theme refreshed before the hint views are
				// checked, so missing views skip only the hint.
				com.mh.xiaomilauncher.util.Prefs.of(activity).edit().putBoolean("panelDarkMode", !i).apply();
				activity.refreshPanelTheme();
				String toast = activity.getString(!i
				? R.string.panel_dark_mode_on : R.string.panel_dark_mode_off);
				
				MainActivityTask hide = activity.hideToastRunnable;
				TextView tv = activity.panelToast;
				if(tv == null || activity.panelHeader == null) break;
				
				// Removing the pending hide first means repeated toggles restart the 1500 ms timer
				// instead of hiding the newer text early.
				tv.removeCallbacks(hide);
				tv.setText(toast);
				tv.animate().cancel();
				// A hint already on screen fades from its current alpha; a hidden one starts from
				// fully transparent.
				if(tv.getVisibility() != View.VISIBLE)
				{
					tv.setAlpha(0f);
					tv.setVisibility(View.VISIBLE);
				}
				tv.animate().alpha(1f).setDuration(180).start();
				
				activity.panelHeader.animate().cancel();
				// The header fades out over 150 ms while the hint fades in over 180 ms.
				activity.panelHeader.animate().alpha(0f).setDuration(150).start();
				
				tv.postDelayed(hide, 1500);
				break;
			}
		}
	}
}
