package unnamed;

// Cases of ClickActionListener.onClick, kept verbatim but out of the build (on the exclusion list): click
// lambdas of other areas (app picker, tools, games, notifications, customise, LAN play, ads) that need
// classes still missing. Moved by the explorer so that its cases 14 and 15 can build; bring a case back
// once it compiles. Case 24 went back (gamesP3).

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
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashSet;

final class ClickActionListenerPending {
    void onClick(View view, byte kind, Object target, Object payload) {
        switch (kind) {
case 0: { AppPickerAdapter adapter = (AppPickerAdapter) target; int row = ((AppPickerViewHolder) payload).getPosition(); if (row != -1) { AppsListActivity activity = adapter.activity; AppDetail detail = (AppDetail) adapter.items.get(row); HashSet set = activity.selectedApps; if (activity.selectMode) { boolean isSelected = detail.isSelected; boolean z = !isSelected; if (isSelected || detail.isHidden) { activity.unhide(detail, z); } else { TaskRunnable2 hideTask = new TaskRunnable2(activity, detail, (byte) 3); LookStyle.HIDE_APP.perform(activity, hideTask); } } else if (activity.pickMode) { if (detail.isSelected) { detail.isSelected = false; set.remove(detail); } else { int size = set.size(); int limit = activity.maxSelection; if (size >= limit) { ToastMaker.make(activity, (limit == 0) ? activity.getString(R.string.shortcut_limit_reached) : activity.getString(R.string.app_picker_room_left, Integer.valueOf(limit)), Toast.LENGTH_SHORT).show(); return; } detail.isSelected = true; set.add(detail); } int indexOf = activity.visibleApps.indexOf(detail); if (indexOf >= 0) { activity.listAdapter.notifyItemChanged(indexOf); } activity.refreshTitle(); } else { Intent intent = new Intent(); intent.putExtra("userId", detail.userId); intent.putExtra("pkg", detail.pkg);
// In case 0, when neither selectMode nor pickMode is on, the tapped app is returned to the caller.
// A slot of -1 opened from the taskbar sends the old name plus "new_app_name" with isTaskBar. Any
// other slot sends position, section and the label as "name". The keyboard is hidden before
// finish().
intent.putExtra("activity_info", detail.activityInfoName); intent.putExtra("isLocked", detail.isLocked); intent.putExtra("isCurrentUser", detail.isCurrentUser); int slot = activity.slot; if (slot == -1 && activity.fromTaskbar) { intent.putExtra("name", activity.name); intent.putExtra("new_app_name", detail.label); intent.putExtra("isTaskBar", true); } else { intent.putExtra("position", slot); intent.putExtra("name", detail.label); intent.putExtra("section", activity.section); } StorageUtils.hideInput(activity, activity.searchField); activity.setResult(Activity.RESULT_OK, intent); activity.finish(); } } return; }

// The guard is closed before the action runs, so anything the action opens is not closed with it.
case 2: { ActionGuard guard = (ActionGuard) target; Runnable runnable = (Runnable) payload; guard.close(); runnable.run(); return; }


// Pending state is cleared after closing and before the task runs, so the task starts with nothing
// pending.
case 5: { ActionGuard guard = (ActionGuard) target; TaskRunnable2 task = (TaskRunnable2) payload; guard.close(); guard.clearPending(); task.run(); return; }

// A null clipboard service ends the case with nothing copied, no toast and no event. A non-zero
// exponent is appended in e-notation, so value "6.022" with exponent 23 copies "6.022e23". The
// toast is skipped from API 33, where the system shows its own copy confirmation.
case 7: { View anchor = (ClockText) target; ConstantEntry entry = (ConstantEntry) payload; String value = entry.value; int exponent = entry.exponent; ClipboardManager clipboard = (ClipboardManager) anchor.getContext().getSystemService(Context.CLIPBOARD_SERVICE); if (clipboard == null) return; clipboard.setPrimaryClip(ClipData.newPlainText(entry.label, exponent == 0 ? value : new StringBuilder(value).append("e").append(exponent).toString())); if (Build.VERSION.SDK_INT < 33) Toast.makeText(anchor.getContext(), anchor.getContext().getString(R.string.tl_constants_copied, exponent != 0 ? new StringBuilder(value).append("e").append(exponent).toString() : value), Toast.LENGTH_SHORT).show(); Analytics.logEvent("tool_constants_copy"); return; }

// The label order matters: the listener gets index 0 for edit and 1 for delete.
case 8: { String[] labels = new String[2]; View anchor = (CountdownView) target; CountdownItem item = (CountdownItem) payload; Context context = anchor.getContext(); labels[0] = context.getString(R.string.ap_notes_edit); labels[1] = context.getString(R.string.ap_notes_delete); AlertDialogBuilder builder = DialogFactory.create(context); String title = item.title; ((AlertParams) builder.params).title = title; builder.setItems(labels, new MetronomePickerListener(anchor, item, context, (byte) 2)); builder.show(); return; }

// Resets the draft to a new entry: not editing, empty name, a date 30 days after the given date,
// the second colour, not yearly, and notify on. rebuild() then shows it.
case 9: { CountdownView countdown = (CountdownView) target; LocalDate date = (LocalDate) payload; countdown.prefs.edit().putLong("edit", 0L).putString("d_name", "").putLong("d_date", date.plusDays(30).toEpochDay()).putInt("d_colour", ActionButtonFactory.COLOURS[1]).putBoolean("d_yearly", false).putBoolean("d_notify", true).apply(); countdown.rebuild(); return; }



// The listener receives the choice index in this order: location, pick city, type. Cancel only
// dismisses.
case 13: { View anchor = (ToolPage) target; Runnable runnable = (Runnable) payload; Context context = anchor.getContext(); CharSequence[] options = { context.getString(R.string.ap_prayer_place_use_location), context.getString(R.string.ap_prayer_place_pick_city), context.getString(R.string.ap_prayer_place_type) }; AlertDialogBuilder builder = DialogFactory.create(context); builder.setTitle(R.string.ap_prayer_place_title); builder.setItems(options, new MetronomePickerListener(anchor, context, runnable, (byte) 3)); builder.setNegativeButton(android.R.string.cancel, null); builder.show(); return; }

// A blank or whitespace-only name only refocuses the field. A new deck goes to the top of the list
// and is saved. The draft is then cleared in memory and in prefs so it is not restored, and the
// new deck is opened on screen 1.
case 17: { OptionsPanel panel = (OptionsPanel) target; BooleanExpression expression = (BooleanExpression) payload; panel.dismiss(); ((Runnable) expression.action).run(); return; }

// The enum constant's name identifies the game, and "daily" marks the daily run.

// Selection indices are -1 without a cursor, so they are clamped to 0. A backward selection has
// start > end, so min and max order them. With no selection the symbol is inserted at the cursor.
case 19: { SymbolKeypad keypad = (SymbolKeypad) target; String symbol = ((String[]) payload)[1]; EditText input = keypad.input; int start = Math.max(0, input.getSelectionStart()); int end = Math.max(0, input.getSelectionEnd()); input.getText().replace(Math.min(start, end), Math.max(start, end), symbol); input.requestFocus(); return; }

// "d_remind" holds minutes since midnight. Missing (-1) becomes 0, midnight, and 510 becomes
// 08:30. Values of 1440 or more would make LocalTime.of throw.
case 20: { ToolPanelView2 panel = (ToolPanelView2) target; Context context = (Context) payload; int remind = Math.max(panel.prefs.getInt("d_remind", -1), 0); ActionButtonFactory.showTimePicker(context, LocalTime.of(remind / 60, remind % 60), new TimeSetListener(panel)); return; }

// Same two-item menu as case 8, for a habit, with listener kind 6.
case 21: { String[] labels = new String[2]; View anchor = (ToolPanelView2) target; Habit habit = (Habit) payload; Context context = anchor.getContext(); labels[0] = context.getString(R.string.ap_notes_edit); labels[1] = context.getString(R.string.ap_notes_delete); AlertDialogBuilder builder = DialogFactory.create(context); String title = habit.title; ((AlertParams) builder.params).title = title; builder.setItems(labels, new MetronomePickerListener(anchor, habit, context, (byte) 6)); builder.show(); return; }

case 25: { AdLoader.load((Context) target, (AdRequest) payload, "native"); return; }

case 26: { AdLoader.load((Activity) target, (AdRequest) payload, "banner"); return; }

// The request reaches the sink before the loading dialog is dismissed.
case 27: { SubmitHolder holder = (SubmitHolder) target; SubmitRequest request = (SubmitRequest) payload; TaggedDispatcher dispatcher = (TaggedDispatcher) holder.dispatcher; LoadingDialog loading = (LoadingDialog) dispatcher.first; ResultSink sink = (ResultSink) dispatcher.second; sink.accept(request); StorageUtils.dismiss((Dialog) loading.dialog); return; }

// A missing room or discovery ends here. A status other than 1 resets the room and shows a version
// error with the room name. Otherwise the listener is detached before stopping discovery, and the
// exception that stop can throw for an unregistered listener is ignored. The join runs off the
// main thread, and the spinner is 80 dp tall when compact, 110 dp otherwise.
case 28: { ActionQueue queue = (ActionQueue) target; JoinResult result = (JoinResult) payload; queue.flush(); RoomState room = queue.room; if (room == null) return; LanDiscovery discovery = room.discovery; if (discovery == null) return; String name = result.name; room.roomName = name; if (result.status != 1) { room.reset(); ActionQueue target2 = room.queue; if (target2 != null) target2.setStatus(room.getText(new Object[]{name}, R.string.lan_error_version)); return; } DiscoveryListener listener = discovery.listener; discovery.listener = null; discovery.discovered.clear(); if (listener != null) try { discovery.nsd.stopServiceDiscovery(listener); } catch (RuntimeException ignored) {} new Thread(new JoinRunnable(discovery, result.info, (byte) 1), "LanLink-join").start(); ActionQueue target2 = room.queue; if (target2 != null) { int[] palette = ActionQueue.PALETTE; target2.setHeader(palette, R.string.lan_join); ViewGroup group = target2.content; group.addView(new SpinnerView(target2.getContext(), palette[1]), target2.layoutParams(-1, target2.dp(target2.isCompact() ? 80f : 110f), 0)); TextView label = target2.createLabel(0); label.setText(target2.getContext().getString(R.string.lan_connecting, name)); group.addView(label); target2.refresh(); target2.show(); } return; }

// Every kind above 28 lands here: flush the queue, then run the action.
default: { ActionQueue queue = (ActionQueue) target; PendingAction action = (PendingAction) payload; queue.flush(); action.run(); return; }
        }
    }
}
