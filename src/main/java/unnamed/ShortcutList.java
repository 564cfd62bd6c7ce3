/*
 * Hosts five small tools in one view, chosen by the kind byte given to the constructor: reminders,
 * a Roman numeral converter, habit tracking, savings goals and a fuel cost estimator with a
 * fill-up log. The six instance fields are shared by all tools but hold different objects per
 * tool, so each method casts them to the types its own tool stored and must only run for that
 * tool. The list tools load their data once in the constructor and rebuild their whole screen
 * through a render method after each change. Editor drafts live in preferences, so a reopened view
 * shows the same editor again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import java.util.function.IntConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShortcutList extends ChartContext {
	/**
	 * Kilometres per distance unit, indexed by the distance unit setting: index 0 is kilometres
	 * and index 1 is the statute mile, so a miles value times 1.609344 gives kilometres.
	 */
	public static final double[] distanceFactors = {1.0, 1.609344};
	/**
	 * Litres per volume unit, indexed by the volume unit setting in the same order as its chips:
	 * litre, US gallon, imperial gallon. Stored fills are in litres and are divided by this factor
	 * for display.
	 */
	public static final double[] volumeFactors = {1.0, 3.785411784, 4.54609};
	/**
	 * Indexed by a reminder's repeat value; index 0 is the one-off case, which reminder rows leave
	 * out of their subtitle.
	 */
	public static final int[] reminderRepeatLabels = {R.string.ap_reminders_once, R.string.ap_reminders_daily,
			R.string.ap_reminders_weekly};
	/**
	 * Paired by index with romanSymbols, in descending order and including the subtractive pairs,
	 * which lets toRoman convert greedily.
	 */
	public static final int[] romanValues = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	public static final String[] romanSymbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
	/**
	 * The kind byte given to the constructor; refresh uses it to decide which list to redraw.
	 */
	public final byte mode;
	/**
	 * SharedPreferences for reminders, habits, savings and fuel, but the text input field for the
	 * Roman converter.
	 */
	public final Object prefs;
	/**
	 * The JSON data file for reminders, habits and savings, the breakdown card for the Roman
	 * converter, and the result card for the fuel tool.
	 */
	public final Object dataFile;
	/**
	 * In-memory list (ArrayList of Reminder or Habit, or JSONArray of goals) for the list tools,
	 * the result heading label for the Roman converter, and the trip settings card for the fuel
	 * tool. It stays non-final because the savings branch replaces it while parsing.
	 */
	public Object dataList;
	/**
	 * Back callback for reminders, habits and savings, the large result label for the Roman
	 * converter, and the currency button for the fuel tool.
	 */
	public final Object auxiliary;
	/**
	 * Container that render methods clear and refill: a FrameLayout for reminders and habits, a
	 * ScrollView for savings, the message footnote for the Roman converter and the log column for
	 * the fuel tool.
	 */
	public final View contentRoot;

	// kind 1: reminders, 2: roman numerals, 3: habits, 4: savings goals, anything else: fuel costs
	public ShortcutList(ToolActivity activity, byte kind) {
		super(activity);

		// Each branch below must assign every final field exactly once, so they reuse the fields
		// for different purposes instead of leaving any unset.
		mode = kind;
		switch (kind) {
			case 1: {
				dataList = new ArrayList<Reminder>();
				prefs = activity.getSharedPreferences("app_reminders_list", 0);
				dataFile = new File(ColourPalette.dataDir(activity, "reminders"), "reminders.json");

				// Entries that are not JSON objects are skipped; missing keys fall back to the
				// optXxx defaults, so a reminder with no "repeat" key loads as a one-off.
				JSONArray array = ColourPalette.readJsonArray((File) dataFile);
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.optJSONObject(i);
					if (item == null) continue;
					Reminder reminder = new Reminder();
					reminder.id = item.optLong("id");
					reminder.text = item.optString("text");
					reminder.at = item.optLong("at");
					reminder.repeat = item.optInt("repeat");
					((ArrayList<Reminder>) dataList).add(reminder);
				}

				addView(contentRoot = new FrameLayout(activity));
				// The callback is registered with the activity's back dispatcher so that back can
				// leave the editor; the render methods switch it on and off.
				auxiliary = new BackCallback(this, (byte) 22);
				((ToolActivity) getContext()).backDispatcher().addCallback(((ToolActivity) getContext()), (BackCallback) auxiliary);

				// A stored "edit" key means an editor draft was open, so the editor is shown again
				// instead of the list.
				if (((SharedPreferences) prefs).contains("edit")) renderReminderEditor();
				else renderReminderList();
				break;
			}
			case 2: {
				ScrollView scroll = new ScrollView(activity);
				LinearLayout content = Interpolator.linear(activity, 1);
				int sideMargin = dp(16);
				// On screens wider than 720 dp the side margin becomes half of the width beyond
				// 680 dp, keeping the content 680 dp wide: at 1000 dp each side gets 160 dp.
				int width = activity.getResources().getConfiguration().screenWidthDp;
				if (width > 720) {
					width -= 680;
					sideMargin = dp(width / 2f);
				}
				content.setPadding(sideMargin, dp(4), sideMargin, dp(24));
				scroll.addView(content);
				addView(scroll);

				ViewGroup group = ViewFactory.card(activity);
				content.addView(group);
				TextView hint = ViewFactory.label(activity, 13, R.color.tg_text_secondary, false);
				hint.setText(R.string.tl_roman_input);
				hint.setPadding(0, dp(6), 0, 0);
				group.addView(hint);
				TextView input = InputUi.inputField(activity, activity.getString(R.string.tl_roman_hint),
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
								InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				// Here prefs holds the input field; updateRomanConversion reads the text from it.
				this.prefs = input;
				input.setTextSize(22);
				group.addView(input);

				// Here contentRoot is a footnote used as the error or hint line beneath the input.
				contentRoot = ViewFactory.footnote(activity, "");
				content.addView(contentRoot);

				LinearLayout converted = ViewFactory.card(activity);
				converted.setGravity(Gravity.CENTER_HORIZONTAL);
				content.addView(converted);
				TextView numberLabel = ViewFactory.label(activity, 13, R.color.tg_text_secondary, false);
				dataList = numberLabel;
				numberLabel.setGravity(Gravity.CENTER);
				numberLabel.setPadding(0, dp(8), 0, 0);
				converted.addView(numberLabel);
				// The large selectable label that updateRomanConversion fills with the converted
				// result.
				TextView converse = ViewFactory.label(activity, 34, R.color.tg_text_primary, true);
				auxiliary = converse;
				converse.setGravity(Gravity.CENTER);
				converse.setTextIsSelectable(true);
				converse.setPadding(0, dp(2), 0, dp(10));
				converse.setLetterSpacing(0.04f);
				converted.addView(converse);

				content.addView(ViewFactory.sectionHeader(activity, activity.getString(R.string.tl_roman_breakdown)));
				LinearLayout breakdown = ViewFactory.card(activity);
				// Here dataFile is the card that setUnitSelectorIndex fills with one row per
				// decimal place.
				dataFile = breakdown;
				content.addView(breakdown);

				content.addView(ViewFactory.sectionHeader(activity, activity.getString(R.string.tl_roman_symbols)));
				LinearLayout symbols = ViewFactory.card(activity);
				content.addView(symbols);
				// Static reference table of the seven single letters and their values, built once;
				// it does not depend on the input.
				String[] letters = {"I", "V", "X", "L", "C", "D", "M"};
				int[] symbolValues = {1, 5, 10, 50, 100, 500, 1000};
				for (int i = 0; i < letters.length; i++) {
					TextView symbol = ViewFactory.addValueRow(symbols, letters[i]);
					symbol.setText(String.format(Locale.getDefault(), "%d", symbolValues[i]));
				}

				content.addView(ViewFactory.footnote(activity, activity.getString(R.string.tl_roman_note)));

				// The saved text is restored before the watcher is attached, and the conversion is
				// then run once by hand so the screen matches the restored input.
				InputUi.bindSaved((EditText) input, "roman_input", "2026");
				InputUi.watchText((EditText) input, new ResetTask(this, (byte) 13));
				updateRomanConversion();
				break;
			}
			case 3:
				dataList = new ArrayList<Habit>();
				prefs = activity.getSharedPreferences("app_habits", 0);
				dataFile = new File(ColourPalette.dataDir(activity, "habits"), "habits.json");

				JSONArray list = ColourPalette.readJsonArray((File) dataFile);
				for (int index = 0; index < list.length(); index++) {
					JSONObject data = list.optJSONObject(index);
					if (data == null) continue;

					Habit habit = new Habit();
					habit.id = data.optLong("id");
					habit.name = data.optString("name");
					// Missing keys default to palette colour 8 and to a reminder value of -1,
					// which means no reminder; marked days are epoch day numbers.
					habit.colour = data.optInt("colour", ColourPalette.colours[8]);
					habit.remind = data.optInt("remind", -1);

					JSONArray marks = data.optJSONArray("days");
					// A habit without a "days" array loads with no marked days; each entry is read
					// as a long and added to the habit's day set.
					for (int mark = 0; marks != null && mark < marks.length(); mark++) {
						Long epoch = marks.optLong(mark);
						habit.days.add(epoch);
					}
					((ArrayList<Habit>) dataList).add(habit);
				}

				addView(contentRoot = new FrameLayout(activity));
				auxiliary = new BackCallback(this, (byte) 10);
				((ToolActivity) getContext()).backDispatcher().addCallback((ToolActivity) getContext(), (BackCallback) auxiliary);

				if (((SharedPreferences) prefs).contains("edit")) renderHabitEditor();
				else renderHabitList();
				break;
			case 4:
				dataList = new JSONArray();
				prefs = activity.getSharedPreferences("app_savings", 0);
				// The savings file wraps the goals as {"goals": [...]}, unlike the bare arrays
				// used for reminders and habits.
				dataFile = new File(DialogHelper.dataDir(activity, "savings"), "goals.json");

				try {
					String text = DialogHelper.readText((File) dataFile);
					// An empty file, a file without a "goals" array, or text that fails to parse
					// all end with an empty goal list, so the rest of the code can assume dataList
					// is a JSONArray.
					if (text.isEmpty()) dataList = null;
					else dataList = new JSONObject(text).optJSONArray("goals");
					if (dataList == null) dataList = new JSONArray();
				} catch (JSONException exp) {
					dataList = new JSONArray();
				}

				addView(contentRoot = new ScrollView(activity));
				// This callback is built around a goal action with tag 0 and is only enabled or
				// disabled by renderSavings.
				auxiliary = new BackCallback(this, new GoalCreateAction(this, (byte) 0));
				renderSavings();
				break;
			default:
				SharedPreferences preferences = activity.getSharedPreferences("app_fuel", 0);
				prefs = preferences;

				ScrollView wrapper = new ScrollView(activity);
				ViewGroup form = DialogHelper.pageLayout(activity);
				wrapper.addView(form);
				addView(wrapper);

				// Result card, filled by updateFuelSummary with the trip cost and its details.
				View card = ViewFactory.card(activity);
				dataFile = card;
				card.setPadding(dp(16), dp(14), dp(16), dp(14));
				form.addView(card);
				form.addView(ViewFactory.sectionHeader(activity, activity.getString(R.string.tl_fuel_trip)));

				// Settings card, rebuilt by renderFuelSettings with the distance, consumption,
				// price and passenger fields.
				View containment = ViewFactory.card(activity);
				dataList = containment;
				containment.setPadding(dp(16), dp(4), dp(16), dp(14));
				form.addView(containment);

				TextView currency = DialogHelper.secondaryButton(activity, "",
						new ActionClickListener3(this, activity, (byte) 19));
				auxiliary = currency;
				LinearLayout currencies = DialogHelper.row(activity);
				currencies.setPadding(0, dp(8), 0, 0);
				currencies.addView(currency, DialogHelper.weightParams());
				form.addView(currencies);

				form.addView(ViewFactory.sectionHeader(activity, activity.getString(R.string.tl_fuel_log)));
				form.addView(contentRoot = DialogHelper.column(activity), DialogHelper.fullWidthParams());

				form.addView(ViewFactory.footnote(activity, activity.getString(R.string.tl_fuel_note)));

				// The settings are drawn first because renderFuelSettings ends by computing the
				// summary into the result card, which already exists at this point.
				renderFuelSettings();
				renderFuelLog();
				currency.setText(getContext().getString(R.string.tl_fuel_currency,
						DialogHelper.currency(preferences).getCurrencyCode()));
				break;
		}
	}

	/**
	 * Sums the signed "amt" of every log entry, so withdrawals, which are stored as negative
	 * amounts, reduce the total. A goal without a "log" array totals 0.
	 */
	public static double loggedTotal(JSONObject goal) {
		double sum = 0;
		JSONArray history = goal.optJSONArray("log");
		for (int i = 0; history != null && i < history.length(); i++)
			sum += history.optJSONObject(i).optDouble("amt", 0);
		return sum;
	}

	// converts litres per 100 km into the chosen consumption unit
	public static double convertConsumption(double value, int unit) {
		// NaN, zero and negative values give NaN, which callers treat as "no usable consumption".
		if (Double.isNaN(value) || value <= 0) return Double.NaN;
		// Units 1 to 3 are reciprocal (k divided by value), so the same call also converts back to
		// litres per 100 km: 20 km/L in unit 1 gives 100 / 20 = 5, and 5 L/100 km in unit 2 gives
		// 235.214583 / 5 ≈ 47.04.
		switch (unit) {
			case 1:
				return 100 / value;
			case 2:
				return 235.214583 / value;
			case 3:
				return 282.480936 / value;
			default:
				return value;
		}
	}

	/**
	 * Greedy conversion over the descending table: 1994 takes M, CM, XC and IV to give MCMXCIV.
	 * Zero or negative input gives an empty string.
	 */
	public static String toRoman(int value) {
		StringBuilder roman = new StringBuilder();
		int rest = value;
		for (int i = 0; i < romanValues.length; i++)
			while (rest >= romanValues[i]) {
				roman.append(romanSymbols[i]);
				rest -= romanValues[i];
			}
		return roman.toString();
	}

	/**
	 * The picked local date and time are turned into epoch milliseconds in the system zone and
	 * stored as the draft time, and the editor is redrawn to show them.
	 */
	public void saveReminderTime(LocalDateTime date) {
		((SharedPreferences) prefs).edit().putLong("d_at", date.atZone(ZoneId.systemDefault()).toInstant()
				.toEpochMilli()).apply();
		renderReminderEditor();
	}


	/**
	 * Builds one of three screens from the stored "mode": a single goal ("goal"), the goal editor
	 * ("edit") or, by default, the list of goals. The whole page is rebuilt on every call.
	 */
	public void renderSavings() {
		ScrollView wrapper = (ScrollView) contentRoot;
		SharedPreferences preferences = (SharedPreferences) prefs;

		String mode = preferences.getString("mode", "list");
		// A stored goal id that no longer matches any goal, for example after deletion, falls back
		// to the list instead of drawing a missing goal.
		if ("goal".equals(mode) && findGoal(preferences.getLong("goal", 0L)) == null) mode = "list";
		((BackCallback) auxiliary).setEnabled(!"list".equals(mode));

		wrapper.removeAllViews();
		LinearLayout layout = DialogHelper.pageLayout(getContext());
		wrapper.addView(layout);

		if ("goal".equals(mode)) {
			JSONObject goal = findGoal(preferences.getLong("goal", 0L));
			Context context = getContext();

			// A target of 0 or less leaves the progress ring at 0 instead of dividing by zero.
			double target = goal.optDouble("target", 0), saved = loggedTotal(goal);
			int colour = goal.optInt("colour", DialogHelper.colours[0]);
			LinearLayout title = DialogHelper.row(context);
			TextView heading = ViewFactory.label(context, 22, R.color.tg_text_primary, true);
			heading.setText(goal.optString("name"));
			heading.setPadding(dp(4), 0, 0, 0);
			title.addView(heading, DialogHelper.weightParams());
			title.addView(DialogHelper.iconButton(context, "⋮", context.getString(R.string.ap_money_more),
					new GoalActionListener(this, goal, (byte) 0)));
			layout.addView(title);

			Configuration configuration = context.getResources().getConfiguration();
			// Landscape is decided by comparing the dp width and height; it puts the ring beside
			// the statistics and shrinks it from 170 to 130 dp.
			boolean landscape = configuration.screenWidthDp > configuration.screenHeightDp;
			LinearLayout hero = ViewFactory.card(context);
			hero.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
			hero.setGravity(landscape ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
			hero.setPadding(dp(16), dp(landscape ? 16f : 20f), dp(16), dp(16));
			ProgressRingView ring = new ProgressRingView(context, true);
			ring.setProgress(target > 0 ? (float) (saved / target) : 0, colour);
			int ringSize = dp(landscape ? 130f : 170f);
			hero.addView(ring, new LinearLayout.LayoutParams(ringSize, ringSize));

			LinearLayout statistics = DialogHelper.column(context);
			statistics.setPadding(landscape ? dp(20) : 0, 0, 0, 0);
			TextView saving = ViewFactory.label(context, 18, R.color.tg_text_primary, true);
			saving.setText(context.getString(R.string.ap_savings_of, DialogHelper.formatMoney(preferences, saved),
					DialogHelper.formatMoney(preferences, target)));
			saving.setGravity(landscape ? Gravity.START : Gravity.CENTER);
			saving.setPadding(0, dp(landscape ? 0f : 12f), 0, 0);
			statistics.addView(saving, DialogHelper.fullWidthParams());

			TextView message = ViewFactory.label(context, 14, R.color.tg_text_secondary, false);
			message.setGravity(landscape ? Gravity.START : Gravity.CENTER);
			message.setPadding(0, dp(6), 0, 0);
			// Status cases: goal reached, no valid date (only the amount left), date today or
			// past, or a per-week and per-month plan.
			double remaining = target - saved;
			String status;
			if (remaining <= 0) status = context.getString(R.string.ap_savings_reached);
			else {
				LocalDate by = DialogHelper.parseDate(goal.optString("date"));
				if (by == null)
					status = context.getString(R.string.ap_savings_to_go, DialogHelper.formatMoney(preferences, remaining));
				else {
					long days = ChronoUnit.DAYS.between(LocalDate.now(), by);
					if (days <= 0)
						status = context.getString(R.string.ap_savings_date_passed, DialogHelper.formatDate(by),
								DialogHelper.formatMoney(preferences, remaining));
					else {
						// Weeks are rounded up and months use 30.4375 days, which is 365.25 / 12,
						// and each is at least 1. With 300 left and 45 days to go: 7 weeks gives
						// about 42.86 a week, and 1.478 months gives about 202.92 a month.
						double weekly = Math.max(1, Math.ceil(days / 7.0)), monthly = Math.max(1, days / 30.4375);
						status = context.getString(R.string.ap_savings_plan, DialogHelper.formatMoney(preferences, remaining),
								DialogHelper.formatDate(by), days, DialogHelper.formatMoney(preferences, remaining / weekly),
								DialogHelper.formatMoney(preferences, remaining / monthly));
					}
				}
			}
			message.setText(status);
			statistics.addView(message, DialogHelper.fullWidthParams());
			hero.addView(statistics, landscape ? DialogHelper.weightParams() : DialogHelper.fullWidthParams());
			layout.addView(hero);

			LinearLayout register = ViewFactory.card(context);
			register.setPadding(dp(16), dp(4), dp(16), dp(14));
			EditText money = DialogHelper.addField(register, context.getString(R.string.ap_money_amount) + " ("
					+ DialogHelper.currency(preferences).getSymbol() + ")", "0",
					InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			// The amount and note drafts are restored from preferences and kept in sync by
			// watchers, and addSavingsDeposit reads them from there, not from the fields.
			money.setText(preferences.getString("dep_amt", ""));
			DialogHelper.watchText(money, new FieldWatcher(this, (byte) 4));
			EditText label = DialogHelper.addField(register, context.getString(R.string.ap_money_note),
					context.getString(R.string.ap_money_optional),
					InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			label.setText(preferences.getString("dep_note", ""));
			DialogHelper.watchText(label, new FieldWatcher(this, (byte) 5));

			LinearLayout actions = DialogHelper.row(context);
			actions.setPadding(0, dp(12), 0, 0);
			TextView withdraw = DialogHelper.secondaryButton(context, Interpolator.appendString(context,
					R.string.ap_savings_take_out, new StringBuilder("−  ")), new GoalActionListener(this, goal, (byte) 1));
			LinearLayout.LayoutParams outLine = DialogHelper.weightParams();
			DialogHelper.setMargins(outLine, context, 0, 0, 4, 0);
			actions.addView(withdraw, outLine);
			TextView deposit = ViewFactory.primaryButton(context, Interpolator.appendString(context,
					R.string.ap_savings_put_in, new StringBuilder("+  ")), new GoalActionListener(this, goal, (byte) 2));
			LinearLayout.LayoutParams down = DialogHelper.weightParams();
			DialogHelper.setMargins(down, context, 4, 0, 0, 0);
			actions.addView(deposit, down);
			register.addView(actions);
			layout.addView(register);

			JSONArray events = goal.optJSONArray("log");
			layout.addView(ViewFactory.sectionHeader(context, context.getString(R.string.ap_savings_history)));
			if (events == null || events.length() == 0) {
				Interpolator.addEmptyNote(context, R.string.ap_savings_no_history, context, layout);
				return;
			}

			LinearLayout registrationContact = ViewFactory.card(context);
			registrationContact.setPadding(dp(4), dp(4), dp(4), dp(4));
			// The entries are copied into a list for sorting, so the stored log keeps its original
			// order while rows are shown in the comparator's order.
			java.util.List<JSONObject> logs = new ArrayList<JSONObject>();
			for (int i = 0; i < events.length(); i++) logs.add(events.optJSONObject(i));
			logs.sort(new ByDateComparator((byte) 17));
			for (JSONObject item : logs) {
				LinearLayout row = DialogHelper.row(context);
				row.setMinimumHeight(dp(52));
				row.setPadding(dp(12), dp(4), 0, dp(4));

				LinearLayout text = DialogHelper.column(context);
				TextView date = ViewFactory.label(context, 14, R.color.tg_text_primary, false);
				LocalDate when = DialogHelper.parseDate(item.optString("date"));
				// A date that does not parse is shown as its raw stored text.
				date.setText(when == null ? item.optString("date") : DialogHelper.formatDate(when));
				text.addView(date);
				if (!item.optString("note").isEmpty()) {
					TextView note = ViewFactory.label(context, 13, R.color.tg_text_secondary, false);
					note.setText(item.optString("note"));
					text.addView(note);
				}
				row.addView(text, DialogHelper.weightParams());
				double value = item.optDouble("amt", 0);
				TextView amount = ViewFactory.label(context, 15, R.color.tg_text_primary, true);
				// The sign is drawn separately from the absolute amount, so -25 shows as "−" plus
				// the formatted 25.
				amount.setText((value >= 0 ? "+" : "−") + DialogHelper.formatMoney(preferences, Math.abs(value)));
				amount.setTextColor(value >= 0 ? -13730510 : -1754827);
				row.addView(amount);
				row.addView(DialogHelper.iconButton(context, "×", context.getString(R.string.ap_money_delete),
						new DeleteFillListener(this, context, events, item, (byte) 3)));
				registrationContact.addView(row);
			}
			layout.addView(registrationContact);
			return;
		}

		if ("edit".equals(mode)) {
			Context context = getContext();
			// Editor drafts use "ed_*" keys; ed_id 0, or an id no longer found, is treated as a
			// new goal for the title.
			boolean exists = findGoal(preferences.getLong("ed_id", 0L)) != null;
			TextView title = ViewFactory.label(context, 20, R.color.tg_text_primary, true);
			title.setText(exists ? R.string.ap_savings_edit_goal : R.string.ap_savings_new_goal);
			title.setPadding(dp(4), dp(8), 0, dp(4));
			layout.addView(title);

			LinearLayout card = ViewFactory.card(context);
			card.setPadding(dp(16), dp(4), dp(16), dp(16));
			layout.addView(card);
			EditText name = DialogHelper.addField(card, context.getString(R.string.ap_savings_goal_name),
					context.getString(R.string.ap_savings_goal_name_hint),
					InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			name.setText(preferences.getString("ed_name", ""));
			DialogHelper.watchText(name, new FieldWatcher(this, (byte) 0));
			EditText cost = DialogHelper.addField(card,
					context.getString(R.string.ap_savings_target) + " (" + DialogHelper.currency(preferences).getSymbol() + ")",
					"0", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			cost.setText(preferences.getString("ed_target", ""));
			DialogHelper.watchText(cost, new FieldWatcher(this, (byte) 1));

			TextView dateLabel = ViewFactory.label(context, 13, R.color.tg_text_secondary, false);
			dateLabel.setText(R.string.ap_savings_target_date);
			dateLabel.setPadding(dp(4), dp(10), 0, dp(4));
			card.addView(dateLabel);
			LocalDate due = DialogHelper.parseDate(preferences.getString("ed_date", ""));
			LinearLayout dueRow = DialogHelper.row(context);
			TextView dueButton = DialogHelper.secondaryButton(context, due == null
					? context.getString(R.string.ap_savings_no_date) : DialogHelper.formatDate(due), new ItemActionListener(this, context, due, (byte) 18));
			dueButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			dueRow.addView(dueButton, DialogHelper.weightParams());
			// The clear button only appears when a valid date is set.
			if (due != null)
				dueRow.addView(DialogHelper.iconButton(context, "×", context.getString(R.string.ap_savings_clear_date),
						new ActionClickListener2(this, (byte) 0)));
			card.addView(dueRow);

			TextView colourLabel = ViewFactory.label(context, 13, R.color.tg_text_secondary, false);
			colourLabel.setText(R.string.ap_money_colour);
			colourLabel.setPadding(dp(4), dp(10), 0, 0);
			card.addView(colourLabel);
			HorizontalScrollView paletteTilt = new HorizontalScrollView(context);
			paletteTilt.setHorizontalScrollBarEnabled(false);
			paletteTilt.addView(ColourPicker.palette(context, preferences.getInt("ed_colour", DialogHelper.colours[0]),
					new FieldWatcher(this, (byte) 2)));
			card.addView(paletteTilt);

			TextView save = ViewFactory.primaryButton(context, context.getString(R.string.ap_money_save),
					new ActionClickListener2(this, (byte) 1));
			LinearLayout.LayoutParams ok = DialogHelper.fullWidthParams();
			DialogHelper.setMargins(ok, context, 0, 12, 0, 0);
			layout.addView(save, ok);
			return;
		}

		// List mode: a total of all goals' logged amounts, a create button, then one card per goal
		// or an empty state.
		JSONArray goals = (JSONArray) dataList;
		Context context = getContext();
		LinearLayout overview = DialogHelper.row(context);
		TextView total = ViewFactory.label(context, 15, R.color.tg_text_secondary, false);
		double saved = 0;
		for (int i = 0; i < goals.length(); i++) saved += loggedTotal(goals.optJSONObject(i));
		// The total line is left blank when there are no goals.
		total.setText(goals.length() == 0 ? "" : context.getString(R.string.ap_savings_total,
				DialogHelper.formatMoney(preferences, saved)));
		total.setPadding(dp(4), 0, 0, 0);
		overview.addView(total, DialogHelper.weightParams());
		overview.addView(DialogHelper.iconButton(context, "⋮", context.getString(R.string.ap_money_more),
				new ListActionListener((byte) 24, context, this)));
		layout.addView(overview);

		TextView create = ViewFactory.primaryButton(context, Interpolator.appendString(context,
				R.string.ap_savings_new_goal, new StringBuilder("+  ")), new ActionClickListener2(this, (byte) 2));
		LinearLayout.LayoutParams addLine = DialogHelper.fullWidthParams();
		DialogHelper.setMargins(addLine, context, 0, 4, 0, 8);
		layout.addView(create, addLine);

		if (goals.length() == 0) {
			layout.addView(ColourPalette.emptyStateWithIcon(context, new EmptyIcon(1), -16732991,
					context.getString(R.string.ap_savings_empty),
					context.getString(R.string.ap_savings_empty_hint)));
			return;
		}

		for (int i = 0; i < goals.length(); i++) {
			JSONObject goal = goals.optJSONObject(i);
			double target = goal.optDouble("target", 0), progress = loggedTotal(goal);
			LinearLayout status = ViewFactory.card(context);
			status.setOrientation(LinearLayout.HORIZONTAL);
			status.setGravity(Gravity.CENTER_VERTICAL);
			status.setPadding(dp(14), dp(14), dp(16), dp(14));
			ProgressRingView ring = new ProgressRingView(context, false);
			ring.setProgress(target > 0 ? (float) (progress / target) : 0, goal.optInt("colour", DialogHelper.colours[0]));
			status.addView(ring, new LinearLayout.LayoutParams(dp(60), dp(60)));

			LinearLayout texts = DialogHelper.column(context);
			texts.setPadding(dp(14), 0, 0, 0);
			TextView name = ViewFactory.label(context, 17, R.color.tg_text_primary, true);
			name.setText(goal.optString("name"));
			texts.addView(name);
			TextView amount = ViewFactory.label(context, 14, R.color.tg_text_secondary, false);
			amount.setText(context.getString(R.string.ap_savings_of, DialogHelper.formatMoney(preferences, progress),
					DialogHelper.formatMoney(preferences, target)));
			texts.addView(amount);
			TextView remaining = ViewFactory.label(context, 13, R.color.tg_text_secondary, false);
			// A goal counts as reached when the logged total is at least the target, which
			// includes any goal with a target of 0.
			remaining.setText(progress >= target ? context.getString(R.string.ap_savings_reached)
					: context.getString(R.string.ap_savings_to_go, DialogHelper.formatMoney(preferences, target - progress)));
			if (progress >= target) remaining.setTextColor(-13730510);
			texts.addView(remaining);
			status.addView(texts, DialogHelper.weightParams());

			DialogHelper.makeClickable(status);
			long id = goal.optLong("id");
			// Listener built with the goal's id and tag 1 on each goal card.
			status.setOnClickListener(new GoalClickListener(this, id, (byte) 1));
			layout.addView(status);
		}
	}

	/**
	 * Fills the "ed_*" draft keys from an existing goal, or resets them for a new one, then
	 * switches to the editor. A new goal's colour index is the goal count modulo 10, so with three
	 * goals it takes colour 3.
	 */
	public void openGoalEditor(JSONObject goal) {
		SharedPreferences.Editor editor = ((SharedPreferences) prefs).edit();
		if (goal != null) editor.putLong("ed_id", goal.optLong("id"))
				.putString("ed_name", goal.optString("name"))
				.putString("ed_target", DialogHelper.formatNumber(goal.optDouble("target", 0)))
				.putString("ed_date", goal.optString("date"))
				.putInt("ed_colour", goal.optInt("colour", DialogHelper.colours[0]));
		else editor.putLong("ed_id", 0L).putString("ed_name", "").putString("ed_target", "")
				.putString("ed_date", "").putInt("ed_colour",
						DialogHelper.colours[((JSONArray) dataList).length() % 10]);
		editor.apply();
		setMode("edit");
	}

	/**
	 * Appends one log entry of sign times the drafted amount, dated today and keyed by the current
	 * time, then saves all goals and clears the draft. A missing, unparsable, zero or negative
	 * amount only shows a toast.
	 */
	public void addSavingsDeposit(JSONObject goal, int sign) {
		SharedPreferences preferences = (SharedPreferences) prefs;
		double amount = DialogHelper.parseNumber(preferences.getString("dep_amt", ""));
		if (Double.isNaN(amount) || amount <= 0) {
			DialogHelper.toast(getContext(), R.string.ap_expenses_need_amount);
			return;
		}
		JSONArray events = goal.optJSONArray("log");
		try {
			// A goal without a log gets a new array attached before the first entry is added.
			if (events == null) goal.put("log", events = new JSONArray());
			events.put(new JSONObject().put("id", System.currentTimeMillis()).put("amt", sign * amount)
					.put("note", preferences.getString("dep_note", "").trim())
					.put("date", LocalDate.now().toString()));
		} catch (JSONException unavailable) {
		}
		// Saving runs even if building the entry threw, in which case the file is rewritten
		// unchanged.
		saveGoals();
		preferences.edit().remove("dep_amt").remove("dep_note").apply();
		double target = goal.optDouble("target", 0);
		// The toast fires only when this deposit crosses the target: with a target of 100, a total
		// of 90 and a deposit of 20, the total is 110 ≥ 100 and the earlier 90 < 100, so it shows;
		// further deposits after that do not.
		if (sign > 0 && loggedTotal(goal) >= target && loggedTotal(goal) - amount < target)
			DialogHelper.toast(getContext(), R.string.ap_savings_reached_toast);
		renderSavings();
	}

	/**
	 * Persists the screen mode, hides the keyboard and scrolls to the top before redrawing, so the
	 * new screen does not open mid-scroll with the keyboard up.
	 */
	public void setMode(String value) {
		((SharedPreferences) prefs).edit().putString("mode", value).apply();
		InputMethodManager keyboard = (InputMethodManager)
				getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (keyboard != null) keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
		((ScrollView) contentRoot).scrollTo(0, 0);
		renderSavings();
	}

	/**
	 * Linear search returning the first goal whose "id" matches, or null when none does.
	 */
	public JSONObject findGoal(long id) {
		JSONArray goals = (JSONArray) dataList;
		for (int i = 0; i < goals.length(); i++)
			if (goals.optJSONObject(i).optLong("id") == id) return goals.optJSONObject(i);
		return null;
	}

	/**
	 * The whole goal list is written as {"goals": [...]}; if building the JSON throws, nothing is
	 * written.
	 */
	public void saveGoals() {
		try {
			DialogHelper.writeText((File) dataFile, new JSONObject().put("goals", (JSONArray) dataList).toString());
		} catch (JSONException ignored) {
		}
	}


	/**
	 * Converts the input in either direction. A string of digits is read as a number to convert
	 * into Roman numerals, and anything else is parsed as Roman numerals. The large label gets the
	 * result, the small label gets the direction heading, and the footnote gets errors or the
	 * standard form.
	 */
	public void updateRomanConversion() {
		TextView input = (TextView) auxiliary;
		TextView output = (TextView) dataList;
		Context context = getContext();
		// Spaces are removed everywhere in the text, so "M CM" reads as "MCM".
		String source = ((EditText) prefs).getText().toString().trim().replace(" ", "");
		LinearLayout units = (LinearLayout) dataFile;
		// The breakdown is cleared before any early return, so an invalid input never leaves a
		// stale breakdown.
		units.removeAllViews();
		TextView message = (TextView) contentRoot;
		message.setText("");
		if (source.isEmpty()) {
			output.setText("");
			input.setText("–");
			units.addView(ViewFactory.footnote(context, context.getString(R.string.tl_roman_empty)));
			return;
		}
		if (source.matches("\\d+")) {
			long number;
			try {
				number = Long.parseLong(source);
			} catch (NumberFormatException tooLarge) {
				// Digit strings too long for a long are pinned to the maximum so they take the
				// out-of-range branch below.
				number = Long.MAX_VALUE;
			}
			// Only 1 to 3999 is accepted, the range the greedy table can write without repeating M
			// more than three times; "0" also lands here.
			if (number < 1 || number > 3999) {
				output.setText("");
				input.setText("–");
				message.setText(R.string.tl_roman_range);
				return;
			}
			int value = (int) number;
			String roman = toRoman(value);
			output.setText(R.string.tl_roman_is_roman);
			input.setText(roman);
			setUnitSelectorIndex(value);
			return;
		}

		String clean = source.toUpperCase(Locale.ROOT);
		int value = 0, previous = 0;
		for (int i = clean.length() - 1; i >= 0; i--) {
			int digit = switch (clean.charAt(i)) {
				case 'I' -> 1;
				case 'V' -> 5;
				case 'X' -> 10;
				case 'L' -> 50;
				case 'C' -> 100;
				case 'D' -> 500;
				case 'M' -> 1000;
				default -> 0;
			};
			// Any character outside the seven letters marks the input as invalid.
			if (digit == 0) {
				value = -1;
				break;
			}
			// Because previous only changes on an add, "IIV" subtracts both I's from V and gives
			// 3, which is then reported with its standard form.
			if (digit < previous) value -= digit;
			else {
				value += digit;
				previous = digit;
			}
			// Stops early once the value is clearly beyond range, so a very long string is not
			// scanned in full.
			if (value > 100000) break;
		}
		if (value < 0) {
			output.setText("");
			input.setText("–");
			message.setText(R.string.tl_roman_bad);
			return;
		}
		if (value < 1 || value > 3999) {
			output.setText("");
			input.setText("–");
			message.setText(R.string.tl_roman_range);
			return;
		}

		output.setText(R.string.tl_roman_is_number);
		input.setText(String.format(Locale.getDefault(), "%d", value));
		String standard = toRoman(value);
		// Non-standard but readable forms such as "IIII" convert to 4 and also show the standard
		// form "IV".
		if (!standard.equals(clean))
			message.setText(context.getString(R.string.tl_roman_standard, standard));
		setUnitSelectorIndex(value);
	}

	// lists the roman form of each decimal place of the value
	public void setUnitSelectorIndex(int value) {
		LinearLayout layout = (LinearLayout) dataFile;
		Context context = getContext();
		java.util.List<int[]> parts = new ArrayList<>();
		StringBuilder clean = new StringBuilder();
		int[] unitValues = {1000, 100, 10, 1};
		int[] unitLabels = {R.string.tl_roman_thousands, R.string.tl_roman_hundreds,
				R.string.tl_roman_tens, R.string.tl_roman_ones};
		for (int i = 0; i < unitValues.length; i++) {
			// Input is at most 3999, so the thousands digit from value / 1000 % 10 is never cut
			// off.
			int digit = value / unitValues[i] % 10;
			if (digit == 0) continue;
			int part = digit * unitValues[i];
			parts.add(new int[]{part, unitLabels[i]});
			if (clean.length() > 0) clean.append(" + ");
			clean.append(toRoman(part));
		}
		for (int[] part : parts) {
			ViewFactory.addTextRow(layout, context.getString(part[1]) + "  ·  "
					+ String.format(Locale.getDefault(), "%d", part[0]), toRoman(part[0]));
		}

		TextView formula = ViewFactory.label(context, 14, R.color.tg_text_secondary, false);
		formula.setPadding(0, dp(6), 0, dp(8));
		formula.setText(clean + " = " + toRoman(value));
		layout.addView(formula);
	}


	/**
	 * The bounds 0–1 here, 0–3 for consumption and 0–2 for volume match the sizes of the arrays
	 * and label lists these indexes select from.
	 */
	public int getDistanceUnit() { return LayoutUi.getIntClamped((SharedPreferences) prefs, "dist_unit", 0, 1, 0); }

	public String getDistanceUnitLabel() {
		return getContext().getString(getDistanceUnit() == 1 ? R.string.tl_fuel_mi : R.string.tl_fuel_km);
	}

	public int getConsumptionUnit() { return LayoutUi.getIntClamped((SharedPreferences) prefs, "use_unit", 0, 3, 0); }

	public int getVolumeUnit() { return LayoutUi.getIntClamped((SharedPreferences) prefs, "vol_unit", 0, 2, 0); }

	public String getVolumeUnitLabel() {
		int unit = getVolumeUnit();
		return getContext().getString(unit == 0 ? R.string.tl_fuel_l
				: unit == 1 ? R.string.tl_fuel_gal_us : R.string.tl_fuel_gal_uk);
	}

	/**
	 * Rebuilds the trip settings card. Each numeric field stores its text under its own preference
	 * key (distance, use, price, people), and the summary is recomputed at the end so it reflects
	 * the restored values.
	 */
	public void renderFuelSettings() {
		Context context = getContext();
		LinearLayout estimator = (LinearLayout) dataList;
		estimator.removeAllViews();

		addFuelSettingField(estimator, context.getString(R.string.tl_fuel_distance), "distance");
		estimator.addView(buildUnitSelector(new String[]{context.getString(R.string.tl_fuel_km),
				context.getString(R.string.tl_fuel_mi)}, getDistanceUnit(), new UnitSelectListener(this, (byte) 0)));
		View round = DialogHelper.chip(context, context.getString(R.string.tl_fuel_round_trip),
				((SharedPreferences) prefs).getBoolean("round", false), null);
		round.setOnClickListener(new ActionClickListener(this, (byte) 13));
		LinearLayout roundTrip = DialogHelper.row(context);
		roundTrip.addView(round, DialogHelper.chipParams(context));
		estimator.addView(roundTrip);

		addFuelSettingField(estimator, context.getString(R.string.tl_fuel_consumption), "use");
		estimator.addView(buildUnitSelector(new String[]{context.getString(R.string.tl_fuel_l100),
				context.getString(R.string.tl_fuel_kml), context.getString(R.string.tl_fuel_mpg_us),
				context.getString(R.string.tl_fuel_mpg_uk)}, getConsumptionUnit(), new UnitSelectListener(this, (byte) 1)));
		addFuelSettingField(estimator, context.getString(R.string.tl_fuel_price), "price");
		estimator.addView(buildUnitSelector(new String[]{context.getString(R.string.tl_fuel_per_l),
				context.getString(R.string.tl_fuel_per_gal_us), context.getString(R.string.tl_fuel_per_gal_uk)},
				getVolumeUnit(), new UnitSelectListener(this, (byte) 2)));
		EditText passengers = addFuelSettingField(estimator, context.getString(R.string.tl_fuel_people), "people");
		passengers.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The "1" hint is shown only when no passenger count was entered, matching the default of
		// one person that updateFuelSummary uses.
		if (passengers.getText().length() == 0) passengers.setHint("1");
		updateFuelSummary();
	}

	/**
	 * The watcher is created with the same preference key that the field's text was restored from.
	 */
	public EditText addFuelSettingField(LinearLayout layout, String label, String key) {
		EditText field = DialogHelper.addField(layout, label, "0", InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		field.setText(((SharedPreferences) prefs).getString(key, ""));
		DialogHelper.watchText(field, new ColourSelectTask(this, key, (byte) 11));
		return field;
	}

	/**
	 * Builds one chip per label, highlighting the chip whose index equals selected; each chip's
	 * listener is built with the given consumer and its own index.
	 */
	public HorizontalScrollView buildUnitSelector(String[] units, int selected,
														IntConsumer change) {
		Context context = getContext();
		HorizontalScrollView selector = new HorizontalScrollView(context);
		selector.setHorizontalScrollBarEnabled(false);
		LinearLayout group = DialogHelper.row(context);
		selector.addView(group);
		for (int i = 0; i < units.length; i++)
			group.addView(DialogHelper.chip(context, units[i], i == selected,
					new OptionClickListener(change, i, (byte) 8)), DialogHelper.chipParams(context));
		return selector;
	}

	/**
	 * Computes the trip cost from the stored settings. Consumption is converted to litres per 100
	 * km, miles to kilometres and litres to the price's volume unit: with 100 km, 5 L/100 km and a
	 * price of 2 per litre, usage is 5 L and cost is 10.
	 */
	public void updateFuelSummary() {
		LinearLayout summary = (LinearLayout) dataFile;
		Context context = getContext();
		SharedPreferences preferences = (SharedPreferences) prefs;
		double distance = DialogHelper.parseNumber(preferences.getString("distance", ""));
		// Because convertConsumption is its own inverse, this turns the value in the chosen unit
		// back into litres per 100 km: 20 km/L becomes 5.
		double consumption = convertConsumption(DialogHelper.parseNumber(preferences.getString("use", "")), getConsumptionUnit());
		double price = DialogHelper.parseNumber(preferences.getString("price", ""));
		double people = DialogHelper.parseNumber(preferences.getString("people", ""));
		// A missing or fractional passenger count is normalised: below 1 or unparsable becomes 1,
		// and 2.7 becomes 2.
		if (Double.isNaN(people) || people < 1) people = 1;
		people = Math.floor(people);

		summary.removeAllViews();
		TextView total = ViewFactory.label(context, 17, R.color.tg_text_primary, true);
		TextView detail = ViewFactory.label(context, 14, R.color.tg_text_secondary, false);
		detail.setPadding(0, dp(4), 0, 0);
		summary.addView(total);
		summary.addView(detail);

		// A free trip (price 0) is still allowed, but a missing distance, consumption or price
		// shows the prompt instead.
		if (Double.isNaN(distance) || distance <= 0 || Double.isNaN(consumption)
				|| Double.isNaN(price) || price < 0) {
			total.setText(R.string.tl_fuel_title_wait);
			detail.setText(R.string.tl_fuel_hint);
			return;
		}
		// Doubling happens before the per-distance cost below, so a round trip's cost per distance
		// stays the one-way rate.
		if (preferences.getBoolean("round", false)) distance *= 2;
		double usage = distanceFactors[getDistanceUnit()] * distance * consumption / 100 / volumeFactors[getVolumeUnit()];
		double cost = price * usage;
		total.setTextSize(24);
		total.setText(DialogHelper.formatMoney(preferences, cost));
		StringBuilder text = new StringBuilder();
		text.append(context.getString(R.string.tl_fuel_used, DialogHelper.formatDecimal(usage, 2),
				getVolumeUnitLabel()));
		if (people > 1)
			text.append('\n').append(context.getString(R.string.tl_fuel_each,
					DialogHelper.formatMoney(preferences, cost / people), DialogHelper.formatDecimal(people, 0)));
		text.append('\n');
		// Distance is in the unit the user entered; small rates get three decimals so values like
		// 0.085 are not rounded to 0.09.
		double metric = cost / distance;
		text.append(context.getString(R.string.tl_fuel_per_distance,
				DialogHelper.formatDecimal(metric, metric < 1 ? 3 : 2), getDistanceUnitLabel()));
		detail.setText(text);
	}

	/**
	 * Rebuilds the fill-up log: an average summary over the stored fills, an entry form and one
	 * card per fill. Fills are stored in kilometres and litres and converted to the chosen units
	 * only for display.
	 */
	public void renderFuelLog() {
		Context context = getContext();
		LinearLayout root = (LinearLayout) contentRoot;
		root.removeAllViews();
		ArrayList<FuelFill> history = loadFuelLog();

		LinearLayout summary = ViewFactory.card(context);
		root.addView(summary);
		double consumption;
		if (history.size() >= 2) {
			double fuel = 0, cost = 0;
			boolean priced = true;
			// The first fill only sets the starting odometer, so fuel and cost are summed from the
			// second fill on. Cost is priced only if every one of those fills has a price.
			for (int i = 1; i < history.size(); i++) {
				fuel += history.get(i).litres;
				cost += Math.max(0, history.get(i).cost);
				priced &= history.get(i).cost >= 0;
			}
			// The distance runs from the first fill's odometer to that of the fill taken from the
			// end by AngleMath.fromEnd. A distance of zero or less gives no average.
			double distance = ((FuelFill) AngleMath.fromEnd(1, history)).km - history.get(0).km;
			if (distance > 0) {
				// Litres over kilometres times 100 gives litres per 100 km: 40 L over 800 km is 5.
				consumption = fuel / distance * 100;
				String average = context.getString(R.string.tl_fuel_average);
				StringBuilder value = new StringBuilder()
						.append(DialogHelper.formatDecimal(convertConsumption(consumption, getConsumptionUnit()), 2)).append(" ");
				int unit = getConsumptionUnit();
				String loggedLabel = Interpolator.addRowAndGetString(summary, average, Interpolator.appendString(getContext(),
						unit == 0 ? R.string.tl_fuel_l100
								: unit == 1 ? R.string.tl_fuel_kml
								: unit == 2 ? R.string.tl_fuel_mpg_us : R.string.tl_fuel_mpg_uk,
						value), context, R.string.tl_fuel_logged_distance);
				String logged = DialogHelper.formatDecimal(distance / distanceFactors[getDistanceUnit()], 0) + " "
						+ getDistanceUnitLabel();
				ViewFactory.addValueRow(summary, loggedLabel).setText(logged);
				if (priced) {
					String costLabel = context.getString(R.string.tl_fuel_cost_per);
					String perDistance = DialogHelper.formatDecimal(
							cost / (distance / distanceFactors[getDistanceUnit()]), 3) + " / " + getDistanceUnitLabel();
					ViewFactory.addValueRow(summary, costLabel).setText(perDistance);
				}
			} else {
				consumption = Double.NaN;
			}
		} else {
			consumption = Double.NaN;
		}
		if (Double.isNaN(consumption)) {
			TextView prompt = ViewFactory.label(context, 15, R.color.tg_text_secondary, false);
			prompt.setPadding(0, dp(8), 0, dp(8));
			prompt.setText(R.string.tl_fuel_log_hint);
			summary.addView(prompt);
		} else {
			LinearLayout action = DialogHelper.row(context);
			action.setPadding(0, dp(4), 0, dp(4));
			action.addView(DialogHelper.secondaryButton(context, context.getString(R.string.tl_fuel_use_average),
					new UseAverageListener(this, consumption)), DialogHelper.weightParams());
			summary.addView(action);
		}

		LinearLayout entry = ViewFactory.card(context);
		entry.setPadding(dp(16), dp(4), dp(16), dp(14));
		root.addView(entry);
		LinearLayout fields = DialogHelper.row(context);
		fields.setGravity(Gravity.TOP);
		LinearLayout odometer = DialogHelper.column(context);
		EditText distance = DialogHelper.addField(odometer, context.getString(R.string.tl_fuel_odometer,
				getDistanceUnitLabel()), "0", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		LinearLayout.LayoutParams odometerLine = DialogHelper.weightParams();
		DialogHelper.setMargins(odometerLine, context, 0, 0, 4, 0);
		fields.addView(odometer, odometerLine);
		LinearLayout volume = DialogHelper.column(context);
		EditText fuel = DialogHelper.addField(volume, context.getString(R.string.tl_fuel_filled, getVolumeUnitLabel()),
				"0", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		LinearLayout.LayoutParams volumeLine = DialogHelper.weightParams();
		DialogHelper.setMargins(volumeLine, context, 4, 0, 0, 0);
		fields.addView(volume, volumeLine);
		entry.addView(fields);
		EditText paid = DialogHelper.addField(entry, context.getString(R.string.tl_fuel_paid),
				context.getString(R.string.tl_fuel_optional),
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		TextView fillError = ViewFactory.label(context, 13, R.color.tg_text_secondary, false);
		fillError.setVisibility(View.GONE);
		fillError.setPadding(dp(4), dp(6), 0, 0);
		entry.addView(fillError);
		LinearLayout saveRow = DialogHelper.row(context);
		saveRow.setPadding(0, dp(10), 0, 0);
		saveRow.addView(ViewFactory.primaryButton(context, Interpolator.appendString(context, R.string.tl_fuel_add_fill,
				new StringBuilder("+  ")), new AddFillListener(this, distance, fuel, paid, history, fillError)), DialogHelper.weightParams());
		entry.addView(saveRow);

		// Cards are drawn from the last list index to the first.
		for (int i = history.size() - 1; i >= 0; i--) {
			FuelFill fill = history.get(i);
			LinearLayout row = ViewFactory.card(context);
			row.setPadding(dp(16), dp(10), dp(8), dp(10));
			LinearLayout text = DialogHelper.row(context);
			LinearLayout reading = DialogHelper.column(context);
			TextView date = ViewFactory.label(context, 15, R.color.tg_text_primary, true);
			date.setText(DialogHelper.formatDate(Instant.ofEpochMilli(fill.time)
					.atZone(ZoneId.systemDefault()).toLocalDate()) + "  ·  "
					+ DialogHelper.formatDecimal(fill.km / distanceFactors[getDistanceUnit()], 0) + " " + getDistanceUnitLabel());
			reading.addView(date);
			TextView result = ViewFactory.label(context, 13, R.color.tg_text_secondary, false);
			StringBuilder line = new StringBuilder(DialogHelper.formatDecimal(fill.litres / volumeFactors[getVolumeUnit()], 2))
					.append(' ').append(getVolumeUnitLabel());
			if (fill.cost >= 0) line.append("  ·  ").append(DialogHelper.formatMoney((SharedPreferences) prefs, fill.cost));
			// Each fill's consumption uses its own litres over the odometer gain since the
			// previous fill in the list. A fill whose odometer did not increase gets no figure,
			// and the fill at index 0 is marked as the first.
			if (i > 0 && fill.km > history.get(i - 1).km) {
				double use = fill.litres / (fill.km - history.get(i - 1).km) * 100;
				line.append("  ·  ").append(DialogHelper.formatDecimal(convertConsumption(use, getConsumptionUnit()), 2))
						.append(' ');
				int unit = getConsumptionUnit();
				line.append(getContext().getString(unit == 0 ? R.string.tl_fuel_l100
						: unit == 1 ? R.string.tl_fuel_kml
						: unit == 2 ? R.string.tl_fuel_mpg_us
						: R.string.tl_fuel_mpg_uk));
			} else if (i == 0) line.append("  ·  ").append(context.getString(R.string.tl_fuel_first));
			result.setText(line);
			reading.addView(result);
			text.addView(reading, DialogHelper.weightParams());
			text.addView(DialogHelper.iconButton(context, "×", context.getString(R.string.tl_fuel_delete),
					new ItemActionListener(this, context, fill, (byte) 10)));
			row.addView(text);
			root.addView(row);
		}
	}

	/**
	 * Reads fills from the "log" preference string with short keys t, km, l and c. Entries without
	 * km or litres are dropped, and a missing cost becomes -1, meaning unpriced. A malformed
	 * string keeps whatever was read before the error.
	 */
	public ArrayList<FuelFill> loadFuelLog() {
		ArrayList<FuelFill> history = new ArrayList<>();
		try {
			JSONArray stored = new JSONArray(((SharedPreferences) prefs).getString("log", "[]"));
			for (int i = 0; i < stored.length(); i++) {
				JSONObject item = stored.getJSONObject(i);
				FuelFill fill = new FuelFill();
				fill.time = item.optLong("t");
				fill.km = item.optDouble("km", Double.NaN);
				fill.litres = item.optDouble("l", Double.NaN);
				fill.cost = item.optDouble("c", -1);
				if (!Double.isNaN(fill.km) && !Double.isNaN(fill.litres)) history.add(fill);
			}
		} catch (JSONException ignored) { }
		// The list is sorted with the comparator tagged 16 before it is returned, and
		// renderFuelLog relies on that order for odometer differences.
		history.sort(new ObjectComparator((byte) 16));
		return history;
	}

	/**
	 * Writes every fill back under "log"; if building the JSON throws, the stored log is left as
	 * it was.
	 */
	public void saveFuelLog(ArrayList history) {
		JSONArray stored = new JSONArray();
		try {
			for (Object entry : history) {
				FuelFill fill = (FuelFill) entry;
				stored.put(new JSONObject().put("t", fill.time)
						.put("km", fill.km).put("l", fill.litres).put("c", fill.cost));
			}
		} catch (JSONException ignored) {
			return;
		}
		((SharedPreferences) prefs).edit().putString("log", stored.toString()).apply();
	}


	/**
	 * Draws the habit list with today's completion count and one card per habit, then adds the
	 * floating add button. Back handling is off because the list is the top screen.
	 */
	public void renderHabitList() {
		Context context = getContext();
		((BackCallback) auxiliary).setEnabled(false);
		FrameLayout root = (FrameLayout) contentRoot;
		root.removeAllViews();

		ScrollView scroll = new ScrollView(context);
		LinearLayout list = LayoutUi.linear(context, 1);
		list.setPadding(dp(16), dp(4), dp(16), dp(96));
		scroll.addView(list);
		root.addView(scroll);

		ArrayList<Habit> habits = (ArrayList<Habit>) dataList;
		if (habits.isEmpty())
			list.addView(ColourPalette.emptyState(context, 7, -12345273,
					context.getString(R.string.ap_habits_empty), context.getString(R.string.ap_habits_empty_hint)));
		else {
			long today = LocalDate.now().toEpochDay();
			int finished = 0;
			for (Habit habit : habits) if (habit.days.contains(today)) finished++;
			TextView summary = ViewFactory.label(context, 15, R.color.tg_text_secondary, false);
			summary.setText(context.getString(R.string.ap_habits_today_summary, finished, habits.size()));
			summary.setPadding(dp(4), dp(8), 0, dp(4));
			list.addView(summary);

			// Screens at least 600 dp wide put two cards in each row; each slot has equal weight
			// and only inner margins.
			int columns = getResources().getConfiguration().screenWidthDp >= 600 ? 2 : 1;
			LinearLayout row = null;
			for (int i = 0; i < habits.size(); i++) {
				int column = i % columns;
				if (column == 0) {
					row = new LinearLayout(context);
					list.addView(row);
				}
				LinearLayout.LayoutParams slot = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				slot.setMargins(column == 0 ? 0 : dp(6), dp(6), column == columns - 1 ? 0 : dp(6), dp(6));
				row.addView(buildHabitCard(habits.get(i)), slot);
			}
			// With an odd count on two columns, an empty weighted spacer fills the last row so its
			// single card keeps half the width.
			if (habits.size() % columns != 0 && row != null) {
				View spacer = new View(context);
				row.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1));
			}
		}
		ColourPalette.addFab(root, context.getString(R.string.ap_habits_new),
				new HabitActionListener(this, (byte) 0));
	}

	/**
	 * Draws the habit editor from the draft keys (edit, d_name, d_colour, d_remind) and enables
	 * back handling so back can cancel the edit. An "edit" value of 0 means a new habit.
	 */
	public void renderHabitEditor() {
		Context context = getContext();
		((BackCallback) auxiliary).setEnabled(true);
		FrameLayout root = (FrameLayout) contentRoot;
		root.removeAllViews();
		SharedPreferences preferences = (SharedPreferences) prefs;
		long editing = preferences.getLong("edit", 0L);

		ScrollView scroll = new ScrollView(context);
		LinearLayout page = LayoutUi.linear(context, 1);
		page.setPadding(dp(16), dp(4), dp(16), dp(24));
		scroll.addView(page);
		root.addView(scroll);

		page.addView(ViewFactory.sectionHeader(context, context.getString(editing == 0L
				? R.string.ap_habits_new : R.string.ap_habits_edit)));
		LinearLayout card = ViewFactory.card(context);
		card.setPadding(dp(16), dp(14), dp(16), dp(14));
		page.addView(card);

		EditText name = ColourPalette.textField(context, context.getString(R.string.ap_habits_name_hint), false);
		name.setText(preferences.getString("d_name", ""));
		ColourPalette.watchText(name, new HabitNameWatcher(this));
		card.addView(name);

		TextView colourLabel = ViewFactory.label(context, 14, R.color.tg_text_secondary, false);
		colourLabel.setText(R.string.ap_notes_colour);
		colourLabel.setPadding(0, dp(14), 0, 0);
		card.addView(colourLabel);
		HorizontalScrollView swatches = new HorizontalScrollView(context);
		swatches.setHorizontalScrollBarEnabled(false);
		card.addView(swatches);
		// The one-element array is filled with the task after construction, so anything holding
		// the array, including the task that was given it, can reach this same task to redraw the
		// swatches.
		Runnable[] redraw = new Runnable[1];
		BackgroundTask2 swatchTask = new BackgroundTask2(this, swatches, context, redraw, (byte) 12);
		redraw[0] = swatchTask;
		swatchTask.run();

		LinearLayout reminderRow = new LinearLayout(context);
		reminderRow.setGravity(Gravity.CENTER_VERTICAL);
		reminderRow.setPadding(0, dp(10), 0, 0);
		TextView reminderText = ViewFactory.label(context, 16, R.color.tg_text_primary, false);
		reminderRow.addView(reminderText, LayoutUi.weightedText(reminderText, R.string.ap_habits_remind, 0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
		TextView reminderTime = ColourPalette.textButton(context, "",
				new ActionClickListener3(this, context, (byte) 25));
		ToggleSwitch reminderSwitch = new ToggleSwitch(context);
		// The reminder is stored in minutes after midnight, and -1 means off: 450 shows as 07:30.
		int reminder = preferences.getInt("d_remind", -1);
		reminderSwitch.setChecked(reminder >= 0);
		reminderTime.setVisibility(reminder >= 0 ? View.VISIBLE : View.GONE);
		if (reminder >= 0)
			reminderTime.setText(ColourPalette.formatTime(context, LocalTime.of(reminder / 60, reminder % 60)));
		reminderSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, reminderSwitch, (byte) 3));
		reminderRow.addView(reminderTime);
		reminderRow.addView(reminderSwitch);
		reminderText.setOnClickListener(new ToggleClickListener(reminderSwitch, (byte) 1));
		reminderRow.setMinimumHeight(dp(52));
		card.addView(reminderRow);
		card.addView(ViewFactory.footnote(context, context.getString(R.string.ap_habits_remind_note)));

		LinearLayout actions = CurveMath.row(context, Gravity.END | Gravity.CENTER_VERTICAL);
		actions.setPadding(0, dp(16), 0, 0);
		actions.addView(ColourPalette.textButton(context, context.getString(android.R.string.cancel),
				new HabitActionListener(this, (byte) 1)));
		actions.addView(ViewFactory.primaryButton(context, context.getString(R.string.ap_notes_save),
				new HabitActionListener(this, (byte) 2)));
		page.addView(actions);
		// Focus goes to the name field only when it is empty, so an existing name does not pop up
		// the keyboard.
		if (name.length() == 0) name.requestFocus();
	}

	/**
	 * Builds one habit card: name and streak statistics, a large check button for today, a row of
	 * the last seven days and a month view. Every tap target gets a listener built with the habit
	 * and an epoch day.
	 */
	private LinearLayout buildHabitCard(Habit habit) {
		Context context = getContext();
		LinearLayout card = LayoutUi.linear(context, 1);
		card.setPadding(dp(16), dp(12), dp(8), dp(14));
		card.setBackground(ColourPalette.roundedBackground(dp(20),
				context.getColor(R.color.tg_sheet_group)));

		long today = LocalDate.now().toEpochDay();
		LinearLayout top = CurveMath.row(context, Gravity.CENTER_VERTICAL);
		LinearLayout info = LayoutUi.linear(context, 1);
		TextView name = ViewFactory.label(context, 17, R.color.tg_text_primary, true);
		name.setText(habit.name);
		info.addView(name);
		TextView stats = ViewFactory.label(context, 13, R.color.tg_text_secondary, false);
		// the current streak still counts from yesterday while today is not marked yet
		long day = LocalDate.now().toEpochDay();
		if (!habit.days.contains(day)) day--;
		int streak = 0;
		// With days {10, 11, 12} and today 13, counting starts at 12 and the streak is 3; with
		// today 14 it starts at 13 and the streak is 0.
		for (; habit.days.contains(day); day--) streak++;

		// Walks the sorted day set and counts runs of consecutive days; {3, 4, 5, 9, 10} gives a
		// best run of 3. The starting value cannot form a run with any real day number.
		long prev = Long.MIN_VALUE;
		int current = 0, best = 0;
		for (long marked : (TreeSet<Long>) habit.days) {
			current = (marked == prev + 1) ? current + 1 : 1;
			best = Math.max(best, current);
			prev = marked;
		}

		int[] s = {streak, best};
		StringBuilder text = new StringBuilder();
		text.append(s[0] == 0 ? context.getString(R.string.ap_habits_no_streak)
				: context.getResources().getQuantityString(R.plurals.ap_habits_streak, s[0], s[0]));
		String line = text.append("  ·  ").append(context.getString(R.string.ap_habits_best, s[1])).toString();
		if (habit.remind >= 0) line = StringHelper.builderOf(line, "  ·  ").append(ColourPalette.formatTime(context,
				LocalTime.of(habit.remind / 60, habit.remind % 60))).toString();
		stats.setText(line);
		stats.setPadding(0, dp(2), 0, 0);
		info.addView(stats);
		top.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		top.addView(ColourPalette.iconButton(context, 6, R.color.tg_text_secondary,
				context.getString(R.string.ap_habits_options), new ActionClickListener3(this, habit, (byte) 26)));

		boolean done = habit.days.contains(today);
		FrameLayout check = new FrameLayout(context);
		check.setBackground(buildDayBackground(habit.colour, done));
		ImageView mark = new ImageView(context);
		// A done check draws its mark in -1 over the habit colour; an undone one draws the mark in
		// the habit colour.
		mark.setImageDrawable(new IconDrawable(7, done ? -1 : habit.colour));
		int pad = dp(12);
		mark.setPadding(pad, pad, pad, pad);
		check.addView(mark);
		check.setContentDescription(context.getString(done
				? R.string.ap_habits_undo_today : R.string.ap_habits_mark_today));
		check.setOnClickListener(new ItemClickListener(this, habit, today, (byte) 0));
		LinearLayout.LayoutParams button = new LinearLayout.LayoutParams(dp(52), dp(52));
		button.setMarginEnd(dp(6));
		top.addView(check, button);
		card.addView(top);

		LinearLayout days = new LinearLayout(context);
		days.setPadding(0, dp(10), dp(8), dp(4));
		// Counting i down from 6 puts the oldest day on the left and today on the right, with
		// today's letter bold.
		for (int i = 6; i >= 0; i--) {
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			long cellDay = today - i;
			TextView letter = ViewFactory.label(context, 11, i == 0 ? R.color.tg_text_primary : R.color.tg_text_secondary, i == 0);
			letter.setText(LocalDate.ofEpochDay(cellDay).getDayOfWeek()
					.getDisplayName(TextStyle.NARROW, Locale.getDefault()));
			cell.addView(letter);
			View dot = new View(context);
			dot.setBackground(buildDayBackground(habit.colour, habit.days.contains(cellDay)));
			LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(dp(26), dp(26));
			markParams.topMargin = dp(4);
			cell.addView(dot, markParams);
			cell.setContentDescription(ColourPalette.formatDate(LocalDate.ofEpochDay(cellDay)));
			cell.setOnClickListener(new ItemClickListener(this, habit, cellDay, (byte) 1));
			cell.setMinimumHeight(dp(48));
			days.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		card.addView(days);

		TextView monthLabel = ViewFactory.label(context, 12, R.color.tg_text_secondary, false);
		long now = LocalDate.now().toEpochDay();
		// Both ends are inclusive, so this counts marked days among the last 30 including today.
		monthLabel.setText(context.getString(R.string.ap_habits_month, habit.days.subSet(
				Long.valueOf(now - 29), true, Long.valueOf(now), true).size()));
		monthLabel.setPadding(0, dp(8), 0, dp(4));
		card.addView(monthLabel);
		LinearLayout.LayoutParams calendarParams = new LinearLayout.LayoutParams(
				-1, dp(44));
		calendarParams.setMarginEnd(dp(8));
		card.addView(new HabitMonthView(context, habit, today), calendarParams);
		return card;
	}

	/**
	 * Marked days use the filled check shape. Other days get an oval with the colour at alpha 34
	 * as fill and at alpha 153 as a 2 dp ring.
	 */
	public Drawable buildDayBackground(int colour, boolean done) {
		if (done) {
			return new CheckShape(colour, 0, getContext(), false);
		}
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(ColorUtils2.withAlpha(colour, 34));
		shape.setStroke(dp(2), ColorUtils2.withAlpha(colour, 153));
		return shape;
	}

	/**
	 * Drops all draft keys, including "edit", so the constructor and refresh show the list again,
	 * then hides the keyboard and redraws.
	 */
	public void cancelHabitEdit() {
		((SharedPreferences) prefs).edit().remove("edit").remove("d_name")
				.remove("d_colour").remove("d_remind").apply();
		InputMethodManager keyboard = (InputMethodManager)
				getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (keyboard != null) keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
		renderHabitList();
	}

	/**
	 * Serialises every habit with its marked days in set order; if building the JSON throws,
	 * nothing is written and the file keeps its previous content.
	 */
	public void saveHabits() {
		JSONArray stored = new JSONArray();
		try {
			for (Habit habit : (ArrayList<Habit>) dataList) {
				JSONArray days = new JSONArray();
				for (Long day : (TreeSet<Long>) habit.days) days.put(day.longValue());
				stored.put(new JSONObject().put("id", habit.id).put("name", habit.name).put("colour", habit.colour)
						.put("remind", habit.remind).put("days", days));
			}
		} catch (JSONException ignored) {
			return;
		}
		ColourPalette.writeJsonArray((File) dataFile, stored);
	}


	/**
	 * Splits the reminders by their next occurrence after now: reminders with one go to the
	 * upcoming section, and those returning a negative value are treated as done. Upcoming rows
	 * show that next time, and done rows show their stored time.
	 */
	public void renderReminderList() {
		Context context = getContext();
		FabHost fab = (BackCallback) auxiliary;
		fab.setEnabled(false);
		FrameLayout frame = (FrameLayout) contentRoot;
		frame.removeAllViews();

		ScrollView scroll = new ScrollView(context);
		LinearLayout list = LayoutUi.linear(context, 1);
		list.setPadding(dp(16), dp(4), dp(16), dp(96));
		scroll.addView(list);
		frame.addView(scroll);

		long now = System.currentTimeMillis();
		ArrayList<Reminder> time = new ArrayList<>(), completed = new ArrayList<>();
		ArrayList<Reminder> reminders = (ArrayList<Reminder>) dataList;
		for (Reminder reminder : reminders)
			(reminder.nextOccurrence(now) < 0 ? completed : time).add(reminder);
		time.sort(new ReminderSortComparator(now));
		completed.sort(new ByDateComparator((byte) 12));

		// The empty state only appears when there are no reminders at all; if every reminder is
		// done, the upcoming section shows its own empty note instead.
		if (reminders.isEmpty())
			list.addView(ColourPalette.emptyState(context, 22, -7461718,
					context.getString(R.string.ap_reminders_empty), context.getString(R.string.ap_reminders_empty_hint)));
		else {
			list.addView(ViewFactory.sectionHeader(context, context.getString(R.string.ap_reminders_upcoming)));
			if (time.isEmpty())
				Interpolator.addEmptyNote(context, R.string.ap_reminders_none_upcoming, context, list);
			for (Reminder reminder : time)
				list.addView(buildReminderRow(reminder, reminder.nextOccurrence(now), false));

			if (!completed.isEmpty()) {
				LinearLayout header = CurveMath.row(context, Gravity.CENTER_VERTICAL);
				header.addView(ViewFactory.sectionHeader(context, context.getString(R.string.ap_reminders_done)),
						new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				header.addView(ColourPalette.textButton(context, context.getString(R.string.ap_reminders_clear_done),
						new ListActionListener(this, completed, (byte) 20)));
				list.addView(header);
				for (Reminder reminder : completed) list.addView(buildReminderRow(reminder,
						reminder.at, true));
			}
		}
		ColourPalette.addFab(frame, context.getString(R.string.ap_reminders_new),
				new NavigationListener(this, (byte) 2));
	}

	/**
	 * Draws the reminder editor from the draft keys (edit, d_text, d_at, d_repeat), with back
	 * handling on. A missing time falls back to the current time, and delete is offered only when
	 * an existing reminder is edited.
	 */
	public void renderReminderEditor() {
		Context context = getContext();
		((BackCallback) auxiliary).setEnabled(true);
		FrameLayout frame = (FrameLayout) contentRoot;
		frame.removeAllViews();
		SharedPreferences preferences = (SharedPreferences) prefs;
		long editing = preferences.getLong("edit", 0L);

		ScrollView scroll = new ScrollView(context);
		LinearLayout page = LayoutUi.linear(context, 1);
		page.setPadding(dp(16), dp(4), dp(16), dp(24));
		scroll.addView(page);
		frame.addView(scroll);

		page.addView(ViewFactory.sectionHeader(context, context.getString(editing == 0
				? R.string.ap_reminders_new : R.string.ap_reminders_edit)));
		LinearLayout card = ViewFactory.card(context);
		card.setPadding(dp(16), dp(14), dp(16), dp(14));
		page.addView(card);

		EditText title = ColourPalette.textField(context, context.getString(R.string.ap_reminders_text_hint), false);
		title.setText(preferences.getString("d_text", ""));
		ColourPalette.watchText(title, new ReminderTextWatcher(this, (byte) 17));
		card.addView(title);

		LocalDateTime due = LocalDateTime.ofInstant(Instant.ofEpochMilli(preferences.getLong("d_at",
				System.currentTimeMillis())), ZoneId.systemDefault());
		LinearLayout pickers = new LinearLayout(context);
		pickers.setPadding(0, dp(12), 0, 0);
		TextView date = buildActionButton(24, ColourPalette.formatDate(due.toLocalDate()));
		// The date and time pickers share one listener class and are told apart by tags 0 and 1;
		// both get the current draft time to start from.
		date.setOnClickListener(new DateTimePickListener(this, context, due, (byte) 0));
		TextView time = buildActionButton(22, ColourPalette.formatTime(context, due.toLocalTime()));
		time.setOnClickListener(new DateTimePickListener(this, context, due, (byte) 1));
		LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		left.setMarginEnd(dp(8));
		pickers.addView(date, left);
		pickers.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		card.addView(pickers);

		HorizontalScrollView quick = new HorizontalScrollView(context);
		quick.setHorizontalScrollBarEnabled(false);
		LinearLayout suggestions = new LinearLayout(context);
		suggestions.setPadding(0, dp(10), 0, 0);
		quick.addView(suggestions);
		// Seconds and nanoseconds are cut off so quick picks land on whole minutes.
		LocalDateTime current = LocalDateTime.now().withSecond(0).withNano(0);
		suggestions.addView(ColourPalette.chip(context, context.getString(R.string.ap_reminders_in_hour), false,
				new QuickTimeListener(this, current, (byte) 0)));
		LocalDateTime tonight = LocalDate.now().atTime(20, 0);
		// The tonight chip is only offered while 20:00 today is still in the future.
		if (tonight.isAfter(current))
			suggestions.addView(ColourPalette.chip(context, context.getString(R.string.ap_reminders_tonight), false,
					new QuickTimeListener(this, tonight, (byte) 1)));
		suggestions.addView(ColourPalette.chip(context, context.getString(R.string.ap_reminders_tomorrow_morning),
				false, new NavigationListener(this, (byte) 3)));
		card.addView(quick);

		TextView repeatLabel = ViewFactory.label(context, 14, R.color.tg_text_secondary, false);
		repeatLabel.setText(R.string.ap_reminders_repeat);
		repeatLabel.setPadding(0, dp(16), 0, dp(6));
		card.addView(repeatLabel);
		LinearLayout repeats = new LinearLayout(context);
		// The stored repeat index selects the matching chip: 0 once, 1 daily, 2 weekly.
		int selected = preferences.getInt("d_repeat", 0);
		for (int i = 0; i < reminderRepeatLabels.length; i++)
			repeats.addView(ColourPalette.chip(context, context.getString(reminderRepeatLabels[i]),
					i == selected, new OptionClickListener(this, i, (byte) 19)));
		card.addView(repeats);

		LinearLayout actions = new LinearLayout(context);
		actions.setGravity(Gravity.CENTER_VERTICAL);
		actions.setPadding(0, dp(16), 0, 0);
		if (editing != 0) actions.addView(ColourPalette.textButton(context, context.getString(R.string.ap_notes_delete),
				new DeleteReminderListener(this, context, editing, (byte) 2)));
		View spacer = new View(context);
		actions.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1));
		actions.addView(ColourPalette.textButton(context, context.getString(android.R.string.cancel),
				new NavigationListener(this, (byte) 0)));
		actions.addView(ViewFactory.primaryButton(context, context.getString(R.string.ap_notes_save),
				new NavigationListener(this, (byte) 1)));
		page.addView(actions);
		if (title.length() == 0) title.requestFocus();
	}

	/**
	 * Writes all reminders back to the JSON file; if building the JSON throws, the file keeps its
	 * previous content.
	 */
	public void saveReminders() {
		JSONArray stored = new JSONArray();
		try {
			for (Reminder reminder : (ArrayList<Reminder>) dataList)
				stored.put(new JSONObject().put("id", reminder.id).put("text", reminder.text)
						.put("at", reminder.at).put("repeat", reminder.repeat));
		} catch (JSONException ignored) {
			return;
		}
		ColourPalette.writeJsonArray((File) dataFile, stored);
	}

	/**
	 * Drops all reminder draft keys so that "edit" is no longer present, hides the keyboard and
	 * returns to the list.
	 */
	public void cancelReminderEdit() {
		((SharedPreferences) prefs).edit().remove("edit").remove("d_text").remove("d_at")
				.remove("d_repeat").apply();
		InputMethodManager keyboard = (InputMethodManager)
				getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (keyboard != null) keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
		renderReminderList();
	}

	/**
	 * Uses today or tomorrow in place of the date when the time falls on one of them, otherwise
	 * the formatted date, followed by ", " and the time.
	 */
	public String formatReminderTime(long epoch) {
		Context context = getContext();
		LocalDateTime when = LocalDateTime.ofInstant(Instant.ofEpochMilli(epoch),
				ZoneId.systemDefault());
		LocalDate day = LocalDate.now();
		String date = when.toLocalDate().equals(day) ? context.getString(R.string.ap_todo_today)
				: when.toLocalDate().equals(day.plusDays(1)) ? context.getString(R.string.ap_todo_tomorrow)
				  : ColourPalette.formatDate(when.toLocalDate());
		return AngleMath.builderOf(date, ", ").append(ColourPalette.formatTime(context, when.toLocalTime())).toString();
	}

	/**
	 * Builds a reminder row from the given time rather than the stored one, so upcoming repeating
	 * reminders show their next occurrence. Completed rows use muted colours, a different icon and
	 * a non-bold title.
	 */
	public LinearLayout buildReminderRow(Reminder reminder, long time, boolean completed) {
		Context context = getContext();
		LinearLayout row = CurveMath.row(context, Gravity.CENTER_VERTICAL);
		row.setPadding(dp(12), dp(12), dp(4), dp(12));
		row.setBackground(ColourPalette.roundedBackground(dp(18),
				context.getColor(R.color.tg_sheet_group)));

		ImageView icon = new ImageView(context);
		int colour = completed ? context.getColor(R.color.tg_text_secondary) : -7461718;
		icon.setImageDrawable(new IconDrawable(completed ? 7 : 22, colour));
		icon.setPadding(dp(9), dp(9), dp(9), dp(9));
		GradientDrawable bubble = new GradientDrawable();
		bubble.setShape(GradientDrawable.OVAL);
		bubble.setColor(ColorUtils2.withAlpha(colour, 38));
		icon.setBackground(bubble);
		row.addView(icon, new LinearLayout.LayoutParams(dp(42), dp(42)));

		LinearLayout text = new LinearLayout(context);
		text.setOrientation(LinearLayout.VERTICAL);
		text.setPadding(dp(14), 0, dp(8), 0);
		TextView title = ViewFactory.label(context, 16, completed ? R.color.tg_text_secondary : R.color.tg_text_primary, !completed);
		title.setText(reminder.text);
		text.addView(title);
		TextView subtitle = ViewFactory.label(context, 13, completed ? R.color.tg_text_secondary : R.color.tg_accent, false);
		String detail = formatReminderTime(time);
		// One-off reminders (repeat 0) show only the time; repeating ones add their repeat label
		// after a separator.
		if (reminder.repeat != 0) detail = Interpolator.appendString(context, reminderRepeatLabels[reminder.repeat],
				StringHelper.builderOf(detail, "  ·  "));
		subtitle.setText(detail);
		subtitle.setPadding(0, dp(2), 0, 0);
		text.addView(subtitle);
		row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		row.addView(ColourPalette.iconButton(context, 4, R.color.tg_text_secondary,
				context.getString(R.string.ap_notes_delete), new ItemActionListener(this, context, reminder, (byte) 17)));
		row.setOnClickListener(new ReminderClickListener(this, completed, reminder, (byte) 3));
		ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, dp(5), 0, dp(5));
		row.setLayoutParams(params);
		return row;
	}

	/**
	 * Builds a rounded, at least 48 dp high button with the given icon drawn at 20 dp before the
	 * text in the layout direction.
	 */
	public TextView buildActionButton(int icon, String text) {
		Context context = getContext();
		TextView button = ViewFactory.label(context, 15, R.color.tg_text_primary, true);
		button.setText(text);
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setMinHeight(dp(48));
		button.setPadding(dp(12), 0, dp(12), 0);
		int colour = context.getColor(R.color.tg_sheet_cell);
		button.setBackground(ColourPalette.roundedBackground(dp(14), colour));
		Drawable drawable = new IconDrawable(icon, context.getColor(R.color.tg_accent));
		drawable.setBounds(0, 0, dp(20), dp(20));
		button.setCompoundDrawablesRelative(drawable, null, null, null);
		button.setCompoundDrawablePadding(dp(8));
		return button;
	}

	// redraws the list of the current tool unless its editor is open
	@Override
	public void refresh() {
		// Only the reminder and habit tools redraw here, and never over an open editor, so a draft
		// being typed is not thrown away.
		switch (mode) {
			case 1:
				if (!((SharedPreferences) prefs).contains("edit")) renderReminderList();
				return;
			case 3:
				if (!((SharedPreferences) prefs).contains("edit")) renderHabitList();
				return;
			default:
				return;
		}
	}
}
