package unnamed;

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


import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashSet;

/**
 * Dispatches one of many click actions from a single listener class. The kind byte picks the
 * action, and target and payload must be the types that case casts them to, or onClick throws
 * ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener { public final byte kind; public final Object target; public final Object payload;
/**
 * Fields are final, so one instance always performs the same action on the same objects.
 */
public ClickActionListener(Object target, Object payload, byte kind) { this.kind = kind; this.target = target; this.payload = payload; }
// kind selects the click action; target and payload carry its arguments
@Override public final void onClick(View view) { byte kind = this.kind; Object payload = this.payload; Object target = this.target; switch (kind) {
// apply() updates the in-memory preferences at once, so rebuild() already sees the new "ed_type".
case 1: { LoyaltyCardsView cardsView = (LoyaltyCardsView) target; String type = (String) payload; cardsView.prefs.edit().putString("ed_type", type).apply(); cardsView.rebuild(); return; }

// Cases 3 and 4 behave the same: close the guard (the new-challenge sheet), then run the countdown
// (its share and play buttons, CapturedState).
case 3: { DialogHost guard = (DialogHost) target; CountdownAction countdown = (CountdownAction) payload; guard.dismiss(); countdown.run(); return; }

case 4: { DialogHost guard = (DialogHost) target; CountdownAction countdown = (CountdownAction) payload; guard.dismiss(); countdown.run(); return; }

// Opens the challenge dialog for the tapped challenge, passing false.
case 6: { ChallengesActivity activity = (ChallengesActivity) target; ChallengeParser parser = (ChallengeParser) payload; int challengeLimit = ChallengesActivity.challengeLimit; ChallengeDialogs.show(activity, parser, false); return; }

// A null item means the header no longer maps to a row, and nothing changes. Collapsing removes
// the group id and every child key, so children are not left expanded on their own.
case 10: { NotificationAdapter adapter = (NotificationAdapter) target; NotificationItem item = adapter.itemAt((GroupHeaderViewHolder) payload); if (item != null) { NotificationRow row = item.row; adapter.expandedGroupIds.remove(row.id); for (Notification notification : row.children) { adapter.expandedKeys.remove(notification.key); } adapter.refreshItems(); } return; }
// Selection flags are cleared before the crumb's action navigates.
case 11: { StyleHolder holder = (StyleHolder) target; PageStyle style = (PageStyle) payload; CustomiseActivity activity = holder.activity; String name = style.name; PageStyle[] styles = CustomiseActivity.STYLES; activity.applyStyle(name); return; }
// A recent app of the drawer (AppDrawerController's recents row). An app no longer in the list is
// ignored. Locked apps ask their PIN first (as a start-menu app) with a copy of their attributes.
// Unlocked ones open from the start menu's list.
case 12: { AppDrawerController controller = (AppDrawerController) target; AppDetail detail = (AppDetail) payload; MainActivity mainActivity = controller.mCallBack.activity; int indexOf = mainActivity.startMenuApps.indexOf(detail); if (indexOf >= 0) { boolean isLocked = detail.isLocked; if (isLocked) { com.mh.xiaomilauncher.model.Attributes attributes = new com.mh.xiaomilauncher.model.Attributes(detail.userId, detail.label, true, detail.pkg, detail.activityInfoName, detail.isHidden, isLocked, detail.isCurrentUser); new com.mh.xiaomilauncher.dialogs.LockUnlockDialog(mainActivity, attributes, indexOf, "app_pin_start_menu").showDialog(); } else { mainActivity.listClickListener(indexOf); } } return; }
case 14: { FileListFragment fragment = (FileListFragment) target; Breadcrumb crumb = (Breadcrumb) payload; String[] categoryNames = FileListFragment.CATEGORY_NAMES; fragment.resetSelection(); crumb.action.run(); return; }
// The runnable always runs before the menu item's own action.
case 15: { Runnable runnable = (Runnable) target; MenuRow item = (MenuRow) payload; String[] categoryNames = FileListFragment.CATEGORY_NAMES; runnable.run(); item.action.run(); return; }
case 18: { Context context = (GamesActivity) target; GameType code = (GameType) payload; int emptyFlag = GamesActivity.EMPTY_FLAG; Analytics.logEvent("games_daily_open"); context.startActivity(new Intent(context, GameActivity.class).putExtra("game", code.name()).putExtra("daily", true)); return; }

// colorIndex is a one-element array so the handler can advance it. If the ToneGenerator
// constructor throws, an error is shown instead. The 1200 ms tone is followed by a callback after
// 1400 ms, once the tone has ended. The waiting text is set before the proximity listener is
// registered.
case 22: { ToolSelector selector = (ToolSelector) target; TextView label = (TextView) payload; switch (selector.kind) { case 0: { ToolPresenter presenter = selector.presenter; int[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.GRAY }; Dialog dialog = presenter.createDialog(); View swatch = new View(presenter.getContext()); int[] colorIndex = { 0 }; swatch.setBackgroundColor(colors[0]); swatch.setOnClickListener(new AddFillListener(presenter, colorIndex, colors, dialog, label, swatch, (byte) 3)); dialog.setContentView(swatch); dialog.show(); break; } case 1: { ToolPresenter presenter = selector.presenter; Dialog dialog = presenter.createDialog(); dialog.setContentView(new ToolDialogContent(presenter.getContext(), new CountdownAction(presenter, dialog, label, (byte) 20))); dialog.setOnCancelListener(new DismissListener(presenter, label)); dialog.show(); break; } case 2: selector.presenter.startTool(label); break; case 3: { ToolPresenter presenter = selector.presenter; ToneGenerator generator; try { generator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80); } catch (RuntimeException e) { presenter.showError(label, false); break; } generator.startTone(ToneGenerator.TONE_DTMF_9, 1200); presenter.postDelayed(new CountdownAction(presenter, generator, label, (byte) 19), 1400); break; } default: { ToolPresenter presenter = selector.presenter; SensorManager sensorManager = (SensorManager) presenter.getContext().getSystemService(Context.SENSOR_SERVICE); Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY); label.setText(R.string.tool_hw_proximity_wait); label.setTextColor(presenter.getContext().getColor(R.color.tg_text_secondary)); sensorManager.registerListener(new ProximityListener(presenter, defaultSensor, sensorManager, label), defaultSensor, SensorManager.SENSOR_DELAY_UI); break; } } return; }
// Acts only on MainActivity when the desktop is not blocked. The current page is read on the UI
// thread before the background task is submitted.
case 23: { Activity activity = (Activity) target; String name = (String) payload; if (activity instanceof MainActivity) { MainActivity mainActivity = (MainActivity) activity; if (!DesktopGuard.isBlocked(mainActivity)) { int currentItem = mainActivity.viewPager.getCurrentItem(); LoadingDialog loading = new LoadingDialog(mainActivity, name, false, (byte) 8); ThreadPools.executor.submit(new BackgroundTask5(name, currentItem, mainActivity, loading, (byte) 2)); } } return; }
case 24: { FadeAnimator animator = (FadeAnimator) target; Runnable runnable = (Runnable) payload; animator.setVisible(true); runnable.run(); return; }
case 16: { FlashcardsPage page = (FlashcardsPage) target; View field = (EditText) payload; String name = page.draftDeck.trim(); if (name.isEmpty()) { field.requestFocus(); } else { FlashDeck deck = new FlashDeck(); deck.id = page.nextCardId(); deck.name = name; page.decks.add(0, deck); page.saveDecks(); page.draftDeck = ""; page.prefs.edit().putString("draftDeck", "").apply(); page.deckId = deck.id; page.setScreen(1); } return; }

// The panel is dismissed before the action runs.
 } } }
