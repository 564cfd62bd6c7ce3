/*
 * Runs one job for a MainActivity, picked by a byte id in a switch. Most cases check or change the
 * activity's state (dialogs, drawer, widgets, notification list, gesture flags), often after
 * guarding against a finishing or destroyed activity. Some cases only fetch data and hand it to
 * the UI thread through runOnUiThread, wrapped in ListUpdateTask or BrightnessTask. Case 8 fans
 * out one ScreenUpdateTask per home page, and the pages share a counter.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.notifications.NotificationService;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Runs one of the activity's posted jobs, chosen by taskId; any id without its own case (17 and
 * up, or negative) falls to the brightness refresh in default. The cases that need classes no
 * file holds yet wait in MainActivityTaskPending.
 */
public final class MainActivityTask implements Runnable{
	
	
	/**
	 * Picks the switch case in run(); the numbered cases span 0 to 16, and id 1 and 3 have no
	 * case, so they also land in default.
	 */
	public final byte taskId;
	public final MainActivity activity;
	public MainActivityTask(MainActivity activity, byte taskId){
		this.taskId = taskId;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		final MainActivity activity = this.activity;
		switch (taskId) {
			case 0:
				if(activity.shouldShowWelcome()) activity.showWelcome();
				break;
			case 2:
				// The rating dialog needs a live, focused activity and no dialog already open.
				// Writing isRated right after showing it means it is offered at most once, even if
				// dismissed.
				if(!activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus() && RateUsDialog.activeDialog == null && !activity.prefs.getBoolean("isRated", false)) {
					RateUsDialog.show(activity);
					activity.editor.putBoolean("isRated", true);
					activity.editor.apply();
					MainActivity.rateCounter = 0;
				}
				break;
			case 4:
				activity.setLoading(false);
				break;
			case 10:
				activity.onPendingAction();
				break;
			case 12:
				// POST_NOTIFICATIONS is a runtime permission only from API 33. If the user has
				// declined before, the notification_ask_declined flag suppresses the prompt.
				if (Build.VERSION.SDK_INT >= 33) {
					String[] perms = {
							Manifest.permission.POST_NOTIFICATIONS};
					if (!EasyPermissions.hasPermissions(activity.context, perms) &&
							!Geometry.getBoolean(activity.context, "notification_ask_declined", false)) {
						PermissionHelper dbase = PermissionHelper.newInstance(activity);
						String rationale = activity.context.getString(R.string.notification_permission_rationale),
								ok = activity.context.getString(R.string.allow),
								cancel = activity.context.getString(R.string.deny);
						// Falls back to stock strings when a resource lookup yields null.
						if (rationale == null) {
							rationale = dbase.getContext().getString(R.string.rationale_ask);
						}
						if (ok == null) {
							ok = dbase.getContext().getString(android.R.string.ok);
						}
						if (cancel == null) {
							cancel = dbase.getContext().getString(android.R.string.cancel);
						}
						String[] requested = perms.clone();
						if (!EasyPermissions.hasPermissions(dbase.getContext(), requested.clone())) {
							String[] pending = requested.clone();
							// If any permission needs a rationale, the rationale dialog is shown
							// instead of the system prompt. Both branches return, ending run(),
							// because the outcome arrives later under request code 54.
							for (String perm : pending) {
								if (dbase.shouldShowRequestPermissionRationale(perm)) {
									dbase.showRequestPermissionRationale(rationale, ok, cancel,
											R.style.MaterialDialogFrame, 54, pending);
									return;
								}
							}
							dbase.directRequestPermissions(54, pending);
							return;
						}
						// Already granted: report every permission as granted (0)
						String[] granted = requested.clone();
						int[] results = new int[granted.length];
						for (int i = 0; i < granted.length; i++) {
							results[i] = 0;
						}
						// Feeds the same request code 54, so the granted path reaches the same
						// result handler as a real request.
						EasyPermissions.onRequestPermissionsResult(54, granted, results, dbase.getHost());
					}
				}
				break;
			case 5:
				activity.refreshHome();
				break;
			case 8:
				// columnsUpdating is set below before any page work is scheduled, so a repeat of
				// id 8 exits here while an update is in flight.
				if (activity.columnsUpdating || activity.isFinishing() || activity.isDestroyed()) return;
				final java.util.Map<Integer, HomeScreenView> screenSet = activity.homePages;
				if (screenSet == null || screenSet.isEmpty()) return;
				// The column update runs only in portrait, and only when the owed flag for this
				// screen size is true.
				if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) return;
				if (!PrefsHelper.getPreferences(activity.context.getApplicationContext())
						.getBoolean("homeColumnsOwed".concat(PreferenceHelper.getScreenSizeSuffix(activity.context,
								false)), false)) return;
				// The one-element array lets every ScreenUpdateTask see one shared count, starting
				// at the number of pages.
				final int[] remaining = new int[1];
				ArrayList<HomeScreenView> pages = new ArrayList<>(activity.homePages.values());
				activity.columnsUpdating = true;
				remaining[0] = pages.size();
				for (HomeScreenView page : pages) {
					page.runOnLayout(new ScreenUpdateTask(activity, page, remaining, (byte) 0));
				}
				break;
			case 16:
				activity.openStartMenu();
				break;
			case 13:
				SettingsDialogs.ensureDefaults(activity.context);
				try {
					// Each flag is true only when the gesture maps to the named function. If a
					// query throws, the flags are not saved to preferences.
					final GestureDataTable c = FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture(
							"Swipe down");
					activity.swipeDownOpensPanel = c != null && "function".equals(c.getGestureActionType()) && "Open control center".equals(c.getAppName());
					final GestureDataTable u = FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture(
							"Swipe up");
					activity.swipeUpOpensDrawer = u != null && "function".equals(u.getGestureActionType()) && "Open app drawer".equals(u.getAppName());
					PrefsHelper.getPreferences(activity.context).edit()
							.putBoolean("swipeDownOpensPanel", activity.swipeDownOpensPanel)
							.putBoolean("swipeUpOpensDrawer", activity.swipeUpOpensDrawer)
							.apply();
				}
				catch (Exception e) {
					AppLog.error("MainActivity", e);
				}
				break;
			case 7:
				activity.hiddenView.setVisibility(View.INVISIBLE);
				break;
			case 9:
				if(!activity.isFinishing() && !activity.isDestroyed()) {
					activity.reloadWidgets();
					activity.refreshDrawer();
				}
				break;
			case 14:
				if(!activity.isFinishing() && !activity.isDestroyed()) {
					if (activity.iconView != null && !activity.keepIcon){
						activity.iconView.setVisibility(View.GONE);
					}
					activity.refreshDrawer();
				}
				break;
			case 15:
				new TipEvent(activity, "home_tip")
						.record();
				break;
			case 6:
				final Iterator<Notification> iterator = NotificationService.notifications.values().iterator();
				// Uses Iterator.remove so entries can be dropped while walking the map without a
				// ConcurrentModificationException; only clearable notifications go.
				while (iterator.hasNext()) {
					if (iterator.next().isClearable) {
						iterator.remove();
					}
				}
				activity.controlCenter.loadNotifications();
				if (activity.controlCenter.rowAdapter != null && activity.controlCenter.binding.rvNotifications.getLayoutManager() != null) {
					for (int i = 0; i < activity.controlCenter.rows.size(); ++i) {
						// Only rows with a bound view holder are touched; others return null.
						// Their offset and opacity are reset to the resting state.
						final RecyclerView.ViewHolder holder = activity.controlCenter.binding.rvNotifications.findViewHolderForAdapterPosition(i);
						if (holder != null) {
							holder.itemView.setTranslationX(0f);
							holder.itemView.setAlpha(1f);
						}
					}
				}
				final NotificationListenerService service0 = NotificationService.listener;
				if (service0 != null) {
					try {
						service0.cancelAllNotifications();
					} catch (SecurityException e) {
						AppLog.error("NotificationService", e);
					}
				}
				break;
			case 11:
				List list;
				try {
					list = FileExplorerApp.getInstance().itemDao().getAll();
				}
				catch (Exception e) {
					AppLog.error("MainActivity", e);
					// A failed load logs the error and posts nothing to the UI.
					break;
				}
				activity.runOnUiThread(new ListUpdateTask(activity, list, (byte) 0));
				break;
			default:
				activity.brightnessBusy.set(false);
				// Stays 0 if the brightness setting is missing.
				int value = 0;
				try {
					value = Settings.System.getInt(activity.getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS);
				}
				catch (Settings.SettingNotFoundException e) {
					AppLog.error("MainActivity", e);
				}
				// Square-root curve on the 0–255 range, so low levels spread out. For example, 64
				// gives sqrt(0.251) ≈ 0.501, times 255 ≈ 127.8, which rounds to 128; 0 stays 0 and
				// 255 stays 255.
				value = Math.round((float) Math.sqrt(value / 255f) * 255f);
				activity.runOnUiThread(new BrightnessTask(activity, value, (byte) 2));
				break;
		}
	}
}
