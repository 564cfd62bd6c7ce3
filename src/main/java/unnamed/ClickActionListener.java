/*
 * Turns one click into one of many unrelated actions across the launcher and its tools: picking or
 * hiding apps, collapsing notification groups, opening recent apps, starting games, running
 * hardware tests, copying constants, editing countdowns and habits, loading ads and joining LAN
 * games. Each case casts target and payload to the exact types its kind expects, so whoever builds
 * the listener must pair them correctly or the click throws ClassCastException. Nearly every case
 * finishes on the UI thread; case 23 submits work to a thread pool, case 28 starts a thread, and
 * the tone test posts a delayed step.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.net.nsd.NsdManager.DiscoveryListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.google.android.gms.ads.AdRequest;


import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashSet;

/**
 * All three fields are final and set only in the constructor, so one instance always performs the
 * same action on the same objects.
 */
public final class ClickActionListener implements View.OnClickListener { public final byte kind; public final Object target; public final Object payload;
/**
 * Parameter order is target, payload, kind, which differs from the field order; callers pass the
 * kind last as a byte.
 */
public ClickActionListener(Object target, Object payload, byte kind) { this.kind = kind; this.target = target; this.payload = payload; }
// kind selects the click action; target and payload carry its arguments
@Override public final void onClick(View view) { byte kind = this.kind; Object payload = this.payload; Object target = this.target; switch (kind) {
// Case 0 handles a row in the app list; getPosition returns -1 when the holder is no longer bound,
// and the click is then dropped. In select mode a selected or hidden app toggles directly, while
// selecting a visible, unselected app goes through the hide-app action instead. In pick mode the
// app toggles in selectedApps, capped by maxSelection: with a limit of 3 and 3 chosen, a fourth
// tap shows the room-left toast and returns, and a limit of 0 shows the shortcut-limit message.
// Only the changed visible row is redrawn, then the title.
case 0: { AppPickerAdapter adapter = (AppPickerAdapter) target; int row = ((AppPickerViewHolder) payload).getPosition(); if (row != -1) { AppsListActivity activity = adapter.activity; AppDetail detail = (AppDetail) adapter.items.get(row); HashSet set = activity.selectedApps; if (activity.selectMode) { boolean isSelected = detail.isSelected; boolean z = !isSelected; if (isSelected || detail.isHidden) { activity.selectApp(detail, z); } else { TaskRunnable2 hideTask = new TaskRunnable2(activity, detail, (byte) 3); ChangeIconAction.HIDE_APP.execute(activity, hideTask); } } else if (activity.pickMode) { if (detail.isSelected) { detail.isSelected = false; set.remove(detail); } else { int size = set.size(); int limit = activity.maxSelection; if (size >= limit) { ToastMaker.makeText(activity, (limit == 0) ? activity.getString(R.string.shortcut_limit_reached) : activity.getString(R.string.app_picker_room_left, Integer.valueOf(limit)), Toast.LENGTH_SHORT).show(); return; } detail.isSelected = true; set.add(detail); } int indexOf = activity.visibleApps.indexOf(detail); if (indexOf >= 0) { activity.listAdapter.notifyItemChanged(indexOf); } activity.refreshTitle(); } else { Intent intent = new Intent(); intent.putExtra("userId", detail.userId); intent.putExtra("pkg", detail.pkg);
// Outside both modes the tap returns the chosen app to the caller. A slot of -1 with fromTaskbar
// set returns the caller's name and the new label flagged isTaskBar; otherwise the slot, label and
// section are returned. The keyboard is hidden before finishing.
intent.putExtra("activity_info", detail.activityInfoName); intent.putExtra("isLocked", detail.isLocked); intent.putExtra("isCurrentUser", detail.isCurrentUser); int slot = activity.slot; if (slot == -1 && activity.fromTaskbar) { intent.putExtra("name", activity.name); intent.putExtra("new_app_name", detail.label); intent.putExtra("isTaskBar", true); } else { intent.putExtra("position", slot); intent.putExtra("name", detail.label); intent.putExtra("section", activity.section); } FileUtils3.hideKeyboard(activity, activity.searchField); activity.setResult(Activity.RESULT_OK, intent); activity.finish(); } } return; }

// Saves the chosen type under ed_type, then rebuilds the cards view; apply writes to disk later,
// but the in-memory preference changes at once.
case 1: { LoyaltyCardsView cardsView = (LoyaltyCardsView) target; String type = (String) payload; cardsView.prefs.edit().putString("ed_type", type).apply(); cardsView.rebuild(); return; }

// Cases 3 and 4 behave the same: close the guard (the new-challenge sheet), then run the countdown
// (its share and play buttons, CapturedState).
case 3: { DialogHost guard = (DialogHost) target; CountdownAction countdown = (CountdownAction) payload; guard.dismiss(); countdown.run(); return; }

case 4: { DialogHost guard = (DialogHost) target; CountdownAction countdown = (CountdownAction) payload; guard.dismiss(); countdown.run(); return; }

// Opens the challenge dialog for the parsed challenge with its flag set to false.
case 6: { ChallengesActivity activity = (ChallengesActivity) target; ChallengeParser parser = (ChallengeParser) payload; int challengeLimit = ChallengesActivity.challengeLimit; ChallengeDialogs.show(activity, parser, false); return; }

// itemAt returns null when the holder maps to no item, and the click is then ignored. The group id
// and every child key are removed, so no child stays marked expanded, before refreshItems rebuilds
// the list.
case 10: { NotificationAdapter adapter = (NotificationAdapter) target; NotificationItem item = adapter.itemAt((GroupHeaderViewHolder) payload); if (item != null) { NotificationRow row = item.row; adapter.expandedGroupIds.remove(row.id); for (Notification notification : row.children) { adapter.expandedKeys.remove(notification.key); } adapter.refreshItems(); } return; }
// Applies the tapped page style by its name.
case 11: { StyleHolder holder = (StyleHolder) target; PageStyle style = (PageStyle) payload; CustomiseActivity activity = holder.activity; String name = style.name; PageStyle[] styles = CustomiseActivity.STYLES; activity.applyStyle(name); return; }
// A recent app of the drawer (AppDrawerController's recents row). An app no longer in the list is
// ignored. Locked apps ask their PIN first (as a start-menu app) with a copy of their attributes.
// Unlocked ones open from the start menu's list.
case 12: { AppDrawerController controller = (AppDrawerController) target; AppDetail detail = (AppDetail) payload; MainActivity mainActivity = controller.mCallBack.activity; int indexOf = mainActivity.startMenuApps.indexOf(detail); if (indexOf >= 0) { boolean isLocked = detail.isLocked; if (isLocked) { com.mh.xiaomilauncher.model.Attributes attributes = new com.mh.xiaomilauncher.model.Attributes(detail.userId, detail.label, true, detail.pkg, detail.activityInfoName, detail.isHidden, isLocked, detail.isCurrentUser); new com.mh.xiaomilauncher.dialogs.LockUnlockDialog(mainActivity, attributes, indexOf, "app_pin_start_menu").showDialog(); } else { mainActivity.listClickListener(indexOf); } } return; }
// Selection is cleared before the crumb's action runs.
case 14: { FileListFragment fragment = (FileListFragment) target; Breadcrumb crumb = (Breadcrumb) payload; String[] categoryNames = FileListFragment.CATEGORY_NAMES; fragment.resetSelection(); crumb.action.run(); return; }
// Runs the target runnable first, then the tapped row's action.
case 15: { Runnable runnable = (Runnable) target; MenuRow item = (MenuRow) payload; String[] categoryNames = FileListFragment.CATEGORY_NAMES; runnable.run(); item.action.run(); return; }
// Logs the daily-open event, then starts GameActivity with the game's name and daily set to true.
case 18: { Context context = (GamesActivity) target; GameType code = (GameType) payload; int emptyFlag = GamesActivity.EMPTY_FLAG; Analytics.logEvent("games_daily_open"); context.startActivity(new Intent(context, GameActivity.class).putExtra("game", code.name()).putExtra("daily", true)); return; }

// Runs one hardware test chosen by the selector's own kind. Kind 0 shows a colour swatch;
// colorIndex is a one-element array so its listener can step through the six colours and keep the
// position between taps. Kind 1 shows a dialog whose cancel goes to a DismissListener on the same
// label. Kind 3 plays DTMF 9 for 1200 ms and posts the follow-up at 1400 ms, 200 ms after the tone
// ends; if ToneGenerator's constructor throws RuntimeException, showError reports it. Any other
// kind shows the waiting text and registers a proximity listener.
case 22: { ToolSelector selector = (ToolSelector) target; TextView label = (TextView) payload; switch (selector.kind) { case 0: { ToolPresenter presenter = selector.presenter; int[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.GRAY }; Dialog dialog = presenter.createDialog(); View swatch = new View(presenter.getContext()); int[] colorIndex = { 0 }; swatch.setBackgroundColor(colors[0]); swatch.setOnClickListener(new AddFillListener(presenter, colorIndex, colors, dialog, label, swatch, (byte) 3)); dialog.setContentView(swatch); dialog.show(); break; } case 1: { ToolPresenter presenter = selector.presenter; Dialog dialog = presenter.createDialog(); dialog.setContentView(new ToolDialogContent(presenter.getContext(), new CountdownAction(presenter, dialog, label, (byte) 20))); dialog.setOnCancelListener(new DismissListener(presenter, label)); dialog.show(); break; } case 2: selector.presenter.startTool(label); break; case 3: { ToolPresenter presenter = selector.presenter; ToneGenerator generator; try { generator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80); } catch (RuntimeException e) { presenter.showError(label, false); break; } generator.startTone(ToneGenerator.TONE_DTMF_9, 1200); presenter.postDelayed(new CountdownAction(presenter, generator, label, (byte) 19), 1400); break; } default: { ToolPresenter presenter = selector.presenter; SensorManager sensorManager = (SensorManager) presenter.getContext().getSystemService(Context.SENSOR_SERVICE); Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY); label.setText(R.string.tool_hw_proximity_wait); label.setTextColor(presenter.getContext().getColor(R.color.tg_text_secondary)); sensorManager.registerListener(new ProximityListener(presenter, defaultSensor, sensorManager, label), defaultSensor, SensorManager.SENSOR_DELAY_UI); break; } } return; }
// Acts only on MainActivity when the desktop guard is not blocking. The current page is read on
// the UI thread before submitting, so the background task gets the page shown at tap time, along
// with the loading dialog.
case 23: { Activity activity = (Activity) target; String name = (String) payload; if (activity instanceof MainActivity) { MainActivity mainActivity = (MainActivity) activity; if (!DesktopGuard.isBlocked(mainActivity)) { int currentItem = mainActivity.viewPager.getCurrentItem(); LoadingDialog loading = new LoadingDialog(mainActivity, name, false, (byte) 8); ThreadPools.executor.submit(new BackgroundTask5(name, currentItem, mainActivity, loading, (byte) 2)); } } return; }
// Makes the animator's view visible before running the follow-up.
case 24: { FadeAnimator animator = (FadeAnimator) target; Runnable runnable = (Runnable) payload; animator.setVisible(true); runnable.run(); return; }
// A blank draft, spaces included, only focuses the field. Otherwise the trimmed name, so "  Verbs
// " becomes "Verbs", gets the next id and goes in at index 0 so it lists first. The list is saved
// and the draft is cleared in memory and in prefs. The new deck then becomes current and screen 1
// opens.
case 16: { FlashcardsPage page = (FlashcardsPage) target; View field = (EditText) payload; String name = page.draftDeck.trim(); if (name.isEmpty()) { field.requestFocus(); } else { FlashDeck deck = new FlashDeck(); deck.id = page.nextCardId(); deck.name = name; page.decks.add(0, deck); page.saveDecks(); page.draftDeck = ""; page.prefs.edit().putString("draftDeck", "").apply(); page.deckId = deck.id; page.setScreen(1); } return; }

// Dismisses the dialog first, then runs the action.
case 2: { DialogHost guard = (DialogHost) target; Runnable runnable = (Runnable) payload; guard.dismiss(); runnable.run(); return; }
// Like case 2, but also resets the dialog host between dismissing it and running the task.
case 5: { DialogHost guard = (DialogHost) target; ActionRunnable task = (ActionRunnable) payload; guard.dismiss(); guard.reset(); task.run(); return; }
// A nonzero exponent is written in e-notation: value 6.022 with exponent 23 copies 6.022e23, and
// exponent 0 copies the value alone. The toast appears only below API 33, since Android 13 and
// later show their own clipboard confirmation. A null clipboard service ends the click without
// logging.
case 7: { View anchor = (ClipItemView) target; ClipItem entry = (ClipItem) payload; String value = entry.value; int exponent = entry.exponent; ClipboardManager clipboard = (ClipboardManager) anchor.getContext().getSystemService(Context.CLIPBOARD_SERVICE); if (clipboard == null) return; clipboard.setPrimaryClip(ClipData.newPlainText(entry.label, exponent == 0 ? value : new StringBuilder(value).append("e").append(exponent).toString())); if (Build.VERSION.SDK_INT < 33) Toast.makeText(anchor.getContext(), anchor.getContext().getString(R.string.tl_constants_copied, exponent != 0 ? new StringBuilder(value).append("e").append(exponent).toString() : value), Toast.LENGTH_SHORT).show(); Analytics.logEvent("tool_constants_copy"); return; }
// Offers edit and delete for a countdown, titled with its name; the chosen index goes to a
// DialogActionHandler of kind 2 holding the item.
case 8: { String[] labels = new String[2]; View anchor = (CountdownStore) target; CountdownData item = (CountdownData) payload; Context context = anchor.getContext(); labels[0] = context.getString(R.string.ap_notes_edit); labels[1] = context.getString(R.string.ap_notes_delete); DialogBuilder builder = AlertDialogFactory.create(context); String title = item.name; ((DialogParams) builder.params).title = title; builder.setItems(labels, new DialogActionHandler(anchor, item, context, (byte) 2)); builder.show(); return; }
// Resets the new-countdown draft in one apply before refreshing: edit 0, empty name, and a date 30
// days after the given one, stored as an epoch-day count. It also sets the second palette colour,
// turns yearly off and turns notify on.
case 9: { CountdownStore countdown = (CountdownStore) target; LocalDate date = (LocalDate) payload; countdown.prefs.edit().putLong("edit", 0L).putString("d_name", "").putLong("d_date", date.plusDays(30).toEpochDay()).putInt("d_colour", ActionButtonFactory.COLOURS[1]).putBoolean("d_yearly", false).putBoolean("d_notify", true).apply(); countdown.refresh(); return; }
// Offers three ways to set the prayer place; the handler gets the runnable, and cancel only closes
// the dialog.
case 13: { View anchor = (ToolPage) target; Runnable runnable = (Runnable) payload; Context context = anchor.getContext(); CharSequence[] options = { context.getString(R.string.ap_prayer_place_use_location), context.getString(R.string.ap_prayer_place_pick_city), context.getString(R.string.ap_prayer_place_type) }; DialogBuilder builder = AlertDialogFactory.create(context); builder.setTitle(R.string.ap_prayer_place_title); builder.setItems(options, new DialogActionHandler(anchor, context, runnable, (byte) 3)); builder.setNegativeButton(android.R.string.cancel, null); builder.show(); return; }
// Closes the panel before running the row's action.
case 17: { OptionsPanel panel = (OptionsPanel) target; MenuRow expression = (MenuRow) payload; panel.close(); ((Runnable) expression.action).run(); return; }
// Inserts element 1 of the payload array over the selection. Both ends are clamped to 0, since
// EditText reports -1 without a cursor, and min/max put them in order: start 5 and end 2 replace
// characters 2 to 5, and equal ends insert at the cursor.
case 19: { NoteItemView keypad = (NoteItemView) target; String symbol = ((String[]) payload)[1]; EditText input = keypad.input; int start = Math.max(0, input.getSelectionStart()); int end = Math.max(0, input.getSelectionEnd()); input.getText().replace(Math.min(start, end), Math.max(start, end), symbol); input.requestFocus(); return; }
// d_remind holds minutes after midnight; a missing or -1 value clamps to 0, giving 00:00, while
// 450 gives 07:30. LocalTime.of throws for stored values of 1440 or more.
case 20: { JsonListStore panel = (JsonListStore) target; Context context = (Context) payload; int remind = Math.max(panel.prefs.getInt("d_remind", -1), 0); ActionButtonFactory.pickTime(context, LocalTime.of(remind / 60, remind % 60), new HabitNameWatcher(panel)); return; }
// Same edit and delete chooser as case 8, for a habit, with handler kind 6.
case 21: { String[] labels = new String[2]; View anchor = (JsonListStore) target; JsonListStore.Habit habit = (JsonListStore.Habit) payload; Context context = anchor.getContext(); labels[0] = context.getString(R.string.ap_notes_edit); labels[1] = context.getString(R.string.ap_notes_delete); DialogBuilder builder = AlertDialogFactory.create(context); String title = habit.name; ((DialogParams) builder.params).title = title; builder.setItems(labels, new DialogActionHandler(anchor, habit, context, (byte) 6)); builder.show(); return; }
// Loads a native ad for the given request.
case 25: { AdHelper.load((Context) target, (AdRequest) payload, "native"); return; }
// Loads a banner ad with the activity as context.
case 26: { AdHelper.load((Activity) target, (AdRequest) payload, "banner"); return; }
// The dispatcher's two slots hold the loading dialog and the sink; the request reaches the sink
// before the dialog is dismissed.
case 27: { SubmitHolder holder = (SubmitHolder) target; SubmitRequest request = (SubmitRequest) payload; TaggedDispatcher dispatcher = (TaggedDispatcher) holder.dispatcher; LoadingDialog loading = (LoadingDialog) dispatcher.first; ResultSink sink = (ResultSink) dispatcher.second; sink.accept(request); FileUtils3.dismissDialog((Dialog) loading.dialog); return; }
// Every kind above 28 lands here: flush the queue, then run the action.
// A missing room or discovery ends here. A status other than 1 resets the room and shows a version
// error with the room name. Otherwise the listener is detached before stopping discovery, and the
// exception that stop can throw for an unregistered listener is ignored. The join runs off the
// main thread, and the spinner is 80 dp tall when compact, 110 dp otherwise.
case 28: { GameLobby queue = (GameLobby) target; JoinResult result = (JoinResult) payload; queue.dismiss(); OverlayController room = queue.host; if (room == null) return; LanDiscovery discovery = room.discovery; if (discovery == null) return; String name = result.name; room.roomName = name; if (result.status != 1) { room.reset(); GameLobby target2 = room.lobby; if (target2 != null) target2.setStatus(room.getText(new Object[]{name}, R.string.lan_error_version)); return; } DiscoveryListener listener = discovery.listener; discovery.listener = null; discovery.discovered.clear(); if (listener != null) try { discovery.nsd.stopServiceDiscovery(listener); } catch (RuntimeException ignored) {} new Thread(new JoinRunnable(discovery, result.info, (byte) 1), "LanLink-join").start(); GameLobby target2 = room.lobby; if (target2 != null) { int[] palette = GameLobby.ACCENT_COLORS; target2.showHeader(palette, R.string.lan_join); ViewGroup group = target2.body; group.addView(new SpinnerView(target2.getContext(), palette[1]), target2.layoutParams(-1, target2.dp(target2.isCompact() ? 80f : 110f), 0)); TextView label = target2.makeText(""); label.setText(target2.getContext().getString(R.string.lan_connecting, name)); group.addView(label); target2.requestLayout(); target2.open(); } return; }
// Kinds with no case of their own, negative bytes included, must carry a DialogHost and an
// ActionRunnable.
default: { DialogHost queue = (DialogHost) target; ActionRunnable action = (ActionRunnable) payload; queue.dismiss(); action.run(); return; }
 } } }
