package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Habits, reminders and savings goals: three small single-store pages that
 * share the same shape: one JSON file, a list, and one local SharedPreferences
 * for the in-progress editor.
 */
public final class JsonListStore extends ToolPage {

	public static final int REMINDERS = 0;
	public static final int HABITS = 1;
	public static final int SAVINGS = 2;

	public static final int[] REPEAT_LABELS = {R.string.ap_reminders_once,
	                                           R.string.ap_reminders_daily,
	                                           R.string.ap_reminders_weekly};

	/** Callback registered with the activity; enabled while an editor or sub-page is shown. */
	public final ge4 host;
	public final SharedPreferences prefs;
	public final byte kind;
	public final Object items;
	public final FrameLayout content;
	public final File dataFile;

	/**
	 * Every final field is assigned in each branch. Any kind other than HABITS or SAVINGS,
	 * including REMINDERS, takes the default branch. A stored "edit" key reopens the in-progress
	 * editor when the page is rebuilt.
	 */
	public JsonListStore(final ToolActivity context, byte kind) {
		super(context);
		this.kind = kind;

		switch (kind) {
			case HABITS -> {
				items = new ArrayList<Habit>();
				prefs = context.getSharedPreferences("app_habits", Context.MODE_PRIVATE);
				var toolDir = ActionButtonFactory.toolDir(context, "habits");
				dataFile = new File(toolDir, "habits.json");

				var array = ActionButtonFactory.readArray(dataFile);
				for (var i = 0; i < array.length(); i++) {
					var object = array.optJSONObject(i);
					if (object == null) {
						continue;
					}

					var habit = new Habit();
					habit.id = object.optLong("id");
					habit.name = object.optString("name");
					// A habit with no stored colour gets COLOURS[8]. A missing "remind" value
					// reads as -1, which means no reminder.
					habit.colour = object.optInt("colour", ActionButtonFactory.COLOURS[8]);
					habit.remind = object.optInt("remind", -1);
					var days = object.optJSONArray("days");
					// A missing "days" array leaves the set empty.
					for (var j = 0; days != null && j < days.length(); j++) {
						habit.days.add(days.optLong(j));
					}
					((ArrayList<Habit>) items).add(habit);
				}

				content = new FrameLayout(context);
				addView(content);
				host = new ActivityCallback(this, (byte) 10);
				((ToolActivity) getContext()).d().a(((ToolActivity) getContext()), host);
				// The presence of "edit" alone decides which screen opens; its value is the id
				// being edited, and 0 means a new habit.
				if (prefs.contains("edit")) {
					showHabitEditor();
				} else {
					showHabits();
				}
			}
			default -> {
				items = new ArrayList<Reminder>();
				prefs = context.getSharedPreferences("app_reminders_list", Context.MODE_PRIVATE);
				var toolDir = ActionButtonFactory.toolDir(context, "reminders");
				dataFile = new File(toolDir, "reminders.json");

				var array = ActionButtonFactory.readArray(dataFile);
				for (var i = 0; i < array.length(); i++) {
					var object = array.optJSONObject(i);
					if (object == null) {
						continue;
					}

					var reminder = new Reminder();
					reminder.id = object.optLong("id");
					reminder.text = object.optString("text");
					reminder.at = object.optLong("at");
					reminder.repeat = object.optInt("repeat");
					((ArrayList<Reminder>) items).add(reminder);
				}

				content = new FrameLayout(context);
				addView(content);
				host = new ActivityCallback(this, (byte) 21);
				((ToolActivity) getContext()).d().a(((ToolActivity) getContext()), host);
				// The presence of "edit" alone decides which screen opens; its value is the
				// reminder id, and 0 means new.
				if (prefs.contains("edit")) {
					showReminderEditor();
				} else {
					showReminders();
				}
			}
			case SAVINGS -> {
				prefs = context.getSharedPreferences("app_savings", Context.MODE_PRIVATE);
				var toolDir = FormViews.toolDir(context, "savings");
				dataFile = new File(toolDir, "goals.json");

				// The savings file holds an object with a "goals" array. An empty file, a missing
				// array, or malformed JSON all start with an empty list.
				JSONArray goals;
				try {
					var content = FormViews.readText(dataFile);
					var root = content.isEmpty() ? null : new JSONObject(content);
					var array = root == null ? null : root.optJSONArray("goals");
					goals = array == null ? new JSONArray() : array;
				} catch (JSONException exception) {
					goals = new JSONArray();
				}
				// For savings, items is the parsed JSONArray itself, so edits to goal objects
				// change it directly and saveGoals writes it whole.
				items = goals;

				content = new ScrollView(context);
				addView(content);
				host = new ActivityCallback(this, new RefreshCallback(this, (byte) 0));
				showSavings();
			}
		}
	}

	/**
	 * Withdrawals are stored as negative amounts, so this is the net saved total. A goal with no
	 * log sums to 0.
	 */
	public static double sumLog(JSONObject goal) {
		var log = goal.optJSONArray("log");
		var total = 0.0;
		for (var i = 0; log != null && i < log.length(); i++) {
			total += log.optJSONObject(i).optDouble("amt", 0.0);
		}
		return total;
	}

	@Override
	public void refresh() {
		switch (kind) {
			case HABITS -> {
				if (!prefs.contains("edit")) {
					showHabits();
				}
			}
			case REMINDERS -> {
				if (!prefs.contains("edit")) {
					showReminders();
				}
			}
		}
	}

	public LinearLayout reminderRow(Reminder reminder, long trigger, boolean done) {
		var context = getContext();
		var row = LayoutFactory.row(context, Gravity.CENTER_VERTICAL);
		row.setPadding(dp(12), dp(12), dp(4), dp(12));
		row.setBackground(ActionButtonFactory.roundedBackground(dp(18), context.getColor(R.color.tg_sheet_group)));

		var bell = new ImageView(context);
		// Done reminders use the muted secondary colour and a check icon. Upcoming ones use a
		// purple bell.
		var colour = done ? context.getColor(R.color.tg_text_secondary) : 0xFF8E24AA;
		bell.setImageDrawable(new IconDrawable(done ? 7 : 22, colour));
		bell.setPadding(dp(9), dp(9), dp(9), dp(9));
		var tint = new GradientDrawable();
		tint.setShape(GradientDrawable.OVAL);
		tint.setColor(ColorUtils2.withAlpha(colour, 0x26));
		bell.setBackground(tint);
		row.addView(bell, new LinearLayout.LayoutParams(dp(42), dp(42)));

		var textColumn = new LinearLayout(context);
		textColumn.setOrientation(LinearLayout.VERTICAL);
		textColumn.setPadding(dp(14), 0, dp(8), 0);
		// Titles are bold only while a reminder is still upcoming.
		var title = TextViewFactory.text(context, 16, done ? R.color.tg_text_secondary : R.color.tg_text_primary, !done);
		title.setText(reminder.text);
		textColumn.addView(title);

		var whenText = TextViewFactory.text(context, 13, done ? R.color.tg_text_secondary : R.color.tg_accent, false);
		var when = formatTime(trigger);
		if (reminder.repeat != 0) {
			// repeat indexes REPEAT_LABELS, so it must be 0, 1 or 2. A value of 0 (once) adds no
			// label.
			when = StringUtils.builder(when, "  ·  ").append(context.getString(REPEAT_LABELS[reminder.repeat])).toString();
		}
		whenText.setText(when);
		whenText.setPadding(0, dp(2), 0, 0);
		textColumn.addView(whenText);
		row.addView(textColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		row.addView(ActionButtonFactory.iconButton(context, 4, R.color.tg_text_secondary,
				context.getString(R.string.ap_notes_delete), new ActionClickListener(this, context, reminder, (byte) 16)));

		row.setOnClickListener(new ItemClickListener(this, done, reminder, (byte) 3));

		var params = new LinearLayout.LayoutParams(-1, -2);
		params.setMargins(0, dp(5), 0, dp(5));
		row.setLayoutParams(params);
		return row;
	}

	public GradientDrawable circleBackground(int colour, boolean filled) {
		var shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		// A filled circle marks a done day. Otherwise the circle shows a faint fill with a
		// stronger ring in the same colour.
		if (filled) {
			shape.setColor(colour);
		} else {
			shape.setColor(ColorUtils2.withAlpha(colour, 0x22));
			shape.setStroke(dp(2), ColorUtils2.withAlpha(colour, 0x99));
		}
		return shape;
	}

	public void cancelHabitEdit() {
		// Removing "edit" together with the draft keys means the next construction opens the list
		// instead of an empty editor.
		prefs.edit().remove("edit").remove("d_name").remove("d_colour").remove("d_remind").apply();
		var context = getContext();
		var input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (input != null) {
			input.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		showHabits();
	}

	public void cancelReminderEdit() {
		// Removing "edit" together with the draft keys means the next construction opens the list
		// instead of an empty editor.
		prefs.edit().remove("edit").remove("d_text").remove("d_at").remove("d_repeat").apply();
		var context = getContext();
		var input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (input != null) {
			input.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		showReminders();
	}

	/** Add (or, if negative, take out) money from the goal open in the "goal" page. */
	public void deposit(JSONObject goal, int sign) {
		var amount = FormViews.parseAmount(prefs.getString("dep_amt", ""));
		// Blank or unparsable input (NaN), zero and negative amounts are all rejected. The sign
		// argument alone decides whether money is put in or taken out.
		if (Double.isNaN(amount) || amount <= 0) {
			FormViews.toast(getContext(), R.string.ap_expenses_need_amount);
			return;
		}

		var log = goal.optJSONArray("log");
		try {
			// The log array is created on the first entry, so goals read from the file without a
			// log still accept deposits.
			if (log == null) {
				log = new JSONArray();
				goal.put("log", log);
			}
			log.put(new JSONObject()
					.put("id", System.currentTimeMillis())
					.put("amt", sign * amount)
					.put("note", prefs.getString("dep_note", "").trim())
					.put("date", LocalDate.now().toString()));
		} catch (JSONException ignored) {
		}
		// The goal is saved before the draft fields are cleared. Draft text is dropped only after
		// the entry has been written.
		saveGoals();
		prefs.edit().remove("dep_amt").remove("dep_note").apply();

		// Toast only when this deposit crosses the target.
		var target = goal.optDouble("target", 0.0);
		// Crossing test: the new total reaches the target, but the total before this deposit did
		// not. With a target of 100, a saved total of 90 and a deposit of 20, this gives 110 >=
		// 100 and 90 < 100, so the toast shows. A further deposit of 5 gives 115 and 95, which is
		// not less than... 95 < 100 is false only once past it, so it stays silent after the
		// target has been crossed. Withdrawals never toast.
		if (sign > 0 && sumLog(goal) >= target && sumLog(goal) - amount < target) {
			FormViews.toast(getContext(), R.string.ap_savings_reached_toast);
		}
		showSavings();
	}

	public void setMode(String mode) {
		prefs.edit().putString("mode", mode).apply();
		var context = getContext();
		var host = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (host != null) {
			host.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		((ScrollView) content).scrollTo(0, 0);
		showSavings();
	}

	public JSONObject findGoal(long id) {
		var array = (JSONArray) items;
		for (var i = 0; i < array.length(); i++) {
			if (array.optJSONObject(i).optLong("id") == id) {
				return array.optJSONObject(i);
			}
		}
		return null;
	}

	public void openGoalEditor(JSONObject goal) {
		var edit = prefs.edit();
		if (goal == null) {
			edit.putLong("ed_id", 0).putString("ed_name", "").putString("ed_target", "")
					.putString("ed_date", "").putInt("ed_colour", FormViews.COLOURS[((JSONArray) items).length() % 10]);
		} else {
			edit.putLong("ed_id", goal.optLong("id"))
					.putString("ed_name", goal.optString("name"))
					.putString("ed_target", FormViews.formatAmount(goal.optDouble("target", 0.0)))
					.putString("ed_date", goal.optString("date"))
					.putInt("ed_colour", goal.optInt("colour", FormViews.COLOURS[0]));
		}
		edit.apply();
		setMode("edit");
	}

	public TextView makeChip(int icon, String label) {
		var context = getContext();
		var view = TextViewFactory.text(context, 15, R.color.tg_text_primary, true);
		view.setText(label);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setMinHeight(dp(48));
		view.setPadding(dp(12), 0, dp(12), 0);
		view.setBackground(ActionButtonFactory.roundedBackground(dp(14), context.getColor(R.color.tg_sheet_cell)));
		var drawable = new IconDrawable(icon, context.getColor(R.color.tg_accent));
		drawable.setBounds(0, 0, dp(20), dp(20));
		view.setCompoundDrawablesRelative(drawable, null, null, null);
		view.setCompoundDrawablePadding(dp(8));
		return view;
	}

	public void saveReminders() {
		var array = new JSONArray();
		try {
			for (var reminder : (ArrayList<Reminder>) items) {
				array.put(new JSONObject()
						.put("id", reminder.id)
						.put("text", reminder.text)
						.put("at", reminder.at)
						.put("repeat", reminder.repeat));
			}
		} catch (JSONException exception) {
			// If building the JSON fails, the method returns without writing, so the file keeps
			// its previous content.
			return;
		}
		ActionButtonFactory.writeArray(dataFile, array);
	}

	public void saveGoals() {
		try {
			FormViews.writeText(dataFile, new JSONObject().put("goals", (JSONArray) items).toString());
		} catch (JSONException ignored) {
		}
	}

	public void saveHabits() {
		var array = new JSONArray();
		try {
			for (var habit : (ArrayList<Habit>) items) {
				var days = new JSONArray();
				// habit.days must be a TreeSet, so days are written in ascending order.
				for (Long day : (TreeSet<Long>) habit.days) {
					days.put(day.longValue());
				}
				array.put(new JSONObject()
						.put("id", habit.id).put("name", habit.name).put("colour", habit.colour)
						.put("remind", habit.remind).put("days", days));
			}
		} catch (JSONException exception) {
			// If building the JSON fails, the method returns without writing, so the file keeps
			// its previous content.
			return;
		}
		ActionButtonFactory.writeArray(dataFile, array);
	}

	public void setReminderTime(LocalDateTime next) {
		// The chosen local date and time are converted through the device's current zone into
		// epoch milliseconds.
		prefs.edit().putLong("d_at", next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).apply();
		showReminderEditor();
	}

	public void showSavings() {
		var root = (ScrollView) content;
		var mode = prefs.getString("mode", "list");
		// A "goal" mode whose stored goal id no longer exists (for example, after the goal is
		// deleted) falls back to the list. This lets the goal branch below assume findGoal returns
		// non-null.
		if ("goal".equals(mode) && findGoal(prefs.getLong("goal", 0)) == null) {
			mode = "list";
		}
		host.f(!"list".equals(mode));
		root.removeAllViews();
		var context = getContext();
		var page = FormViews.page(context);
		root.addView(page);

		if ("goal".equals(mode)) {
			var goal = findGoal(prefs.getLong("goal", 0));
			var target = goal.optDouble("target", 0.0);
			var saved = sumLog(goal);
			var colour = goal.optInt("colour", FormViews.COLOURS[0]);

			var head = FormViews.row(context);
			var heading = TextViewFactory.text(context, 22, R.color.tg_text_primary, true);
			heading.setText(goal.optString("name"));
			heading.setPadding(dp(4), 0, 0, 0);
			head.addView(heading, FormViews.weighted());
			head.addView(FormViews.glyphButton(context, "⋮", context.getString(R.string.ap_money_more),
					new GoalActionListener(this, goal, (byte) 0)));
			page.addView(head);

			// The progress ring sits beside the figures in landscape, above them in portrait.
			var landscape = context.getResources().getConfiguration().screenWidthDp > context.getResources().getConfiguration().screenHeightDp;
			var summary = TextViewFactory.card(context);
			summary.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
			summary.setGravity(landscape ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
			summary.setPadding(dp(16), dp(landscape ? 16 : 20), dp(16), dp(16));
			var ring = new ProgressRingView(context, true);
			// A target of 0 or less shows an empty ring rather than dividing by zero. Saved
			// amounts above the target pass a ratio above 1, for example 150 / 100 = 1.5.
			ring.setProgress(target > 0 ? (float) (saved / target) : 0f, colour);
			summary.addView(ring, new LinearLayout.LayoutParams(dp(landscape ? 130 : 170), dp(landscape ? 130 : 170)));

			var stats = FormViews.column(context);
			stats.setPadding(landscape ? dp(20) : 0, 0, 0, 0);
			var progress = TextViewFactory.text(context, 18, R.color.tg_text_primary, true);
			progress.setText(context.getString(R.string.ap_savings_of, FormViews.formatMoney(prefs, saved), FormViews.formatMoney(prefs, target)));
			progress.setGravity(landscape ? Gravity.START : Gravity.CENTER);
			progress.setPadding(0, dp(landscape ? 0 : 12), 0, 0);
			stats.addView(progress, FormViews.matchWidth());

			var need = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
			need.setGravity(landscape ? Gravity.START : Gravity.CENTER);
			need.setPadding(0, dp(6), 0, 0);
			var remaining = target - saved;
			String plan;
			if (remaining <= 0) {
				plan = context.getString(R.string.ap_savings_reached);
			} else {
				var deadline = FormViews.parseDate(goal.optString("date"));
				if (deadline == null) {
					plan = context.getString(R.string.ap_savings_to_go, FormViews.formatMoney(prefs, remaining));
				} else {
					var daysLeft = ChronoUnit.DAYS.between(LocalDate.now(), deadline);
					if (daysLeft <= 0) {
						plan = context.getString(R.string.ap_savings_date_passed, FormViews.formatDate(deadline),
								FormViews.formatMoney(prefs, remaining));
					} else {
						// Amount still needed per week and per month until the target date.
						var weeks = Math.max(1.0, Math.ceil(daysLeft / 7.0));
						// 30.4375 is 365.25 / 12, so a month here is an average calendar month.
						// Both divisors are floored at 1 so the per-period figure never exceeds
						// what remains. For example, 10 days left and 300 remaining gives ceil(10
						// / 7) = 2 weeks, which is 150 a week, and max(1, 0.33) = 1 month, which
						// is 300 a month.
						var months = Math.max(1.0, daysLeft / 30.4375);
						plan = context.getString(R.string.ap_savings_plan, FormViews.formatMoney(prefs, remaining),
								FormViews.formatDate(deadline), daysLeft, FormViews.formatMoney(prefs, remaining / weeks),
								FormViews.formatMoney(prefs, remaining / months));
					}
				}
			}
			need.setText(plan);
			stats.addView(need, FormViews.matchWidth());
			summary.addView(stats, landscape ? FormViews.weighted() : FormViews.matchWidth());
			page.addView(summary);

			var entry = TextViewFactory.card(context);
			entry.setPadding(dp(16), dp(4), dp(16), dp(14));
			var amount = FormViews.field(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, entry,
					context.getString(R.string.ap_money_amount) + " (" + FormViews.currency(prefs).getSymbol() + ")", "0");
			amount.setText(prefs.getString("dep_amt", ""));
			FormViews.addWatcher(amount, new FieldWatcher(this, (byte) 4));
			var note = FormViews.field(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, entry,
					context.getString(R.string.ap_money_note), context.getString(R.string.ap_money_optional));
			note.setText(prefs.getString("dep_note", ""));
			FormViews.addWatcher(note, new FieldWatcher(this, (byte) 5));

			var buttons = FormViews.row(context);
			buttons.setPadding(0, dp(12), 0, 0);
			var out = FormViews.secondaryButton(context, "−  " + context.getString(R.string.ap_savings_take_out),
					new GoalActionListener(this, goal, (byte) 1));
			var outParams = FormViews.weighted();
			FormViews.setMargins(outParams, context, 0, 0, 4, 0);
			buttons.addView(out, outParams);
			var into = TextViewFactory.button(context, "+  " + context.getString(R.string.ap_savings_put_in),
					new GoalActionListener(this, goal, (byte) 2));
			var intoParams = FormViews.weighted();
			FormViews.setMargins(intoParams, context, 4, 0, 0, 0);
			buttons.addView(into, intoParams);
			entry.addView(buttons);
			page.addView(entry);

			var log = goal.optJSONArray("log");
			page.addView(TextViewFactory.header(context, context.getString(R.string.ap_savings_history)));
			if (log == null || log.length() == 0) {
				page.addView(TextViewFactory.note(context, context.getString(R.string.ap_savings_no_history)));
			} else {
				var history = TextViewFactory.card(context);
				history.setPadding(dp(4), dp(4), dp(4), dp(4));
				// Entries are sorted on a copy, so the stored log order is unchanged. The delete
				// listener receives the original log array.
				var entries = new ArrayList<JSONObject>();
				for (var i = 0; i < log.length(); i++) {
					entries.add(log.optJSONObject(i));
				}
				entries.sort(new MultiComparator((byte) 12));
				for (var transaction : entries) {
					var row = FormViews.row(context);
					row.setMinimumHeight(dp(52));
					row.setPadding(dp(12), dp(4), 0, dp(4));
					var left = FormViews.column(context);
					var date = TextViewFactory.text(context, 14, R.color.tg_text_primary, false);
					var day = FormViews.parseDate(transaction.optString("date"));
					date.setText(day == null ? transaction.optString("date") : FormViews.formatDate(day));
					left.addView(date);
					if (!transaction.optString("note").isEmpty()) {
						var detail = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
						detail.setText(transaction.optString("note"));
						left.addView(detail);
					}
					row.addView(left, FormViews.weighted());
					var value = transaction.optDouble("amt", 0.0);
					var figure = TextViewFactory.text(context, 15, R.color.tg_text_primary, true);
					figure.setText((value >= 0 ? "+" : "−") + FormViews.formatMoney(prefs, Math.abs(value)));
					figure.setTextColor(value >= 0 ? 0xFF2E7D32 : 0xFFE53935);
					row.addView(figure);
					row.addView(FormViews.glyphButton(context, "×", context.getString(R.string.ap_money_delete),
							new LogDeleteListener(this, context, log, transaction, (byte) 2)));
					history.addView(row);
				}
				page.addView(history);
			}
		} else if ("edit".equals(mode)) {
			// If ed_id matches no goal, the form is titled as a new goal.
			var isEdit = findGoal(prefs.getLong("ed_id", 0)) != null;
			var title = TextViewFactory.text(context, 20, R.color.tg_text_primary, true);
			title.setText(isEdit ? R.string.ap_savings_edit_goal : R.string.ap_savings_new_goal);
			title.setPadding(dp(4), dp(8), 0, dp(4));
			page.addView(title);
			var fields = TextViewFactory.card(context);
			fields.setPadding(dp(16), dp(4), dp(16), dp(16));
			page.addView(fields);
			var name = FormViews.field(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
					fields, context.getString(R.string.ap_savings_goal_name),
					context.getString(R.string.ap_savings_goal_name_hint));
			name.setText(prefs.getString("ed_name", ""));
			FormViews.addWatcher(name, new FieldWatcher(this, (byte) 0));
			var target = FormViews.field(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
					fields, context.getString(R.string.ap_savings_target) + " (" + FormViews.currency(prefs).getSymbol() + ")", "0");
			target.setText(prefs.getString("ed_target", ""));
			FormViews.addWatcher(target, new FieldWatcher(this, (byte) 1));

			var dateLabel = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
			dateLabel.setText(R.string.ap_savings_target_date);
			dateLabel.setPadding(dp(4), dp(10), 0, dp(4));
			fields.addView(dateLabel);
			// An empty or unparsable "ed_date" value shows the no-date label and hides the clear
			// button.
			var date = FormViews.parseDate(prefs.getString("ed_date", ""));
			var dateRow = FormViews.row(context);
			var dateButton = FormViews.secondaryButton(context, date == null ? context.getString(R.string.ap_savings_no_date) : FormViews.formatDate(date),
					new ActionClickListener(this, context, date, (byte) 17));
			dateButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
			dateRow.addView(dateButton, FormViews.weighted());
			if (date != null) {
				dateRow.addView(FormViews.glyphButton(context, "×", context.getString(R.string.ap_savings_clear_date),
						new SavingsGoalClickListener(this, (byte) 0)));
			}
			fields.addView(dateRow);

			var colourLabel = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
			colourLabel.setText(R.string.ap_money_colour);
			colourLabel.setPadding(dp(4), dp(10), 0, 0);
			fields.addView(colourLabel);
			var colours = new HorizontalScrollView(context);
			colours.setHorizontalScrollBarEnabled(false);
			colours.addView(FormViews.colourPicker(context, prefs.getInt("ed_colour", FormViews.COLOURS[0]), new FieldWatcher(this, (byte) 2)));
			fields.addView(colours);

			var save = TextViewFactory.button(context, context.getString(R.string.ap_money_save), new SavingsGoalClickListener(this, (byte) 1));
			var saveParams = FormViews.matchWidth();
			FormViews.setMargins(saveParams, context, 0, 12, 0, 0);
			page.addView(save, saveParams);
		} else {
			var goals = (JSONArray) items;

			var head = FormViews.row(context);
			var total = TextViewFactory.text(context, 15, R.color.tg_text_secondary, false);
			var sum = 0.0;
			for (var i = 0; i < goals.length(); i++) {
				sum += sumLog(goals.optJSONObject(i));
			}
			// With no goals, the total is left blank instead of showing a zero total.
			total.setText(goals.length() == 0 ? "" : context.getString(R.string.ap_savings_total, FormViews.formatMoney(prefs, sum)));
			total.setPadding(dp(4), 0, 0, 0);
			head.addView(total, FormViews.weighted());
			head.addView(FormViews.glyphButton(context, "⋮", context.getString(R.string.ap_money_more),
					new ClickDispatcher(this, context, (byte) 16)));
			page.addView(head);

			var add = TextViewFactory.button(context, "+  " + context.getString(R.string.ap_savings_new_goal),
					new SavingsGoalClickListener(this, (byte) 2));
			var addParams = FormViews.matchWidth();
			FormViews.setMargins(addParams, context, 0, 4, 0, 8);
			page.addView(add, addParams);
			if (goals.length() == 0) {
				page.addView(FormViews.emptyState(context, context.getString(R.string.ap_savings_empty),
						context.getString(R.string.ap_savings_empty_hint)));
			} else {
				for (var i = 0; i < goals.length(); i++) {
					var goal = goals.optJSONObject(i);
					var target = goal.optDouble("target", 0.0);
					var saved = sumLog(goal);

					var card = TextViewFactory.card(context);
					card.setOrientation(LinearLayout.HORIZONTAL);
					card.setGravity(Gravity.CENTER_VERTICAL);
					card.setPadding(dp(14), dp(14), dp(16), dp(14));
					var ring = new ProgressRingView(context, false);
					ring.setProgress(target > 0 ? (float) (saved / target) : 0f, goal.optInt("colour", FormViews.COLOURS[0]));
					card.addView(ring, new LinearLayout.LayoutParams(dp(60), dp(60)));

					var info = FormViews.column(context);
					info.setPadding(dp(14), 0, 0, 0);
					var name = TextViewFactory.text(context, 17, R.color.tg_text_primary, true);
					name.setText(goal.optString("name"));
					info.addView(name);
					var progress = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
					progress.setText(context.getString(R.string.ap_savings_of, FormViews.formatMoney(prefs, saved), FormViews.formatMoney(prefs, target)));
					info.addView(progress);
					var need = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
					// Reaching the target, or going past it, shows the reached text in green
					// instead of a remaining amount.
					need.setText(saved >= target ? context.getString(R.string.ap_savings_reached)
							: context.getString(R.string.ap_savings_to_go, FormViews.formatMoney(prefs, target - saved)));
					if (saved >= target) {
						need.setTextColor(0xFF2E7D32);
					}
					info.addView(need);
					card.addView(info, FormViews.weighted());

					FormViews.styleCard(card);
					card.setOnClickListener(new CardClickListener(this, goal.optLong("id"), (byte) 1));
					page.addView(card);
				}
			}
		}
	}

	public void showHabitEditor() {
		var context = getContext();
		host.f(true);
		content.removeAllViews();
		var id = prefs.getLong("edit", 0);

		var scroll = new ScrollView(context);
		var form = LayoutFactory.column(context, Gravity.CENTER_HORIZONTAL);
		form.setPadding(dp(16), dp(4), dp(16), dp(24));
		scroll.addView(form);
		content.addView(scroll);
		form.addView(TextViewFactory.header(context, context.getString(id == 0 ? R.string.ap_habits_new : R.string.ap_habits_edit)));
		var fields = TextViewFactory.card(context);
		fields.setPadding(dp(16), dp(14), dp(16), dp(14));
		form.addView(fields);

		var name = ActionButtonFactory.editText(context, context.getString(R.string.ap_habits_name_hint), false);
		name.setText(prefs.getString("d_name", ""));
		ActionButtonFactory.addWatcher(name, new NameWatcher(this));
		fields.addView(name);

		var colourLabel = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
		colourLabel.setText(R.string.ap_notes_colour);
		colourLabel.setPadding(0, dp(14), 0, 0);
		fields.addView(colourLabel);
		var colours = new HorizontalScrollView(context);
		colours.setHorizontalScrollBarEnabled(false);
		fields.addView(colours);
		// The swatch painter holds a reference to itself so it can repaint after a pick.
		var runnables = new Runnable[1];
		var paintSwatches = new MultiTaskRunnable(this, colours, context, runnables, (byte) 10);
		runnables[0] = paintSwatches;
		paintSwatches.run();

		var remindRow = new LinearLayout(context);
		remindRow.setGravity(Gravity.CENTER_VERTICAL);
		remindRow.setPadding(0, dp(10), 0, 0);
		var remindLabel = TextViewFactory.text(context, 16, R.color.tg_text_primary, false);
		remindLabel.setText(R.string.ap_habits_remind);
		remindRow.addView(remindLabel, new LinearLayout.LayoutParams(0, -2, 1));
		var remindTime = ActionButtonFactory.textButton(context, "", new ClickActionListener(this, context, (byte) 20));
		var remindToggle = new OptionCheckBox(context);
		var minutes = prefs.getInt("d_remind", -1);
		remindToggle.setChecked(minutes >= 0);
		remindTime.setVisibility(minutes >= 0 ? View.VISIBLE : View.GONE);
		if (minutes >= 0) {
			// Reminder times are stored as minutes after midnight, with -1 meaning off. For
			// example, 450 gives 07:30. LocalTime.of rejects values outside 0 to 1439.
			remindTime.setText(ActionButtonFactory.formatTime(context, LocalTime.of(minutes / 60, minutes % 60)));
		}
		remindToggle.setOnCheckedChangeListener(new RemindToggleListener(this, remindToggle, (byte) 3));
		remindRow.addView(remindTime);
		remindRow.addView(remindToggle);
		remindLabel.setOnClickListener(new CheckToggleListener(remindToggle, (byte) 1));
		remindRow.setMinimumHeight(dp(52));
		fields.addView(remindRow);
		fields.addView(TextViewFactory.note(context, context.getString(R.string.ap_habits_remind_note)));

		var actions = LayoutFactory.row(context, Gravity.END | Gravity.CENTER_VERTICAL);
		actions.setPadding(0, dp(16), 0, 0);
		actions.addView(ActionButtonFactory.textButton(context, context.getString(android.R.string.cancel), new HabitEditListener(this, (byte) 1)));
		actions.addView(TextViewFactory.button(context, context.getString(R.string.ap_notes_save), new HabitEditListener(this, (byte) 2)));
		form.addView(actions);

		// Focus goes to the name field only on a blank draft.
		if (name.length() == 0) {
			name.requestFocus();
		}
	}

	public void showReminderEditor() {
		var context = getContext();
		host.f(true);
		content.removeAllViews();
		var id = prefs.getLong("edit", 0);

		var scroll = new ScrollView(context);
		var form = LayoutFactory.column(context, Gravity.CENTER_HORIZONTAL);
		form.setPadding(dp(16), dp(4), dp(16), dp(24));
		scroll.addView(form);
		content.addView(scroll);
		form.addView(TextViewFactory.header(context, context.getString(id == 0 ? R.string.ap_reminders_new : R.string.ap_reminders_edit)));
		var fields = TextViewFactory.card(context);
		fields.setPadding(dp(16), dp(14), dp(16), dp(14));
		form.addView(fields);

		var text = ActionButtonFactory.editText(context, context.getString(R.string.ap_reminders_text_hint), false);
		text.setText(prefs.getString("d_text", ""));
		ActionButtonFactory.addWatcher(text, new DispatchWrapper(this, (byte) 12));
		fields.addView(text);

		var next = LocalDateTime.ofInstant(
				Instant.ofEpochMilli(prefs.getLong("d_at", System.currentTimeMillis())), ZoneId.systemDefault());
		var when = new LinearLayout(context);
		when.setPadding(0, dp(12), 0, 0);
		var date = makeChip(24, ActionButtonFactory.formatDate(next.toLocalDate()));
		date.setOnClickListener(new TimePickListener(this, context, next, (byte) 0));
		var time = makeChip(22, ActionButtonFactory.formatTime(context, next.toLocalTime()));
		time.setOnClickListener(new TimePickListener(this, context, next, (byte) 1));
		var dateParams = new LinearLayout.LayoutParams(0, -2, 1);
		dateParams.setMarginEnd(dp(8));
		when.addView(date, dateParams);
		when.addView(time, new LinearLayout.LayoutParams(0, -2, 1));
		fields.addView(when);

		// Quick time presets.
		var presets = new HorizontalScrollView(context);
		presets.setHorizontalScrollBarEnabled(false);
		var row = new LinearLayout(context);
		row.setPadding(0, dp(10), 0, 0);
		presets.addView(row);
		// Seconds and nanoseconds are dropped so that preset times land on whole minutes.
		var now = LocalDateTime.now().withSecond(0).withNano(0);
		row.addView(ActionButtonFactory.chip(context, context.getString(R.string.ap_reminders_in_hour), false,
				new QuickTimeListener(this, now, (byte) 0)));
		var today20 = LocalDate.now().atTime(20, 0);
		// The tonight preset, 20:00 today, is offered only while that time is still ahead.
		if (today20.isAfter(now)) {
			row.addView(ActionButtonFactory.chip(context, context.getString(R.string.ap_reminders_tonight), false,
					new QuickTimeListener(this, today20, (byte) 1)));
		}
		row.addView(ActionButtonFactory.chip(context, context.getString(R.string.ap_reminders_tomorrow_morning), false,
				new ReminderActionListener(this, (byte) 3)));
		fields.addView(presets);

		var repeatLabel = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
		repeatLabel.setText(R.string.ap_reminders_repeat);
		repeatLabel.setPadding(0, dp(16), 0, dp(6));
		fields.addView(repeatLabel);
		var repeats = new LinearLayout(context);
		var current = prefs.getInt("d_repeat", 0);
		for (var i = 0; i < 3; i++) {
			repeats.addView(ActionButtonFactory.chip(context, context.getString(REPEAT_LABELS[i]), i == current, new AnswerAction(this, i, (byte) 14)));
		}
		fields.addView(repeats);

		var actions = new LinearLayout(context);
		actions.setGravity(Gravity.CENTER_VERTICAL);
		actions.setPadding(0, dp(16), 0, 0);
		// Delete is offered only when editing an existing reminder, that is, when id is not 0.
		if (id != 0) {
			actions.addView(ActionButtonFactory.textButton(context, context.getString(R.string.ap_notes_delete), new ReminderDeleteListener(this, context, id, (byte) 1)));
		}
		actions.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
		actions.addView(ActionButtonFactory.textButton(context, context.getString(android.R.string.cancel), new ReminderActionListener(this, (byte) 0)));
		actions.addView(TextViewFactory.button(context, context.getString(R.string.ap_notes_save), new ReminderActionListener(this, (byte) 1)));
		form.addView(actions);

		// Focus goes to the text field only on a blank draft, so reopening a filled draft does not
		// jump to the keyboard.
		if (text.length() == 0) {
			text.requestFocus();
		}
	}

	public void showHabits() {
		var context = getContext();
		host.f(false);
		content.removeAllViews();
		var scroll = new ScrollView(context);
		var column = LayoutFactory.column(context, Gravity.CENTER_HORIZONTAL);
		column.setPadding(dp(16), dp(4), dp(16), dp(96));
		scroll.addView(column);
		content.addView(scroll);

		var habits = (ArrayList<Habit>) items;
		if (habits.isEmpty()) {
			column.addView(ActionButtonFactory.emptyState(context, 7, 0xFF43A047,
					context.getString(R.string.ap_habits_empty), context.getString(R.string.ap_habits_empty_hint)));
		} else {
			var today = LocalDate.now().toEpochDay();
			// This counts how many habits are marked for today, for the "done of total" summary.
			var doneToday = 0;
			for (var habit : habits) {
				if (habit.days.contains(today)) {
					doneToday++;
				}
			}
			var summary = TextViewFactory.text(context, 15, R.color.tg_text_secondary, false);
			summary.setText(context.getString(R.string.ap_habits_today_summary, doneToday, habits.size()));
			summary.setPadding(dp(4), dp(8), 0, dp(4));
			column.addView(summary);

			// Two cards per row on wide screens.
			var wide = getResources().getConfiguration().screenWidthDp >= 600;
			LinearLayout row = null;
			for (var i = 0; i < habits.size(); i++) {
				// On wide screens, even indexes start a new row and odd ones join it. On narrow
				// screens every card starts its own row.
				var column2 = i % (wide ? 2 : 1);
				if (column2 == 0) {
					row = new LinearLayout(context);
					column.addView(row);
				}
				var cardParams = new LinearLayout.LayoutParams(0, -2, 1);
				// The outer edge of a row gets no side margin and the inner edges get 6dp, so two
				// cards sit 12dp apart. On narrow screens column2 is always 0, so both side
				// margins are 0.
				cardParams.setMargins(column2 == 0 ? 0 : dp(6), dp(6), column2 == (wide ? 1 : 0) ? 0 : dp(6), dp(6));

				var habit = habits.get(i);
				var card = LayoutFactory.column(context, Gravity.CENTER_HORIZONTAL);
				card.setPadding(dp(16), dp(12), dp(8), dp(14));
				card.setBackground(ActionButtonFactory.roundedBackground(dp(20), context.getColor(R.color.tg_sheet_group)));

				var today2 = LocalDate.now().toEpochDay();
				var headRow = LayoutFactory.row(context, Gravity.CENTER_VERTICAL);
				var info = LayoutFactory.column(context, Gravity.CENTER_HORIZONTAL);
				var name = TextViewFactory.text(context, 17, R.color.tg_text_primary, true);
				name.setText(habit.name);
				info.addView(name);
				var stats = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);

				// The current streak counts back from today, or from yesterday if today is not marked yet.
				var streakDay = LocalDate.now().toEpochDay();
				if (!habit.days.contains(streakDay)) {
					streakDay -= 1;
				}
				var streak = 0;
				for (; habit.days.contains(streakDay); streakDay--) {
					streak++;
				}
				// Longest run of consecutive marked days.
				var previous = Long.MIN_VALUE;
				var best = 0;
				var run = 0;
				for (Long value : (TreeSet<Long>) habit.days) {
					long dayValue = value;
					if (dayValue == previous + 1) {
						run++;
					} else {
						run = 1;
					}
					best = Math.max(best, run);
					previous = dayValue;
				}

				var status = new StringBuilder(streak == 0
						? context.getString(R.string.ap_habits_no_streak)
						: context.getResources().getQuantityString(R.plurals.ap_habits_streak, streak, streak))
						.append("  ·  ").append(context.getString(R.string.ap_habits_best, best));
				if (habit.remind >= 0) {
					status.append("  ·  ").append(ActionButtonFactory.formatTime(context,
							LocalTime.of(habit.remind / 60, habit.remind % 60)));
				}
				stats.setText(status.toString());
				stats.setPadding(0, dp(2), 0, 0);
				info.addView(stats);
				headRow.addView(info, new LinearLayout.LayoutParams(0, -2, 1));

				// Options menu for the habit.
				headRow.addView(ActionButtonFactory.iconButton(context, 6, R.color.tg_text_secondary,
						context.getString(R.string.ap_habits_options), new ClickActionListener(this, habit, (byte) 21)));

				// A filled check shows whether today is marked; tapping it toggles the day.
				var doneToday2 = habit.days.contains(today2);
				var check = new FrameLayout(context);
				check.setBackground(circleBackground(habit.colour, doneToday2));
				var tick = new ImageView(context);
				tick.setImageDrawable(new IconDrawable(7, doneToday2 ? 0xFFFFFFFF : habit.colour));
				var keep = dp(12);
				tick.setPadding(keep, keep, keep, keep);
				check.addView(tick);
				check.setContentDescription(context.getString(doneToday2 ? R.string.ap_habits_undo_today : R.string.ap_habits_mark_today));
				check.setOnClickListener(new ToggleClickListener2(this, habit, today2, (byte) 0));
				var checkParams = new LinearLayout.LayoutParams(dp(52), dp(52));
				checkParams.setMarginEnd(dp(6));
				headRow.addView(check, checkParams);
				card.addView(headRow);

				// The last seven days; tapping a day toggles it.
				var week = new LinearLayout(context);
				week.setPadding(0, dp(10), dp(8), dp(4));
				// Days run oldest to newest, left to right. Today, at offset 0, is rightmost and
				// shown in bold.
				for (var offset = 6; offset >= 0; offset--) {
					var dayColumn = new LinearLayout(context);
					dayColumn.setOrientation(LinearLayout.VERTICAL);
					dayColumn.setGravity(Gravity.CENTER_HORIZONTAL);
					var day = today2 - offset;
					var letter = TextViewFactory.text(context, 11, offset == 0 ? R.color.tg_text_primary : R.color.tg_text_secondary, offset == 0);
					letter.setText(LocalDate.ofEpochDay(day).getDayOfWeek().getDisplayName(TextStyle.NARROW, Locale.getDefault()));
					dayColumn.addView(letter);
					var dot = new View(context);
					var done = habit.days.contains(day);
					dot.setBackground(circleBackground(habit.colour, done));
					var dotParams = new LinearLayout.LayoutParams(dp(26), dp(26));
					dotParams.topMargin = dp(4);
					dayColumn.addView(dot, dotParams);
					dayColumn.setContentDescription(ActionButtonFactory.formatDate(LocalDate.ofEpochDay(day)));
					dayColumn.setOnClickListener(new ToggleClickListener2(this, habit, day, (byte) 1));
					dayColumn.setMinimumHeight(dp(48));
					week.addView(dayColumn, new LinearLayout.LayoutParams(0, -2, 1));
				}
				card.addView(week);

				var monthLabel = TextViewFactory.text(context, 12, R.color.tg_text_secondary, false);
				var monthEnd = LocalDate.now().toEpochDay();
				monthLabel.setText(context.getString(R.string.ap_habits_month,
						((TreeSet<Long>) habit.days).subSet(monthEnd - 29L, true, monthEnd, true).size()));
				monthLabel.setPadding(0, dp(8), 0, dp(4));
				card.addView(monthLabel);

				var heatmap = new HabitHeatmapView(context, habit, today2);
				var heatParams = new LinearLayout.LayoutParams(-1, dp(44));
				heatParams.setMarginEnd(dp(8));
				card.addView(heatmap, heatParams);
				row.addView(card, cardParams);
			}
			// This only happens on wide screens with an odd number of habits. The weighted empty
			// view takes the second slot so the last card does not stretch across the full row.
			if (habits.size() % (wide ? 2 : 1) != 0 && row != null) {
				// A placeholder keeps the last card of an incomplete row at half width.
				row.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
			}
		}
		ActionButtonFactory.addFab(content, context.getString(R.string.ap_habits_new), new HabitEditListener(this, (byte) 0));
	}

	public void showReminders() {
		var context = getContext();
		host.f(false);
		content.removeAllViews();
		var scroll = new ScrollView(context);
		var column = LayoutFactory.column(context, Gravity.CENTER_HORIZONTAL);
		column.setPadding(dp(16), dp(4), dp(16), dp(96));
		scroll.addView(column);
		content.addView(scroll);

		var now = System.currentTimeMillis();
		var upcoming = new ArrayList<Reminder>();
		var done = new ArrayList<Reminder>();
		for (var reminder : (ArrayList<Reminder>) items) {
			// A negative nextAt value puts the reminder in the done list. Upcoming rows show their
			// next trigger, while done rows show the stored "at" time.
			if (reminder.nextAt(now) < 0) {
				done.add(reminder);
			} else {
				upcoming.add(reminder);
			}
		}
		upcoming.sort(new UpcomingComparator(now));
		done.sort(new MultiComparator((byte) 7));

		var reminders = (ArrayList<Reminder>) items;
		// Empty state applies only when there are no reminders at all. If every reminder is done,
		// the upcoming header still shows with its "none upcoming" note.
		if (reminders.isEmpty()) {
			column.addView(ActionButtonFactory.emptyState(context, 22, 0xFF8E24AA,
					context.getString(R.string.ap_reminders_empty), context.getString(R.string.ap_reminders_empty_hint)));
		} else {
			column.addView(TextViewFactory.header(context, context.getString(R.string.ap_reminders_upcoming)));
			if (upcoming.isEmpty()) {
				column.addView(TextViewFactory.note(context, context.getString(R.string.ap_reminders_none_upcoming)));
			}
			for (var reminder : upcoming) {
				column.addView(reminderRow(reminder, reminder.nextAt(now), false));
			}
			if (!done.isEmpty()) {
				var head = LayoutFactory.row(context, Gravity.CENTER_VERTICAL);
				head.addView(TextViewFactory.header(context, context.getString(R.string.ap_reminders_done)),
						new LinearLayout.LayoutParams(0, -2, 1));
				head.addView(ActionButtonFactory.textButton(context, context.getString(R.string.ap_reminders_clear_done),
						new ClickDispatcher(this, done, (byte) 12)));
				column.addView(head);
				for (var reminder : done) {
					column.addView(reminderRow(reminder, reminder.at, true));
				}
			}
		}
		ActionButtonFactory.addFab(content, context.getString(R.string.ap_reminders_new), new ReminderActionListener(this, (byte) 2));
	}

	public String formatTime(long millis) {
		var context = getContext();
		var when = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
		var today = LocalDate.now();
		// Dates within the next two calendar days, in the device's zone, read as today or
		// tomorrow. Later dates are formatted in full.
		var date = when.toLocalDate().equals(today)
				? context.getString(R.string.ap_todo_today)
				: when.toLocalDate().equals(today.plusDays(1))
				? context.getString(R.string.ap_todo_tomorrow)
				: ActionButtonFactory.formatDate(when.toLocalDate());
		return LayoutFactory.builder(date, ", ").append(ActionButtonFactory.formatTime(context, when.toLocalTime())).toString();
	}
}
