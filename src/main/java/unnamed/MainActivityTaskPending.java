/*
 * Runs one job posted for the home activity, chosen by taskId: 1 reapplies the launcher settings
 * while the activity is alive, and 3 tries to show at most one tip bubble on the current home
 * page. The tip job first waits for window focus and a ready page, reposting itself up to ten
 * times one second apart. It then returns at the first open sheet, panel, popup, dialog, overlay
 * or busy state. Next it tries a games tip planned from the "game_times" preferences, then an
 * ad-removal tip, then a customise tip; a shown games or ad-removal tip ends the run. Any other
 * taskId does nothing, since the switch has no default.
 */
package unnamed;

// (homeP: cases 4, 10 and 12 came back; homeP2: 7, 9, 14, 15 and default; pendA: 6, the control centre's Clear all.)
// (pendS: 0, the welcome.)
// (pendAP: 11, the home items' read: FileExplorerApp.itemDao() a declared accessor of an ItemDao interface
//  nothing implements (AppDatabase has no such table); ListUpdateTask 0 an empty kind.)

// Cases of MainActivityTask.run(), kept verbatim but out of the build (on the exclusion list). What stays and why
// (third pass, pendAD; fourth pass, pendAP):
// 1: LauncherUtils.applyLauncherSettings: LauncherUtils is the kept-out Compose helper (library internals) and
//    no file holds the method; a written LauncherUtils would be a second class of that name.
// 3: the home tips: TipPlan, TipStats' histogram and weights, PopupHost, OverlayChecker, ClickRegistry/ClickHost,
//    HomeItemView, TaskHolder.showHomeTipBubble and the newer home's homeScreens/homePager/homeRoot/bottomSheet/
//    secondaryPanel/dialogView and page tip states: a whole subsystem no file shows; TipStats.loadHistogram,
//    sampleWeight and hourSlot return the values the tip choice rests on (the "game_times" histogram's format and
//    weights), which written here would be invented values.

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of the activity's posted jobs, chosen by taskId; any id without its own case (17 and
 * up, or negative) falls to the brightness refresh in default. The cases that need classes no
 * file holds yet wait in MainActivityTaskPending.
 */
public final class MainActivityTaskPending implements Runnable{
	
	
	/**
	 * Selects the switch case in run; only 1 and 3 have work.
	 */
	public final byte taskId;
	public final MainActivity activity;
	public MainActivityTaskPending(MainActivity activity, byte taskId){
		this.taskId = taskId;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		final MainActivity activity = this.activity;
		switch (taskId) {
			case 1:
				// A posted job can run after the activity has started closing, so the finishing
				// and destroyed checks keep the settings from being applied to a closing activity.
				if (!activity.isFinishing() && !activity.isDestroyed()) LauncherUtils.applyLauncherSettings(activity);
				break;
			case 3:
				// Retries repost the activity's taskRunnable rather than this object.
				final MainActivityTask retryTask = activity.taskRunnable;
				// Retry later (at most 10 times) while the window has no focus yet
				if (!activity.hasWindowFocus() && !activity.isFinishing()
						&& activity.homeRoot != null
						&& activity.retryCount++ < 10) {
					activity.homeRoot.postDelayed(retryTask, 1000);
					return;
				}
				// Once the retries are spent, a window still without focus ends the job here; so
				// does a pending intro or a non-null TaskHolder.current.
				if (activity.isFinishing() || activity.isDestroyed()
						|| !activity.hasWindowFocus()
						|| PreferenceHelper.isIntroPending(activity.context)
						|| TaskHolder.current != null) return;
				final View homeRoot = activity.homeRoot;
				if (homeRoot == null || homeRoot.getVisibility() != View.VISIBLE) return;
				final BottomSheetBehavior sheet = activity.bottomSheet;
				if (sheet != null && sheet.P != BottomSheetBehavior.STATE_HIDDEN && sheet.P != BottomSheetBehavior.STATE_COLLAPSED) return;
				final View panel = activity.secondaryPanel;
				if (panel != null && panel.getVisibility() == View.VISIBLE) return;
				final PopupHost popupHost = activity.popup;
				if (popupHost != null && popupHost.isShowing()) return;
				final View dialogView = activity.dialogView;
				if (dialogView != null && dialogView.getVisibility() == View.VISIBLE) return;
				if (OverlayChecker.isOverlayShown(activity) || LauncherUtils.activeDialog != null) return;
				final ClickHost cHost = ClickRegistry.host;
				if (cHost != null && !cHost.idle) return;
				if (activity.tipsPaused || activity.tipsBlocked) return;
				if (activity.homeScreens == null || activity.homePager == null) return;
				// The page at the pager's current item is the one the tips are anchored to.
				final HomeScreenView view = (HomeScreenView) activity.homeScreens.pages.get(activity.homePager.getCurrentItem());
				// A page that is not yet ready is waited for with the same counter; once the
				// retries are used up, the check on the next step returns instead.
				if (view == null || !view.ready) {
					if (activity.homeRoot != null && activity.retryCount++ < 10) {
						activity.homeRoot.postDelayed(retryTask, 1000);
						return;
					}
				}
				if (view == null || !view.ready || view.activePopup != null || view.editState.isActive()) return;
				if (view.tipState != null && view.tipState.isShowing()) return;
				if (view.isBusy()) return;
				// Pick a games tip from the recorded play statistics
				TipPlan plan = null;
				// The games tip is planned only on a day with no home tip recorded yet, only after
				// next_tip has passed, and only when the last play is at least three hours
				// (10,800,000 ms) old.
				if (GridPresets.getTipPrefs(activity.context).getLong("home_tip_last_day", 0L)
						!= GridPresets.today()) {
					final GameType[] games = GameType.values();
					final Context context = activity.context;
					final SharedPreferences limits = context.getApplicationContext()
							.getSharedPreferences("game_times", 0);
					long now = System.currentTimeMillis();
					if (now >= limits.getLong("next_tip", 0L)
							&& now - limits.getLong("last_play", 0L)
							>= 3 * 60 * 60 * 1000L) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(now);
						int h = cal.get(Calendar.HOUR_OF_DAY);
						int day = cal.get(Calendar.DAY_OF_WEEK);
						boolean weekend = day == Calendar.SATURDAY
								|| day == Calendar.SUNDAY;
						// Fewer than three sessions gives the intro plan (kind 3), but only from
						// 19:00 to 21:59 on any day, or from 10:00 to 12:59 on a weekend; at 22:00
						// the check fails.
						if (limits.getInt("sessions", 0) < 3) {
							if ((h >= 19 && h < 22) || (weekend && h >= 10 && h < 13)) {
								plan = new TipPlan(3, null, null);
							}
						} else {
							float[] heat = TipStats.loadHistogram(limits);
							// The slot indexes the week's 168 hours from Sunday 00:00; Monday at
							// 20:00 is (2 - 1) * 24 + 20 = 44.
							int nowSlot = (cal.get(Calendar.DAY_OF_WEEK) - 1) * 24
									+ cal.get(Calendar.HOUR_OF_DAY);
							float w = TipStats.sampleWeight(nowSlot, heat);
							float peak = 0f;
							for (int i = 0; i < 168; i++) {
								peak = Math.max(peak, TipStats.sampleWeight(i, heat));
							}
							// The hour qualifies only when its weight is at least 1.2 and at least
							// half the busiest hour's weight; with a peak of 3.0 the bar is 1.5.
							if (w >= 1.2f && w >= peak * 0.5f) {
								int slot = TipStats.hourSlot(h);
								GameType best = null;
								float bestScore = 0f;
								for (GameType g : games) {
									if (!g.isAvailable(context)) continue;
									// The score adds the game's per-slot value to 0.3 of its
									// overall value, e.g. 2.0 + 0.3 * 5.0 = 3.5. Because bestScore
									// starts at 0 and the test is strict, a game needs a positive
									// score, and on a tie the earlier game in GameType order
									// stays.
									float score = limits
											.getFloat("p" + slot + "_" + g.name(), 0f)
											+ limits.getFloat("g_" + g.name(), 0f) * 0.3f;
									if (score > bestScore) {
										bestScore = score;
										best = g;
									}
								}
								if (best != null) {
									int n = limits.getInt("tips_shown", 0);
									GameType fresh = null;
									// On odd tips_shown counts, an untried game (one with no "t_"
									// key) is offered instead. It is taken from best's group
									// first, falling back to any untried game.
									if (n % 2 == 1) {
										ArrayList<GameType> sameGroup = new ArrayList<>();
										ArrayList<GameType> any = new ArrayList<>();
										for (GameType g : games) {
											if (!g.isAvailable(context)
													|| limits.contains("t_" + g.name())) {
												continue;
											}
											any.add(g);
											if (g.group() == best.group()) sameGroup.add(g);
										}
										if (sameGroup.isEmpty()) sameGroup = any;
										if (!sameGroup.isEmpty()) {
											// The pick rotates daily by days since the epoch
											// modulo the list size, so day 19000 with three
											// candidates takes index 1.
											fresh = sameGroup.get(Math.floorMod((int) (System.currentTimeMillis()
													/ (24 * 60 * 60 * 1000L)), sameGroup.size()));
										}
									}
									// Kind 2 carries the untried game as primary and the favourite
									// as secondary; otherwise kind 1 names only the favourite.
									plan = fresh != null
											? new TipPlan(2, fresh, best)
											: new TipPlan(1, best, null);
								}
							}
						}
					}
				}
				if (plan != null) {
					GameType primary = (GameType) plan.primary;
					byte kind = plan.kind;
					// The bubble anchors to the games item, trying "launcher_apps_games" before
					// "launcher_games". With neither on the page, no games tip shows and the later
					// tips are tried.
					HomeItemView target = MainActivity.findHomeItem(view, "launcher_apps_games");
					if (target == null) {
						target = MainActivity.findHomeItem(view, "launcher_games");
					}
					if (target != null) {
						String title;
						String body;
						if (kind == 3) {
							title = activity.getString(R.string.games_tip_title_intro);
							body = activity.getString(R.string.games_tip_text_intro);
						} else if (kind == 2) {
							title = activity.getString(R.string.games_tip_title_new);
							GameType secondary = (GameType) plan.secondary;
							// The new-game text takes the favourite's label first and the untried
							// game's label second.
							body = activity.getString(R.string.games_tip_text_new,
									secondary != null
											? activity.getString(secondary.labelRes) : "",
									primary != null
											? activity.getString(primary.labelRes) : "");
						} else {
							title = activity.getString(R.string.games_tip_title_fav);
							body = activity.getString(R.string.games_tip_text_fav,
									primary != null
											? activity.getString(primary.labelRes) : "");
						}
						int icon = primary != null
								? primary.iconRes : 0;
						if (icon == 0) {
							icon = R.drawable.overview_ic_apps;
						}
						boolean shown = TaskHolder.showHomeTipBubble(activity, target,
								3, icon, title, body,
								activity.getString(R.string.games_tip_button),
								new LauncherTask(activity, (byte) 10));
						if (shown) {
							SharedPreferences limits = activity.context.getApplicationContext()
									.getSharedPreferences("game_times", 0);
							// After a shown tip, the next games tip waits five days (432,000,000
							// ms) for the intro and two days otherwise. tips_shown grows by one,
							// which flips the odd/even choice above.
							long gap = kind == 3
									? 5 * 24 * 60 * 60 * 1000L
									: 2 * 24 * 60 * 60 * 1000L;
							limits.edit()
									.putLong("next_tip",
											System.currentTimeMillis() + gap)
									.putInt("tips_shown",
											limits.getInt("tips_shown", 0) + 1)
									.apply();
							GridPresets.markTipShown(activity.context, 3);
							Analytics.logEvent("games_tip_shown");
							return;
						}
					}
				}
				// The ad-removal tip is skipped for debug builds and ad-free users.
				boolean paid = MainActivity.debug || PreferenceHelper.isAdFreeActivity(activity.context);
				final SharedPreferences prefs = GridPresets.getTipPrefs(activity.context);
				if (prefs.getLong("home_tip_last_day", 0L) != GridPresets.today()) {
					long now = System.currentTimeMillis();
					// Use time is the stored total plus the running session since sessionStartMs,
					// clamped at zero if the clock reads earlier.
					long elapsedRealtime = prefs.getLong("home_tip_use_ms", 0L);
					if (GridPresets.sessionStartMs != 0L) {
						elapsedRealtime += Math.max(0L, SystemClock.elapsedRealtime() - GridPresets.sessionStartMs);
					}
					// Unpaid users get this tip once its next date has passed and either five ads
					// were seen or an hour (3,600,000 ms) of use has built up. If the bubble does
					// not show, the customise check below still runs.
					if (!paid && now >= prefs.getLong("home_tip_next_go_pro", 0L)
							&& (prefs.getInt("home_tip_ads_seen", 0) >= 5
							|| elapsedRealtime >= 3600000L)) {
						HomeItemView target = MainActivity.findHomeItem(view, "computer.remove_ads");
						if (target != null && TaskHolder.showHomeTipBubble(activity, target,
								2, 0, null, null, null,
								new MainActivityTask(activity, (byte) 15))) {
							GridPresets.markTipShown(activity.context, 2);
							return;
						}
					}
					else if (elapsedRealtime >= 1800000L) {
						long next = prefs.getLong("home_tip_next_customize", 0L);
						int passed = now < next ? -1 : now == next ? 0 : 1;
					}
				}
				// The customise tip recomputes the same use time and needs half an hour (1,800,000
				// ms) of it plus a passed home_tip_next_customize date.
				SharedPreferences prefs2 = GridPresets.getTipPrefs(activity.context);
				if (prefs2.getLong("home_tip_last_day", 0L) != GridPresets.today()) {
					long usedMs = prefs2.getLong("home_tip_use_ms", 0L);
					if (GridPresets.sessionStartMs != 0L) {
						usedMs += Math.max(0L, SystemClock.elapsedRealtime() - GridPresets.sessionStartMs);
					}
					if (usedMs >= 1800000L && System.currentTimeMillis()
							>= prefs2.getLong("home_tip_next_customize", 0L)) {
						HomeItemView target = MainActivity.findHomeItem(view, "launcher_customise");
						if (target != null && TaskHolder.showHomeTipBubble(activity, target,
								1, 0, null, null, null,
								new LauncherTask(activity, (byte) 7))) {
							GridPresets.markTipShown(activity.context, 1);
						}
					}
				}
				break;
				
		}
	}
}
