/*
 * Builds one of five tool pages chosen by kind: a reminders list, a habit tracker, savings goals,
 * a Roman-numeral converter and a fuel-cost estimator with a fill log. The list pages load their
 * data from a JSON file into items once, in the constructor, then rebuild the whole view from
 * items after every change and write the file back through the matching save method. In-progress
 * editor state lives in prefs (keys such as "edit", the "d_" and "ed_" drafts, "mode"), so a page
 * that is created again reopens the editor or sub-page that was showing. The fuel page keeps both
 * its settings and its log in prefs; the Roman page keeps only the typed text. host is enabled
 * while an editor or sub-page is shown, so back returns to the list instead of leaving the tool.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.content.SharedPreferences;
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

import androidx.activity.OnBackPressedCallback;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.AppReminders;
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

	/**
	 * Page kinds passed to the constructor. REMINDERS has no case of its own in the constructor's
	 * switch and is built by its default branch, together with any other unmatched value.
	 */
	public static final int REMINDERS = 0;
	public static final int HABITS = 1;
	public static final int SAVINGS = 2;
	/** Roman numerals (the second version of this page, ShortcutList, kind 2). */
	public static final int ROMAN = 3;
	/** Fuel costs: a trip estimate and a log of fills (ShortcutList's default kind). */
	public static final int FUEL = 4;
	/** km per distance unit (km, mi). */
	public static final double[] distanceFactors = {1.0, 1.609344};
	/** Litres per volume unit (L, US gal, UK gal). */
	public static final double[] volumeFactors = {1.0, 3.785411784, 4.54609};
	/**
	 * Parallel tables, largest value first, with the subtractive pairs (CM, XC, IX...) placed
	 * between the plain symbols; toRoman's greedy loop depends on this descending order.
	 */
	public static final int[] romanValues = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
	public static final String[] romanSymbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

	/**
	 * Indexed by Reminder.repeat (0 once, 1 daily, 2 weekly), both for the editor's repeat chips
	 * and the repeat suffix in reminderRow.
	 */
	public static final int[] REPEAT_LABELS = {R.string.ap_reminders_once,
	                                           R.string.ap_reminders_daily,
	                                           R.string.ap_reminders_weekly};

	/** Callback registered with the activity; enabled while an editor or sub-page is shown. */
	public final OnBackPressedCallback host;
	/**
	 * A different store per kind: "app_habits", "app_reminders_list", "app_savings", "app_fuel",
	 * or the one NumberFormatter.prefs returns for the Roman page.
	 */
	public final SharedPreferences prefs;
	/**
	 * Chooses both the constructor branch and what onShow refreshes.
	 */
	public final byte kind;
	/**
	 * Holds the page's data, typed by kind: ArrayList<Reminder>, ArrayList<Habit>, the goals
	 * JSONArray itself (edited in place and saved whole), or null for the Roman and fuel pages.
	 * Every use casts it to the type its kind implies.
	 */
	public final Object items;
	/**
	 * The container each show method clears and refills; a ScrollView for savings (setMode scrolls
	 * it), a FrameLayout for habits and reminders so the floating add button can overlay the list.
	 */
	public final FrameLayout content;
	/**
	 * The JSON file the list pages read and write; null for the Roman and fuel pages, which keep
	 * nothing on disk here.
	 */
	public final File dataFile;
	/** Roman numerals: the typed text, the message line, the caption, the result and the breakdown card. */
	public EditText romanInput;
	public TextView romanMessage;
	public TextView romanCaption;
	public TextView romanResult;
	public LinearLayout romanBreakdown;
	/** Fuel: the trip summary card, the estimator card, the currency button and the log column. */
	public LinearLayout fuelSummary;
	public LinearLayout fuelEstimator;
	public TextView fuelCurrency;
	public LinearLayout fuelLog;

	/**
	 * Every branch assigns all final fields (items, dataFile, prefs, host, content) before it
	 * builds views. Only the habits, reminders and savings branches add host to the activity's
	 * back dispatcher; the Roman and fuel branches create a callback with an empty action and do
	 * not register it here.
	 */
	public JsonListStore(final ToolActivity context, byte kind) {
		super(context);
		this.kind = kind;

		switch (kind) {
			case ROMAN -> {
				items = null;
				dataFile = null;
				prefs = NumberFormatter.prefs(context);
				host = backCallback(() -> { });
				ScrollView scroll = new ScrollView(context);
				content = scroll;
				LinearLayout column = Easing.linearLayout(context, 1);
				int sideMargin = dp(16);
				int width = context.getResources().getConfiguration().screenWidthDp;
				// Caps the column on wide screens by splitting the extra width into side margins:
				// at 1000dp wide, (1000 - 680) / 2 gives 160dp each side and a 680dp-wide column;
				// at 720dp or less the margins stay 16dp.
				if (width > 720) {
					width -= 680;
					sideMargin = dp(width / 2f);
				}
				column.setPadding(sideMargin, dp(4), sideMargin, dp(24));
				scroll.addView(column);
				addView(scroll);

				ViewGroup group = TextViewFactory.card(context);
				column.addView(group);
				TextView hint = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
				hint.setText(R.string.tl_roman_input);
				hint.setPadding(0, dp(6), 0, 0);
				group.addView(hint);
				romanInput = NumberFormatter.input(context, context.getString(R.string.tl_roman_hint),
						InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS |
								InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				romanInput.setTextSize(22);
				group.addView(romanInput, new LinearLayout.LayoutParams(-1, -2));

				romanMessage = TextViewFactory.note(context, "");
				column.addView(romanMessage);

				LinearLayout converted = TextViewFactory.card(context);
				converted.setGravity(Gravity.CENTER_HORIZONTAL);
				column.addView(converted);
				romanCaption = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
				romanCaption.setGravity(Gravity.CENTER);
				romanCaption.setPadding(0, dp(8), 0, 0);
				converted.addView(romanCaption);
				romanResult = TextViewFactory.text(context, 34, R.color.tg_text_primary, true);
				romanResult.setGravity(Gravity.CENTER);
				romanResult.setTextIsSelectable(true);
				romanResult.setPadding(0, dp(2), 0, dp(10));
				romanResult.setLetterSpacing(0.04f);
				converted.addView(romanResult);

				column.addView(TextViewFactory.header(context, context.getString(R.string.tl_roman_breakdown)));
				romanBreakdown = TextViewFactory.card(context);
				column.addView(romanBreakdown);

				column.addView(TextViewFactory.header(context, context.getString(R.string.tl_roman_symbols)));
				LinearLayout symbols = TextViewFactory.card(context);
				column.addView(symbols);
				// A fixed reference card listing the seven basic symbols with their values,
				// independent of the current input.
				String[] letters = {"I", "V", "X", "L", "C", "D", "M"};
				int[] symbolValues = {1, 5, 10, 50, 100, 500, 1000};
				for (int i = 0; i < letters.length; i++) {
					TextView symbol = TextViewFactory.addRow(symbols, letters[i]);
					symbol.setText(String.format(Locale.getDefault(), "%d", symbolValues[i]));
				}

				column.addView(TextViewFactory.note(context, context.getString(R.string.tl_roman_note)));

				// The watcher is attached after persist restores the saved text, and
				// updateRomanConversion then runs once so the result, caption and breakdown match
				// that restored text before any typing.
				NumberFormatter.persist(romanInput, "roman_input", "2026");
				NumberFormatter.watch(romanInput, this::updateRomanConversion);
				updateRomanConversion();
			}
			case FUEL -> {
				items = null;
				dataFile = null;
				// Distance, consumption, price, people, unit choices, the round-trip flag and the
				// fill log all live in this one store.
				prefs = context.getSharedPreferences("app_fuel", 0);
				host = backCallback(() -> { });
				ScrollView wrapper = new ScrollView(context);
				content = wrapper;
				LinearLayout form = UiKit.page(context);
				wrapper.addView(form);
				addView(wrapper);

				fuelSummary = TextViewFactory.card(context);
				fuelSummary.setPadding(dp(16), dp(14), dp(16), dp(14));
				form.addView(fuelSummary);
				form.addView(TextViewFactory.header(context, context.getString(R.string.tl_fuel_trip)));

				fuelEstimator = TextViewFactory.card(context);
				fuelEstimator.setPadding(dp(16), dp(4), dp(16), dp(14));
				form.addView(fuelEstimator);

				fuelCurrency = UiKit.tonalButton(context, "", new ActionClickListener3(this, context, (byte) 19));
				LinearLayout currencies = UiKit.row(context);
				currencies.setPadding(0, dp(8), 0, 0);
				currencies.addView(fuelCurrency, UiKit.weightParams());
				form.addView(currencies);

				form.addView(TextViewFactory.header(context, context.getString(R.string.tl_fuel_log)));
				fuelLog = UiKit.column(context);
				form.addView(fuelLog, UiKit.columnParams());

				form.addView(TextViewFactory.note(context, context.getString(R.string.tl_fuel_note)));

				// renderFuelSettings ends by calling updateFuelSummary, so fuelSummary must
				// already be in the layout before this call.
				renderFuelSettings();
				renderFuelLog();
				fuelCurrency.setText(context.getString(R.string.tl_fuel_currency, FormViews.currency(prefs).getCurrencyCode()));
			}
			case HABITS -> {
				// Each array element that is not a JSON object is skipped; missing fields fall
				// back to COLOURS[8] for the colour and -1 (no reminder) for the remind time, and
				// an absent "days" array leaves the habit with no marked days.
				items = new ArrayList<Habit>();
				prefs = context.getSharedPreferences("app_habits", Context.MODE_PRIVATE);
				var toolDir = ActionButtonFactory.dataDir(context, "habits");
				dataFile = new File(toolDir, "habits.json");

				var array = ActionButtonFactory.readJsonArray(dataFile);
				for (var i = 0; i < array.length(); i++) {
					var object = array.optJSONObject(i);
					if (object == null) {
						continue;
					}

					var habit = new Habit();
					habit.id = object.optLong("id");
					habit.name = object.optString("name");
					habit.colour = object.optInt("colour", ActionButtonFactory.COLOURS[8]);
					habit.remind = object.optInt("remind", -1);
					var days = object.optJSONArray("days");
					for (var j = 0; days != null && j < days.length(); j++) {
						habit.days.add(days.optLong(j));
					}
					((ArrayList<Habit>) items).add(habit);
				}

				content = new FrameLayout(context);
				addView(content);
				// Back on the editor discards the draft through cancelHabitEdit; the callback is
				// disabled again whenever showHabits runs.
				host = backCallback(this::cancelHabitEdit);
				context.getOnBackPressedDispatcher().addCallback(host);
				// "edit" exists only while the editor is open, so a page recreated in mid-edit
				// reopens the editor with the saved drafts instead of the list.
				if (prefs.contains("edit")) {
					showHabitEditor();
				} else {
					showHabits();
				}
			}
			// Handles REMINDERS and any kind not matched above; reminders load the same way as
			// habits, with each field defaulting through optLong, optString and optInt when
			// absent.
			default -> {
				items = new ArrayList<Reminder>();
				prefs = context.getSharedPreferences("app_reminders_list", Context.MODE_PRIVATE);
				var toolDir = ActionButtonFactory.dataDir(context, "reminders");
				dataFile = new File(toolDir, "reminders.json");

				var array = ActionButtonFactory.readJsonArray(dataFile);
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
				host = backCallback(this::cancelReminderEdit);
				context.getOnBackPressedDispatcher().addCallback(host);
				// As for habits, an "edit" key left in prefs means the editor was open, so it is
				// restored with its drafts.
				if (prefs.contains("edit")) {
					showReminderEditor();
				} else {
					showReminders();
				}
			}
			case SAVINGS -> {
				prefs = context.getSharedPreferences("app_savings", Context.MODE_PRIVATE);
				var toolDir = ActionButtonFactory.dataDir(context, "savings");
				dataFile = new File(toolDir, "goals.json");

				// Reads a root object whose "goals" key holds the array; an empty file, a root
				// without that key, or text that fails to parse all give an empty list instead of
				// an error.
				JSONArray goals;
				try {
					var content = FormViews.readText(dataFile);
					var root = content.isEmpty() ? null : new JSONObject(content);
					var array = root == null ? null : root.optJSONArray("goals");
					goals = array == null ? new JSONArray() : array;
				} catch (JSONException exception) {
					goals = new JSONArray();
				}
				items = goals;

				content = new ScrollView(context);
				addView(content);
				// Back from the goal page or the goal editor returns to the list mode; showSavings
				// disables the callback when the list is shown.
				host = backCallback(() -> setMode("list"));
				context.getOnBackPressedDispatcher().addCallback(host);
				showSavings();
			}
		}
	}

	// converts litres per 100 km into the chosen consumption unit
	public static double convertConsumption(double value, int unit) {
		// NaN or a value of zero or below gives NaN, which updateFuelSummary and renderFuelLog
		// read as no usable consumption.
		if (Double.isNaN(value) || value <= 0) return Double.NaN;
		// Every unit but 0 is a constant divided by the value, so the same call also turns a
		// figure typed in that unit back into litres per 100 km: 8 L/100 km gives 100 / 8 = 12.5
		// for unit 1, and 12.5 typed in unit 1 gives 8 again. Unit 2 with 10 L/100 km gives
		// 235.214583 / 10 ≈ 23.52.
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

	/** value with exactly decimals decimals. */
	public static String formatDecimal(double value, int decimals) {
		// Uses the default locale, so the separator may be a comma; with 0 decimals the value is
		// rounded, not truncated.
		return String.format(Locale.getDefault(), "%." + decimals + "f", value);
	}

	/**
	 * The index picks the distanceFactors entry and the label: 1 gives miles, any other value km.
	 */
	public int getDistanceUnit() { return PrefValues.getIntInRange(prefs, "dist_unit", 0, 1, 0); }

	public String getDistanceUnitLabel() {
		return getContext().getString(getDistanceUnit() == 1 ? R.string.tl_fuel_mi : R.string.tl_fuel_km);
	}

	/**
	 * Index 0 to 3, matching the convertConsumption units and the four chips built in
	 * renderFuelSettings.
	 */
	public int getConsumptionUnit() { return PrefValues.getIntInRange(prefs, "use_unit", 0, 3, 0); }

	/**
	 * Index into volumeFactors; 0 litres, 1 US gallons, any other value UK gallons.
	 */
	public int getVolumeUnit() { return PrefValues.getIntInRange(prefs, "vol_unit", 0, 2, 0); }

	public String getVolumeUnitLabel() {
		int unit = getVolumeUnit();
		return getContext().getString(unit == 0 ? R.string.tl_fuel_l
				: unit == 1 ? R.string.tl_fuel_gal_us : R.string.tl_fuel_gal_uk);
	}

	public String getConsumptionUnitLabel() {
		int unit = getConsumptionUnit();
		return getContext().getString(unit == 0 ? R.string.tl_fuel_l100
				: unit == 1 ? R.string.tl_fuel_kml
				: unit == 2 ? R.string.tl_fuel_mpg_us : R.string.tl_fuel_mpg_uk);
	}

	/** Stores a unit choice and shows everything in it. */
	public void setFuelUnit(String key, int value) {
		// Only the index changes; the stored distance, consumption and price strings are not
		// converted, so the same typed number is read in the new unit. The log stays in km and
		// litres and is only displayed differently, which is why both cards are rebuilt.
		prefs.edit().putInt(key, value).apply();
		renderFuelSettings();
		renderFuelLog();
	}

	public void renderFuelSettings() {
		Context context = getContext();
		LinearLayout estimator = fuelEstimator;
		// The whole estimator is rebuilt from prefs each time, so after a unit change every field
		// and chip shows the stored values and the new selection.
		estimator.removeAllViews();

		addFuelSettingField(estimator, context.getString(R.string.tl_fuel_distance), "distance");
		estimator.addView(buildUnitSelector(new String[]{context.getString(R.string.tl_fuel_km),
				context.getString(R.string.tl_fuel_mi)}, getDistanceUnit(), value -> setFuelUnit("dist_unit", value)));
		boolean roundTrip = prefs.getBoolean("round", false);
		TextView round = UiKit.chip(context, context.getString(R.string.tl_fuel_round_trip), roundTrip, new ActionClickListener(this, (byte) 13));
		LinearLayout roundRow = UiKit.row(context);
		roundRow.addView(round, UiKit.chipParams(context));
		estimator.addView(roundRow);

		addFuelSettingField(estimator, context.getString(R.string.tl_fuel_consumption), "use");
		estimator.addView(buildUnitSelector(new String[]{context.getString(R.string.tl_fuel_l100),
				context.getString(R.string.tl_fuel_kml), context.getString(R.string.tl_fuel_mpg_us),
				context.getString(R.string.tl_fuel_mpg_uk)}, getConsumptionUnit(), value -> setFuelUnit("use_unit", value)));
		addFuelSettingField(estimator, context.getString(R.string.tl_fuel_price), "price");
		estimator.addView(buildUnitSelector(new String[]{context.getString(R.string.tl_fuel_per_l),
				context.getString(R.string.tl_fuel_per_gal_us), context.getString(R.string.tl_fuel_per_gal_uk)},
				getVolumeUnit(), value -> setFuelUnit("vol_unit", value)));
		// The people field is switched to whole numbers after it is created with the decimal type
		// that addFuelSettingField gives every field.
		EditText passengers = addFuelSettingField(estimator, context.getString(R.string.tl_fuel_people), "people");
		passengers.setInputType(InputType.TYPE_CLASS_NUMBER);
		// An empty people field shows "1" as its hint, matching updateFuelSummary, which treats an
		// empty or below-one count as one person.
		if (passengers.getText().length() == 0) passengers.setHint("1");
		updateFuelSummary();
	}

	public EditText addFuelSettingField(LinearLayout layout, String label, String key) {
		EditText field = UiKit.labeledField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
				layout, label, "0");
		// The stored text is put in before the listener is attached, so filling the field does not
		// write it back or refresh the summary; each later edit saves the raw text and recomputes
		// the summary.
		field.setText(prefs.getString(key, ""));
		UiKit.addTextListener(field, () -> {
			prefs.edit().putString(key, field.getText().toString()).apply();
			updateFuelSummary();
		});
		return field;
	}

	/**
	 * Builds one chip per unit label, with the one at index selected shown as checked; a tap
	 * passes that chip's index to change, which stores it and rebuilds the page through
	 * setFuelUnit.
	 */
	public HorizontalScrollView buildUnitSelector(String[] units, int selected, java.util.function.IntConsumer change) {
		Context context = getContext();
		HorizontalScrollView selector = new HorizontalScrollView(context);
		selector.setHorizontalScrollBarEnabled(false);
		LinearLayout group = UiKit.row(context);
		selector.addView(group);
		for (int i = 0; i < units.length; i++) {
			final int index = i;
			group.addView(UiKit.chip(context, units[i], i == selected, v -> change.accept(index)), UiKit.chipParams(context));
		}
		return selector;
	}

	public void updateFuelSummary() {
		LinearLayout summary = fuelSummary;
		Context context = getContext();
		SharedPreferences preferences = prefs;
		double distance = UiKit.parseNumber(preferences.getString("distance", ""));
		double consumption = convertConsumption(UiKit.parseNumber(preferences.getString("use", "")), getConsumptionUnit());
		double price = UiKit.parseNumber(preferences.getString("price", ""));
		double people = UiKit.parseNumber(preferences.getString("people", ""));
		// The passenger count is at least 1 and rounded down: "2.7" gives 2, while "0", "-3" or an
		// empty field give 1.
		if (Double.isNaN(people) || people < 1) people = 1;
		people = Math.floor(people);

		summary.removeAllViews();
		TextView total = TextViewFactory.text(context, 17, R.color.tg_text_primary, true);
		TextView detail = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
		detail.setPadding(0, dp(4), 0, 0);
		summary.addView(total);
		summary.addView(detail);

		// A trip needs a distance above zero, a usable consumption and a price; a price of 0 is
		// accepted and yields a cost of 0. Otherwise only the waiting title and the hint are
		// shown.
		if (Double.isNaN(distance) || distance <= 0 || Double.isNaN(consumption)
				|| Double.isNaN(price) || price < 0) {
			total.setText(R.string.tl_fuel_title_wait);
			detail.setText(R.string.tl_fuel_hint);
			return;
		}
		// A round trip doubles the distance before any figure is computed, so the per-distance
		// cost below uses the doubled distance too.
		if (preferences.getBoolean("round", false)) distance *= 2;
		// Converts the distance to km, applies litres per 100 km and divides by the litres in one
		// volume unit: 150 km at 8 L/100 km with unit litres gives 1 × 150 × 8 / 100 / 1 = 12 L,
		// and at a price of 1.8 per litre the cost is 21.6.
		double usage = distanceFactors[getDistanceUnit()] * distance * consumption / 100 / volumeFactors[getVolumeUnit()];
		double cost = price * usage;
		total.setTextSize(24);
		total.setText(FormViews.formatMoney(preferences, cost));
		StringBuilder text = new StringBuilder();
		text.append(context.getString(R.string.tl_fuel_used, formatDecimal(usage, 2), getVolumeUnitLabel()));
		if (people > 1)
			text.append('\n').append(context.getString(R.string.tl_fuel_each,
					FormViews.formatMoney(preferences, cost / people), formatDecimal(people, 0)));
		text.append('\n');
		// Cost per distance unit shows three decimals when below 1, so small figures keep
		// precision: 21.6 / 150 = 0.144 rather than 0.14.
		double metric = cost / distance;
		text.append(context.getString(R.string.tl_fuel_per_distance,
				formatDecimal(metric, metric < 1 ? 3 : 2), getDistanceUnitLabel()));
		detail.setText(text);
	}

	public void renderFuelLog() {
		Context context = getContext();
		LinearLayout root = fuelLog;
		root.removeAllViews();
		ArrayList<FuelFill> history = loadFuelLog();

		LinearLayout summary = TextViewFactory.card(context);
		root.addView(summary);
		double consumption = Double.NaN;
		// An average needs at least two fills, sorted by odometer reading by loadFuelLog.
		if (history.size() >= 2) {
			double fuel = 0, cost = 0;
			boolean priced = true;
			// The first fill's litres and cost are left out; the later fills' litres are divided
			// by the distance from the first reading to the last. Fills at 1000 km, 1500 km (35 L)
			// and 2000 km (38 L) give 73 L over 1000 km, 7.3 L/100 km.
			for (int i = 1; i < history.size(); i++) {
				fuel += history.get(i).litres;
				cost += Math.max(0, history.get(i).cost);
				// Cost per distance is shown only if every counted fill has a price; unpriced
				// fills are stored with cost -1 and add 0 to the total.
				priced &= history.get(i).cost >= 0;
			}
			// Odometer readings are stored in km, so the logged distance is divided by the factor
			// again to show it in the chosen unit.
			double distance = history.get(history.size() - 1).km - history.get(0).km;
			if (distance > 0) {
				consumption = fuel / distance * 100;
				TextViewFactory.addRow(summary, context.getString(R.string.tl_fuel_average))
						.setText(formatDecimal(convertConsumption(consumption, getConsumptionUnit()), 2) + " " + getConsumptionUnitLabel());
				TextViewFactory.addRow(summary, context.getString(R.string.tl_fuel_logged_distance))
						.setText(formatDecimal(distance / distanceFactors[getDistanceUnit()], 0) + " " + getDistanceUnitLabel());
				if (priced) {
					TextViewFactory.addRow(summary, context.getString(R.string.tl_fuel_cost_per)).setText(formatDecimal(
							cost / (distance / distanceFactors[getDistanceUnit()]), 3) + " / " + getDistanceUnitLabel());
				}
			}
		}
		// No average, either because fewer than two fills exist or because all readings are equal,
		// shows a hint instead of the figures and the "use average" button.
		if (Double.isNaN(consumption)) {
			TextView prompt = TextViewFactory.text(context, 15, R.color.tg_text_secondary, false);
			prompt.setPadding(0, dp(8), 0, dp(8));
			prompt.setText(R.string.tl_fuel_log_hint);
			summary.addView(prompt);
		} else {
			// The trip estimate takes the logged average, in the consumption unit shown.
			double average = consumption;
			LinearLayout action = UiKit.row(context);
			action.setPadding(0, dp(4), 0, dp(4));
			// Copies the logged average into the estimator's consumption, converted to the unit
			// shown and stored with a dot as separator even where the locale formats with a comma,
			// then rebuilds the estimator so the field and summary show it.
			action.addView(UiKit.tonalButton(context, context.getString(R.string.tl_fuel_use_average), v -> {
				prefs.edit().putString("use", formatDecimal(convertConsumption(average, getConsumptionUnit()), 2)
						.replace(',', '.')).apply();
				renderFuelSettings();
			}), UiKit.weightParams());
			summary.addView(action);
		}

		LinearLayout entry = TextViewFactory.card(context);
		entry.setPadding(dp(16), dp(4), dp(16), dp(14));
		root.addView(entry);
		LinearLayout fields = UiKit.row(context);
		fields.setGravity(Gravity.TOP);
		LinearLayout odometer = UiKit.column(context);
		EditText distance = UiKit.labeledField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, odometer,
				context.getString(R.string.tl_fuel_odometer, getDistanceUnitLabel()), "0");
		LinearLayout.LayoutParams odometerLine = UiKit.weightParams();
		UiKit.setMargins(odometerLine, context, 0, 0, 4, 0);
		fields.addView(odometer, odometerLine);
		LinearLayout volume = UiKit.column(context);
		EditText fuel = UiKit.labeledField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, volume,
				context.getString(R.string.tl_fuel_filled, getVolumeUnitLabel()), "0");
		LinearLayout.LayoutParams volumeLine = UiKit.weightParams();
		UiKit.setMargins(volumeLine, context, 4, 0, 0, 0);
		fields.addView(volume, volumeLine);
		entry.addView(fields);
		EditText paid = UiKit.labeledField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, entry,
				context.getString(R.string.tl_fuel_paid), context.getString(R.string.tl_fuel_optional));
		TextView fillError = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
		fillError.setVisibility(View.GONE);
		fillError.setPadding(dp(4), dp(6), 0, 0);
		entry.addView(fillError);
		LinearLayout saveRow = UiKit.row(context);
		saveRow.setPadding(0, dp(10), 0, 0);
		// history is the list this render loaded, so addFill appends to it and saves it as a
		// whole.
		saveRow.addView(TextViewFactory.button(context, "+  " + context.getString(R.string.tl_fuel_add_fill),
				v -> addFill(distance, fuel, paid, history, fillError)), UiKit.weightParams());
		entry.addView(saveRow);

		// Rows run from the highest odometer reading down, so the latest fill by reading comes
		// first.
		for (int i = history.size() - 1; i >= 0; i--) {
			FuelFill fill = history.get(i);
			LinearLayout row = TextViewFactory.card(context);
			row.setPadding(dp(16), dp(10), dp(8), dp(10));
			LinearLayout text = UiKit.row(context);
			LinearLayout reading = UiKit.column(context);
			TextView date = TextViewFactory.text(context, 15, R.color.tg_text_primary, true);
			date.setText(ActionButtonFactory.formatDate(Instant.ofEpochMilli(fill.time)
					.atZone(ZoneId.systemDefault()).toLocalDate()) + "  ·  "
					+ formatDecimal(fill.km / distanceFactors[getDistanceUnit()], 0) + " " + getDistanceUnitLabel());
			reading.addView(date);
			TextView result = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
			StringBuilder line = new StringBuilder(formatDecimal(fill.litres / volumeFactors[getVolumeUnit()], 2))
					.append(' ').append(getVolumeUnitLabel());
			if (fill.cost >= 0) line.append("  ·  ").append(FormViews.formatMoney(prefs, fill.cost));
			// Per-fill consumption uses the distance since the previous reading: 38 L over 2000 -
			// 1500 = 500 km gives 7.6 L/100 km. The first fill is marked as such, and a later fill
			// with an equal reading shows no figure.
			if (i > 0 && fill.km > history.get(i - 1).km) {
				double use = fill.litres / (fill.km - history.get(i - 1).km) * 100;
				line.append("  ·  ").append(formatDecimal(convertConsumption(use, getConsumptionUnit()), 2))
						.append(' ').append(getConsumptionUnitLabel());
			} else if (i == 0) line.append("  ·  ").append(context.getString(R.string.tl_fuel_first));
			result.setText(line);
			reading.addView(result);
			text.addView(reading, UiKit.weightParams());
			text.addView(UiKit.iconButton(context, "×", context.getString(R.string.tl_fuel_delete),
					v -> new DispatchRunnable(this, fill, (byte) 12).run()));
			row.addView(text);
			root.addView(row);
		}
	}

	/** Logs a fill from the entry fields, in the units shown; the reading and the fuel must be above 0. */
	public void addFill(EditText distance, EditText fuel, EditText paid, ArrayList<FuelFill> history, TextView fillError) {
		// Both entries are typed in the displayed units and stored in km and litres: 500 in miles
		// becomes 500 × 1.609344 = 804.672 km, and 10 US gallons about 37.85 litres.
		double km = UiKit.parseNumber(distance.getText().toString()) * distanceFactors[getDistanceUnit()];
		double litres = UiKit.parseNumber(fuel.getText().toString()) * volumeFactors[getVolumeUnit()];
		double cost = UiKit.parseNumber(paid.getText().toString());
		// An empty, unparsable or non-positive reading or fuel amount shows the error line and
		// stores nothing; the price is optional.
		if (Double.isNaN(km) || km <= 0 || Double.isNaN(litres) || litres <= 0) {
			fillError.setText(R.string.tl_fuel_fill_needed);
			fillError.setVisibility(View.VISIBLE);
			return;
		}
		FuelFill fill = new FuelFill();
		fill.time = System.currentTimeMillis();
		fill.km = km;
		fill.litres = litres;
		// A missing or negative price is stored as -1, the marker renderFuelLog and the summary
		// use for an unpriced fill.
		fill.cost = Double.isNaN(cost) || cost < 0 ? -1 : cost;
		history.add(fill);
		saveFuelLog(history);
		renderFuelLog();
	}

	public ArrayList<FuelFill> loadFuelLog() {
		ArrayList<FuelFill> history = new ArrayList<>();
		try {
			// The log is a JSON array string under "log"; an absent key reads as an empty array.
			JSONArray stored = new JSONArray(prefs.getString("log", "[]"));
			for (int i = 0; i < stored.length(); i++) {
				// A non-object element throws and ends the loop; the fills read before it are kept
				// and still sorted below.
				JSONObject item = stored.getJSONObject(i);
				FuelFill fill = new FuelFill();
				fill.time = item.optLong("t");
				fill.km = item.optDouble("km", Double.NaN);
				fill.litres = item.optDouble("l", Double.NaN);
				fill.cost = item.optDouble("c", -1);
				// Fills without a readable odometer or fuel amount are dropped; a missing time
				// reads as 0 and a missing price as -1.
				if (!Double.isNaN(fill.km) && !Double.isNaN(fill.litres)) history.add(fill);
			}
		} catch (JSONException ignored) { }
		// renderFuelLog's averages and per-fill deltas rely on this order: by odometer reading.
		history.sort((a, b) -> Double.compare(a.km, b.km));
		return history;
	}

	public void saveFuelLog(ArrayList<FuelFill> history) {
		JSONArray stored = new JSONArray();
		try {
			for (FuelFill fill : history) {
				stored.put(new JSONObject().put("t", fill.time)
						.put("km", fill.km).put("l", fill.litres).put("c", fill.cost));
			}
		} catch (JSONException ignored) {
			return;
		}
		prefs.edit().putString("log", stored.toString()).apply();
	}

	/**
	 * Greedy conversion over the descending tables: 1994 takes M (994 left), CM (94), XC (4), IV,
	 * giving MCMXCIV. Zero or a negative value yields an empty string; callers pass only 1 to
	 * 3999.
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

	public void updateRomanConversion() {
		TextView input = romanResult;
		TextView output = romanCaption;
		Context context = getContext();
		// Spaces anywhere in the input are removed, so "MC MX" is read as "MCMX" and "1 994" as
		// 1994.
		String source = romanInput.getText().toString().trim().replace(" ", "");
		LinearLayout units = romanBreakdown;
		units.removeAllViews();
		TextView message = romanMessage;
		message.setText("");
		if (source.isEmpty()) {
			output.setText("");
			input.setText("–");
			units.addView(TextViewFactory.note(context, context.getString(R.string.tl_roman_empty)));
			return;
		}
		// Digits only means decimal to Roman; a number too long for a long is treated as
		// Long.MAX_VALUE so it fails the range check like any other value above 3999.
		if (source.matches("\\d+")) {
			long number;
			try {
				number = Long.parseLong(source);
			} catch (NumberFormatException tooLarge) {
				number = Long.MAX_VALUE;
			}
			if (number < 1 || number > 3999) {
				output.setText("");
				input.setText("–");
				message.setText(R.string.tl_roman_range);
				return;
			}
			// The range check above makes this cast lossless.
			int value = (int) number;
			String roman = toRoman(value);
			output.setText(R.string.tl_roman_is_roman);
			input.setText(roman);
			setUnitSelectorIndex(value);
			return;
		}

		// Anything else is read as Roman numerals; upper-casing with Locale.ROOT keeps the letter
		// mapping the same in every locale.
		String clean = source.toUpperCase(Locale.ROOT);
		int value = 0, previous = 0;
		// Reads right to left, adding each symbol unless it is smaller than the largest one seen
		// so far, which is then subtracted. For "MCMXCIV": V +5, I −1, C +100, X −10, M +1000, C
		// −100, M +1000, total 1994.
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
			// Any character that is not one of the seven letters marks the input invalid through
			// the value -1, which is reported as a bad numeral rather than out of range.
			if (digit == 0) {
				value = -1;
				break;
			}
			if (digit < previous) value -= digit;
			else {
				value += digit;
				previous = digit;
			}
			// Stops early on very long input; any total above 100000 is far outside the range and
			// is rejected below.
			if (value > 100000) break;
		}
		if (value < 0) {
			output.setText("");
			input.setText("–");
			message.setText(R.string.tl_roman_bad);
			return;
		}
		// Valid letters can still fall outside the convertible range: "MMMM" reads as 4000.
		if (value < 1 || value > 3999) {
			output.setText("");
			input.setText("–");
			message.setText(R.string.tl_roman_range);
			return;
		}

		output.setText(R.string.tl_roman_is_number);
		input.setText(String.format(Locale.getDefault(), "%d", value));
		String standard = toRoman(value);
		// Accepted but non-standard forms are converted and followed by a note with the standard
		// spelling: "IIII" shows 4 and points to IV.
		if (!standard.equals(clean))
			message.setText(context.getString(R.string.tl_roman_standard, standard));
		setUnitSelectorIndex(value);
	}

	// lists the roman form of each decimal place of the value
	public void setUnitSelectorIndex(int value) {
		LinearLayout layout = romanBreakdown;
		Context context = getContext();
		java.util.List<int[]> parts = new ArrayList<>();
		StringBuilder clean = new StringBuilder();
		int[] unitValues = {1000, 100, 10, 1};
		int[] unitLabels = {R.string.tl_roman_thousands, R.string.tl_roman_hundreds,
				R.string.tl_roman_tens, R.string.tl_roman_ones};
		for (int i = 0; i < unitValues.length; i++) {
			// Splits the value into non-zero decimal places: 1994 gives 1000, 900, 90 and 4, rows
			// M, CM, XC and IV, and the formula "M + CM + XC + IV = MCMXCIV"; 2005 skips the zero
			// hundreds and tens and gives "MM + V = MMV".
			int digit = value / unitValues[i] % 10;
			if (digit == 0) continue;
			int part = digit * unitValues[i];
			parts.add(new int[]{part, unitLabels[i]});
			if (clean.length() > 0) clean.append(" + ");
			clean.append(toRoman(part));
		}
		for (int[] part : parts) {
			TextViewFactory.addRow(layout, context.getString(part[1]) + "  ·  "
					+ String.format(Locale.getDefault(), "%d", part[0])).setText(toRoman(part[0]));
		}

		TextView formula = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
		formula.setPadding(0, dp(6), 0, dp(8));
		formula.setText(clean + " = " + toRoman(value));
		layout.addView(formula);
	}

	/**
	 * Totals the "amt" of every log entry, so take-outs (negative amounts) reduce the saved
	 * figure; a goal without a log sums to 0.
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
	public void onShow() {
		// Re-renders the habits or reminders list each time the page is shown, so day-dependent
		// figures (today, streaks, upcoming versus done) are current; an open editor is left
		// alone, and the other kinds do nothing here.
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
		var row = TextViewFactory.row(context, Gravity.CENTER_VERTICAL);
		row.setPadding(dp(12), dp(12), dp(4), dp(12));
		row.setBackground(ActionButtonFactory.roundedBackground(dp(18), context.getColor(R.color.tg_sheet_group)));

		var bell = new ImageView(context);
		// Done reminders use the secondary text colour and a different icon; upcoming ones a fixed
		// purple, also used for the tinted circle behind the icon.
		var colour = done ? context.getColor(R.color.tg_text_secondary) : 0xFF8E24AA;
		bell.setImageDrawable(new IconDrawable(done ? 7 : 22, colour));
		bell.setPadding(dp(9), dp(9), dp(9), dp(9));
		var tint = new GradientDrawable();
		tint.setShape(GradientDrawable.OVAL);
		tint.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(colour, 0x26));
		bell.setBackground(tint);
		row.addView(bell, new LinearLayout.LayoutParams(dp(42), dp(42)));

		var textColumn = new LinearLayout(context);
		textColumn.setOrientation(LinearLayout.VERTICAL);
		textColumn.setPadding(dp(14), 0, dp(8), 0);
		var title = TextViewFactory.text(context, 16, done ? R.color.tg_text_secondary : R.color.tg_text_primary, !done);
		title.setText(reminder.text);
		textColumn.addView(title);

		var whenText = TextViewFactory.text(context, 13, done ? R.color.tg_text_secondary : R.color.tg_accent, false);
		var when = formatTime(trigger);
		// The repeat label is appended only for daily or weekly reminders, indexed by the repeat
		// value.
		if (reminder.repeat != 0) {
			when = new StringBuilder(when).append("  ·  ").append(context.getString(REPEAT_LABELS[reminder.repeat])).toString();
		}
		whenText.setText(when);
		whenText.setPadding(0, dp(2), 0, 0);
		textColumn.addView(whenText);
		row.addView(textColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		row.addView(ActionButtonFactory.iconButton(context, 4, R.color.tg_text_secondary,
				context.getString(R.string.ap_notes_delete), v -> deleteReminder(reminder.id)));

		// The done flag reaches editReminder, which then proposes a fresh time instead of the time
		// that has passed.
		row.setOnClickListener(v -> editReminder(reminder, done));

		var params = new LinearLayout.LayoutParams(-1, -2);
		params.setMargins(0, dp(5), 0, dp(5));
		row.setLayoutParams(params);
		return row;
	}

	/**
	 * A filled circle marks a done day; otherwise a faint fill with a half-transparent ring of the
	 * same colour.
	 */
	public GradientDrawable circleBackground(int colour, boolean filled) {
		var shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		if (filled) {
			shape.setColor(colour);
		} else {
			shape.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(colour, 0x22));
			shape.setStroke(dp(2), androidx.core.graphics.ColorUtils.setAlphaComponent(colour, 0x99));
		}
		return shape;
	}

	public void cancelHabitEdit() {
		// Removing "edit" is what makes the constructor and onShow show the list again; the draft
		// keys are cleared with it so the next editor starts from editHabit's values.
		prefs.edit().remove("edit").remove("d_name").remove("d_colour").remove("d_remind").apply();
		var context = getContext();
		var input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (input != null) {
			input.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		showHabits();
	}

	public void cancelReminderEdit() {
		// Same as cancelHabitEdit, for the reminder draft keys.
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
		// The amount comes from the "dep_amt" draft kept by the amount field, not from the field
		// itself; an empty, unparsable or non-positive amount only shows a toast and changes
		// nothing.
		var amount = UiKit.parseNumber(prefs.getString("dep_amt", ""));
		if (Double.isNaN(amount) || amount <= 0) {
			FormViews.toast(getContext(), R.string.ap_expenses_need_amount);
			return;
		}

		var log = goal.optJSONArray("log");
		try {
			// A goal without a log gets one, so the first deposit also creates the array inside
			// the goal object held by items.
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
		saveGoals();
		prefs.edit().remove("dep_amt").remove("dep_note").apply();

		// Toast only when this deposit crosses the target.
		var target = goal.optDouble("target", 0.0);
		// Crossing means the total reached the target now but was below it before this amount:
		// target 500, 450 saved, 100 put in gives 550 ≥ 500 and 450 < 500, so the toast shows
		// once; later deposits do not repeat it.
		if (sign > 0 && sumLog(goal) >= target && sumLog(goal) - amount < target) {
			FormViews.toast(getContext(), R.string.ap_savings_reached_toast);
		}
		// The drafts are cleared before the rebuild, so the entry fields reappear empty.
		showSavings();
	}

	public void setMode(String mode) {
		// The mode is stored before rebuilding because showSavings reads it from prefs; the
		// keyboard is hidden and the view scrolled to the top so the new mode does not open
		// mid-page.
		prefs.edit().putString("mode", mode).apply();
		var context = getContext();
		var host = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (host != null) {
			host.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		((ScrollView) content).scrollTo(0, 0);
		showSavings();
	}

	/**
	 * Linear search by "id"; null when no goal has that id, which showSavings uses both to leave a
	 * deleted goal's page and to tell a new goal from an edited one.
	 */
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
			// A new goal gets id 0 and a colour that cycles through the first ten COLOURS by goal
			// count: with 3 goals it takes COLOURS[3].
			edit.putLong("ed_id", 0).putString("ed_name", "").putString("ed_target", "")
					.putString("ed_date", "").putInt("ed_colour", ActionButtonFactory.COLOURS[((JSONArray) items).length() % 10]);
		} else {
			edit.putLong("ed_id", goal.optLong("id"))
					.putString("ed_name", goal.optString("name"))
					.putString("ed_target", NumberFormatter.format(goal.optDouble("target", 0.0)))
					.putString("ed_date", goal.optString("date"))
					.putInt("ed_colour", goal.optInt("colour", ActionButtonFactory.COLOURS[0]));
		}
		edit.apply();
		// The editor reads these "ed_" drafts back from prefs, so they are written before
		// switching mode.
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

	/**
	 * If any reminder cannot be turned into JSON, nothing is written and the file keeps its
	 * previous content.
	 */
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
			return;
		}
		ActionButtonFactory.writeJsonArray(dataFile, array);
	}

	public void saveGoals() {
		try {
			// Writes the whole goals array, with every change made to the goal objects in place,
			// wrapped in a root object under "goals", the shape the constructor reads.
			FormViews.writeText(dataFile, new JSONObject().put("goals", (JSONArray) items).toString());
		} catch (JSONException ignored) {
		}
	}

	public void saveHabits() {
		var array = new JSONArray();
		try {
			for (var habit : (ArrayList<Habit>) items) {
				var days = new JSONArray();
				// The days are a TreeSet, so they are written in ascending order.
				for (Long day : (TreeSet<Long>) habit.days) {
					days.put(day.longValue());
				}
				array.put(new JSONObject()
						.put("id", habit.id).put("name", habit.name).put("colour", habit.colour)
						.put("remind", habit.remind).put("days", days));
			}
		} catch (JSONException exception) {
			return;
		}
		ActionButtonFactory.writeJsonArray(dataFile, array);
	}

	public void setReminderTime(LocalDateTime next) {
		// Stores the chosen moment as epoch milliseconds in the system zone and rebuilds the
		// editor so the date and time chips show it.
		prefs.edit().putLong("d_at", next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).apply();
		showReminderEditor();
	}

	public void showSavings() {
		var root = (ScrollView) content;
		// A "goal" mode whose goal no longer exists falls back to the list, so the goal page below
		// can assume findGoal returns a goal.
		var mode = prefs.getString("mode", "list");
		if ("goal".equals(mode) && findGoal(prefs.getLong("goal", 0)) == null) {
			mode = "list";
		}
		// Back is intercepted in every mode but the list, where it leaves the tool.
		host.setEnabled(!"list".equals(mode));
		root.removeAllViews();
		var context = getContext();
		var page = UiKit.page(context);
		root.addView(page);

		if ("goal".equals(mode)) {
			var goal = findGoal(prefs.getLong("goal", 0));
			var target = goal.optDouble("target", 0.0);
			var saved = sumLog(goal);
			var colour = goal.optInt("colour", ActionButtonFactory.COLOURS[0]);

			var head = UiKit.row(context);
			var heading = TextViewFactory.text(context, 22, R.color.tg_text_primary, true);
			heading.setText(goal.optString("name"));
			heading.setPadding(dp(4), 0, 0, 0);
			head.addView(heading, UiKit.weightParams());
			head.addView(FormViews.iconButton(context, "⋮", context.getString(R.string.ap_money_more),
					v -> showGoalMenu(goal)));
			page.addView(head);

			// The progress ring sits beside the figures in landscape, above them in portrait.
			var landscape = context.getResources().getConfiguration().screenWidthDp > context.getResources().getConfiguration().screenHeightDp;
			var summary = TextViewFactory.card(context);
			summary.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
			summary.setGravity(landscape ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
			summary.setPadding(dp(16), dp(landscape ? 16 : 20), dp(16), dp(16));
			var ring = new ProgressRingView(context, true);
			// A target of 0 or less shows an empty ring instead of dividing by zero; the ratio is
			// passed unclamped, so it can exceed 1.
			ring.setProgress(target > 0 ? (float) (saved / target) : 0f, colour);
			summary.addView(ring, new LinearLayout.LayoutParams(dp(landscape ? 130 : 170), dp(landscape ? 130 : 170)));

			var stats = UiKit.column(context);
			stats.setPadding(landscape ? dp(20) : 0, 0, 0, 0);
			var progress = TextViewFactory.text(context, 18, R.color.tg_text_primary, true);
			progress.setText(context.getString(R.string.ap_savings_of, FormViews.formatMoney(prefs, saved), FormViews.formatMoney(prefs, target)));
			progress.setGravity(landscape ? Gravity.START : Gravity.CENTER);
			progress.setPadding(0, dp(landscape ? 0 : 12), 0, 0);
			stats.addView(progress, new LinearLayout.LayoutParams(-1, -2));

			var need = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
			need.setGravity(landscape ? Gravity.START : Gravity.CENTER);
			need.setPadding(0, dp(6), 0, 0);
			var remaining = target - saved;
			String plan;
			// Planning applies only while money is missing: no date shows the remaining amount, a
			// date today or earlier shows it as passed, and a future date splits the remainder per
			// week and per month.
			if (remaining <= 0) {
				plan = context.getString(R.string.ap_savings_reached);
			} else {
				var deadline = parseDate(goal.optString("date"));
				if (deadline == null) {
					plan = context.getString(R.string.ap_savings_to_go, FormViews.formatMoney(prefs, remaining));
				} else {
					var daysLeft = ChronoUnit.DAYS.between(LocalDate.now(), deadline);
					if (daysLeft <= 0) {
						plan = context.getString(R.string.ap_savings_date_passed, ActionButtonFactory.formatDate(deadline),
								FormViews.formatMoney(prefs, remaining));
					} else {
						// Amount still needed per week and per month until the target date.
						var weeks = Math.max(1.0, Math.ceil(daysLeft / 7.0));
						// Weeks are rounded up and both divisors are at least 1: 1200 left over 45
						// days gives ceil(6.43) = 7 weeks, about 171.43 per week, and 45 / 30.4375
						// ≈ 1.48 months, about 811.7 per month.
						var months = Math.max(1.0, daysLeft / 30.4375);
						plan = context.getString(R.string.ap_savings_plan, FormViews.formatMoney(prefs, remaining),
								ActionButtonFactory.formatDate(deadline), daysLeft, FormViews.formatMoney(prefs, remaining / weeks),
								FormViews.formatMoney(prefs, remaining / months));
					}
				}
			}
			need.setText(plan);
			stats.addView(need, new LinearLayout.LayoutParams(-1, -2));
			summary.addView(stats, landscape ? UiKit.weightParams() : new LinearLayout.LayoutParams(-1, -2));
			page.addView(summary);

			var entry = TextViewFactory.card(context);
			entry.setPadding(dp(16), dp(4), dp(16), dp(14));
			var amount = UiKit.labeledField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, entry,
					context.getString(R.string.ap_money_amount) + " (" + FormViews.currency(prefs).getSymbol() + ")", "0");
			// Both fields restore their "dep_" drafts and keep them updated while typing, so a
			// rebuild of the page keeps what was typed; deposit clears them.
			amount.setText(prefs.getString("dep_amt", ""));
			keepDraft(amount, "dep_amt");
			var note = UiKit.labeledField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, entry,
					context.getString(R.string.ap_money_note), context.getString(R.string.ap_money_optional));
			note.setText(prefs.getString("dep_note", ""));
			keepDraft(note, "dep_note");

			var buttons = UiKit.row(context);
			buttons.setPadding(0, dp(12), 0, 0);
			// Both buttons call deposit with the same typed amount; only the sign differs.
			var out = AppGroups.secondaryButton(context, "−  " + context.getString(R.string.ap_savings_take_out),
					v -> deposit(goal, -1));
			var outParams = UiKit.weightParams();
			UiKit.setMargins(outParams, context, 0, 0, 4, 0);
			buttons.addView(out, outParams);
			var into = TextViewFactory.button(context, "+  " + context.getString(R.string.ap_savings_put_in),
					v -> deposit(goal, 1));
			var intoParams = UiKit.weightParams();
			UiKit.setMargins(intoParams, context, 4, 0, 0, 0);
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
				var entries = new ArrayList<JSONObject>();
				for (var i = 0; i < log.length(); i++) {
					entries.add(log.optJSONObject(i));
				}
				// Newest first
				entries.sort((a, b) -> b.optString("date").compareTo(a.optString("date")) != 0
						? b.optString("date").compareTo(a.optString("date")) : Long.compare(b.optLong("id"), a.optLong("id")));
				for (var transaction : entries) {
					var row = UiKit.row(context);
					row.setMinimumHeight(dp(52));
					row.setPadding(dp(12), dp(4), 0, dp(4));
					var left = UiKit.column(context);
					var date = TextViewFactory.text(context, 14, R.color.tg_text_primary, false);
					var day = parseDate(transaction.optString("date"));
					date.setText(day == null ? transaction.optString("date") : ActionButtonFactory.formatDate(day));
					left.addView(date);
					if (!transaction.optString("note").isEmpty()) {
						var detail = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
						detail.setText(transaction.optString("note"));
						left.addView(detail);
					}
					row.addView(left, UiKit.weightParams());
					var value = transaction.optDouble("amt", 0.0);
					var figure = TextViewFactory.text(context, 15, R.color.tg_text_primary, true);
					// Negative amounts show a minus sign with the absolute value, in red; zero and
					// positive ones show a plus in green.
					figure.setText((value >= 0 ? "+" : "−") + FormViews.formatMoney(prefs, Math.abs(value)));
					figure.setTextColor(value >= 0 ? 0xFF2E7D32 : 0xFFE53935);
					row.addView(figure);
					row.addView(FormViews.iconButton(context, "×", context.getString(R.string.ap_money_delete),
							v -> deleteLogEntry(log, transaction)));
					history.addView(row);
				}
				page.addView(history);
			}
		} else if ("edit".equals(mode)) {
			// A new goal's draft has id 0, which matches no goal, so the title reads "new goal";
			// an existing goal's id finds it and the title reads "edit goal".
			var isEdit = findGoal(prefs.getLong("ed_id", 0)) != null;
			var title = TextViewFactory.text(context, 20, R.color.tg_text_primary, true);
			title.setText(isEdit ? R.string.ap_savings_edit_goal : R.string.ap_savings_new_goal);
			title.setPadding(dp(4), dp(8), 0, dp(4));
			page.addView(title);
			var fields = TextViewFactory.card(context);
			fields.setPadding(dp(16), dp(4), dp(16), dp(16));
			page.addView(fields);
			var name = UiKit.labeledField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
					fields, context.getString(R.string.ap_savings_goal_name),
					context.getString(R.string.ap_savings_goal_name_hint));
			name.setText(prefs.getString("ed_name", ""));
			keepDraft(name, "ed_name");
			var target = UiKit.labeledField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
					fields, context.getString(R.string.ap_savings_target) + " (" + FormViews.currency(prefs).getSymbol() + ")", "0");
			target.setText(prefs.getString("ed_target", ""));
			keepDraft(target, "ed_target");

			var dateLabel = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
			dateLabel.setText(R.string.ap_savings_target_date);
			dateLabel.setPadding(dp(4), dp(10), 0, dp(4));
			fields.addView(dateLabel);
			// An empty or unparsable draft date shows the "no date" label and no clear button.
			var date = parseDate(prefs.getString("ed_date", ""));
			var dateRow = UiKit.row(context);
			var dateButton = AppGroups.secondaryButton(context, date == null ? context.getString(R.string.ap_savings_no_date) : ActionButtonFactory.formatDate(date),
					v -> pickGoalDate(date));
			dateButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
			dateRow.addView(dateButton, UiKit.weightParams());
			if (date != null) {
				dateRow.addView(FormViews.iconButton(context, "×", context.getString(R.string.ap_savings_clear_date),
						new SavingsGoalClickListener(this, (byte) 0)));
			}
			fields.addView(dateRow);

			var colourLabel = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
			colourLabel.setText(R.string.ap_money_colour);
			colourLabel.setPadding(dp(4), dp(10), 0, 0);
			fields.addView(colourLabel);
			var colours = new HorizontalScrollView(context);
			colours.setHorizontalScrollBarEnabled(false);
			// The colour choice is written straight to the draft, without rebuilding the page.
			colours.addView(ActionButtonFactory.colourPicker(context, prefs.getInt("ed_colour", ActionButtonFactory.COLOURS[0]),
					colour -> prefs.edit().putInt("ed_colour", colour).apply()));
			fields.addView(colours);

			var save = TextViewFactory.button(context, context.getString(R.string.ap_money_save), new SavingsGoalClickListener(this, (byte) 1));
			var saveParams = new LinearLayout.LayoutParams(-1, -2);
			UiKit.setMargins(saveParams, context, 0, 12, 0, 0);
			page.addView(save, saveParams);
		} else {
			var goals = (JSONArray) items;

			var head = UiKit.row(context);
			var total = TextViewFactory.text(context, 15, R.color.tg_text_secondary, false);
			var sum = 0.0;
			for (var i = 0; i < goals.length(); i++) {
				// The header total adds the saved sums of all goals; with no goals the header text
				// is left empty.
				sum += sumLog(goals.optJSONObject(i));
			}
			total.setText(goals.length() == 0 ? "" : context.getString(R.string.ap_savings_total, FormViews.formatMoney(prefs, sum)));
			total.setPadding(dp(4), 0, 0, 0);
			head.addView(total, UiKit.weightParams());
			head.addView(FormViews.iconButton(context, "⋮", context.getString(R.string.ap_money_more),
					new ClickDispatcher(this, context, (byte) 16)));
			page.addView(head);

			var add = TextViewFactory.button(context, "+  " + context.getString(R.string.ap_savings_new_goal),
					new SavingsGoalClickListener(this, (byte) 2));
			var addParams = new LinearLayout.LayoutParams(-1, -2);
			UiKit.setMargins(addParams, context, 0, 4, 0, 8);
			page.addView(add, addParams);
			if (goals.length() == 0) {
				page.addView(LayoutFactory2.emptyState(context, context.getString(R.string.ap_savings_empty),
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
					ring.setProgress(target > 0 ? (float) (saved / target) : 0f, goal.optInt("colour", ActionButtonFactory.COLOURS[0]));
					card.addView(ring, new LinearLayout.LayoutParams(dp(60), dp(60)));

					var info = UiKit.column(context);
					info.setPadding(dp(14), 0, 0, 0);
					var name = TextViewFactory.text(context, 17, R.color.tg_text_primary, true);
					name.setText(goal.optString("name"));
					info.addView(name);
					var progress = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
					progress.setText(context.getString(R.string.ap_savings_of, FormViews.formatMoney(prefs, saved), FormViews.formatMoney(prefs, target)));
					info.addView(progress);
					var need = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
					// A goal counts as reached when the saved sum meets or passes its target,
					// shown in green; otherwise the amount still missing is shown.
					need.setText(saved >= target ? context.getString(R.string.ap_savings_reached)
							: context.getString(R.string.ap_savings_to_go, FormViews.formatMoney(prefs, target - saved)));
					if (saved >= target) {
						need.setTextColor(0xFF2E7D32);
					}
					info.addView(need);
					card.addView(info, UiKit.weightParams());

					card.setClickable(true);
					// Opening a goal stores its id first, because showSavings reads the "goal" key
					// to find what to show.
					card.setOnClickListener(v -> {
						prefs.edit().putLong("goal", goal.optLong("id")).apply();
						setMode("goal");
					});
					page.addView(card);
				}
			}
		}
	}

	public void showHabitEditor() {
		var context = getContext();
		host.setEnabled(true);
		content.removeAllViews();
		// The "edit" id is 0 for a new habit, which picks the "new" header.
		var id = prefs.getLong("edit", 0);

		var scroll = new ScrollView(context);
		var form = column(context);
		form.setPadding(dp(16), dp(4), dp(16), dp(24));
		scroll.addView(form);
		content.addView(scroll);
		form.addView(TextViewFactory.header(context, context.getString(id == 0 ? R.string.ap_habits_new : R.string.ap_habits_edit)));
		var fields = TextViewFactory.card(context);
		fields.setPadding(dp(16), dp(14), dp(16), dp(14));
		form.addView(fields);

		var name = ActionButtonFactory.input(context, context.getString(R.string.ap_habits_name_hint), false);
		name.setText(prefs.getString("d_name", ""));
		ActionButtonFactory.watchText(name, text -> prefs.edit().putString("d_name", text).apply());
		fields.addView(name);

		var colourLabel = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
		colourLabel.setText(R.string.ap_notes_colour);
		colourLabel.setPadding(0, dp(14), 0, 0);
		fields.addView(colourLabel);
		var colours = new HorizontalScrollView(context);
		colours.setHorizontalScrollBarEnabled(false);
		fields.addView(colours);
		colours.addView(ActionButtonFactory.colourPicker(context, prefs.getInt("d_colour", ActionButtonFactory.COLOURS[8]),
				colour -> prefs.edit().putInt("d_colour", colour).apply()));

		var remindRow = new LinearLayout(context);
		remindRow.setGravity(Gravity.CENTER_VERTICAL);
		remindRow.setPadding(0, dp(10), 0, 0);
		var remindLabel = TextViewFactory.text(context, 16, R.color.tg_text_primary, false);
		remindLabel.setText(R.string.ap_habits_remind);
		remindRow.addView(remindLabel, new LinearLayout.LayoutParams(0, -2, 1));
		var remindTime = ActionButtonFactory.linkButton(context, "", new ActionClickListener3(this, context, (byte) 25));
		var remindToggle = new android.widget.CheckBox(context);
		var minutes = prefs.getInt("d_remind", -1);
		// A remind value of -1 means no reminder: the box is unchecked and the time button hidden.
		remindToggle.setChecked(minutes >= 0);
		remindTime.setVisibility(minutes >= 0 ? View.VISIBLE : View.GONE);
		if (minutes >= 0) {
			// The remind value is minutes after midnight: 1230 shows 20:30.
			remindTime.setText(ActionButtonFactory.formatTime(context, LocalTime.of(minutes / 60, minutes % 60)));
		}
		remindToggle.setOnCheckedChangeListener((button, checked) -> {
			// On: the first commit's TaskDispatcher 12 (20:00, then the editor again).
			if (checked) {
				new TaskDispatcher(this, (byte) 12).run();
				return;
			}
			// Turning the reminder off stores -1 in the draft only; nothing is cancelled until
			// saveHabit runs.
			prefs.edit().putInt("d_remind", -1).apply();
			showHabitEditor();
		});
		remindRow.addView(remindTime);
		remindRow.addView(remindToggle);
		// Tapping the label toggles the box, which runs the same listener as tapping the box.
		remindLabel.setOnClickListener(v -> remindToggle.toggle());
		remindRow.setMinimumHeight(dp(52));
		fields.addView(remindRow);
		fields.addView(TextViewFactory.note(context, context.getString(R.string.ap_habits_remind_note)));

		var actions = TextViewFactory.row(context, Gravity.END | Gravity.CENTER_VERTICAL);
		actions.setPadding(0, dp(16), 0, 0);
		actions.addView(ActionButtonFactory.linkButton(context, context.getString(android.R.string.cancel), v -> cancelHabitEdit()));
		actions.addView(TextViewFactory.button(context, context.getString(R.string.ap_notes_save), v -> saveHabit()));
		form.addView(actions);

		// Focus goes to the name only when it is empty, so reopening a habit with a name does not
		// raise the keyboard.
		if (name.length() == 0) {
			name.requestFocus();
		}
	}

	public void showReminderEditor() {
		var context = getContext();
		host.setEnabled(true);
		content.removeAllViews();
		// An id of 0 means a new reminder: the header says "new" and no delete button is added.
		var id = prefs.getLong("edit", 0);

		var scroll = new ScrollView(context);
		var form = column(context);
		form.setPadding(dp(16), dp(4), dp(16), dp(24));
		scroll.addView(form);
		content.addView(scroll);
		form.addView(TextViewFactory.header(context, context.getString(id == 0 ? R.string.ap_reminders_new : R.string.ap_reminders_edit)));
		var fields = TextViewFactory.card(context);
		fields.setPadding(dp(16), dp(14), dp(16), dp(14));
		form.addView(fields);

		var text = ActionButtonFactory.input(context, context.getString(R.string.ap_reminders_text_hint), false);
		text.setText(prefs.getString("d_text", ""));
		ActionButtonFactory.watchText(text, new DispatchWrapper(this, (byte) 0)::putText);
		fields.addView(text);

		// Without a stored draft time the editor starts at the current moment; editReminder always
		// stores one.
		var next = LocalDateTime.ofInstant(
				Instant.ofEpochMilli(prefs.getLong("d_at", System.currentTimeMillis())), ZoneId.systemDefault());
		var when = new LinearLayout(context);
		when.setPadding(0, dp(12), 0, 0);
		var date = makeChip(24, ActionButtonFactory.formatDate(next.toLocalDate()));
		// DatePickerDialog uses months 0 to 11, hence m + 1 here and getMonthValue() - 1 when
		// opening it; only the date part of the draft changes, keeping its time.
		date.setOnClickListener(v -> new android.app.DatePickerDialog(context, (p, y, m, d) -> setReminderTime(next.with(LocalDate.of(y, m + 1, d))),
				next.getYear(), next.getMonthValue() - 1, next.getDayOfMonth()).show());
		var time = makeChip(22, ActionButtonFactory.formatTime(context, next.toLocalTime()));
		time.setOnClickListener(v -> new android.app.TimePickerDialog(context, (p, h, min) -> setReminderTime(next.with(LocalTime.of(h, min))),
				next.getHour(), next.getMinute(), android.text.format.DateFormat.is24HourFormat(context)).show());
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
		// Presets are measured from the current minute with seconds cleared: "in an hour" from
		// 14:37:52 is 15:37.
		var now = LocalDateTime.now().withSecond(0).withNano(0);
		row.addView(ActionButtonFactory.chip(context, context.getString(R.string.ap_reminders_in_hour), false,
				v -> setReminderTime(now.plusHours(1))));
		var today20 = LocalDate.now().atTime(20, 0);
		// The "tonight" preset appears only while 20:00 today is still ahead.
		if (today20.isAfter(now)) {
			row.addView(ActionButtonFactory.chip(context, context.getString(R.string.ap_reminders_tonight), false,
					v -> setReminderTime(today20)));
		}
		row.addView(ActionButtonFactory.chip(context, context.getString(R.string.ap_reminders_tomorrow_morning), false,
				v -> setReminderTime(LocalDate.now().plusDays(1).atTime(9, 0))));
		fields.addView(presets);

		var repeatLabel = TextViewFactory.text(context, 14, R.color.tg_text_secondary, false);
		repeatLabel.setText(R.string.ap_reminders_repeat);
		repeatLabel.setPadding(0, dp(16), 0, dp(6));
		fields.addView(repeatLabel);
		var repeats = new LinearLayout(context);
		var current = prefs.getInt("d_repeat", 0);
		for (var i = 0; i < 3; i++) {
			var repeat = i;
			repeats.addView(ActionButtonFactory.chip(context, context.getString(REPEAT_LABELS[i]), i == current, v -> {
				prefs.edit().putInt("d_repeat", repeat).apply();
				// Each repeat chip stores its index and rebuilds the editor so the checked chip
				// follows the choice.
				showReminderEditor();
			}));
		}
		fields.addView(repeats);

		var actions = new LinearLayout(context);
		actions.setGravity(Gravity.CENTER_VERTICAL);
		actions.setPadding(0, dp(16), 0, 0);
		if (id != 0) {
			actions.addView(ActionButtonFactory.linkButton(context, context.getString(R.string.ap_notes_delete), v -> deleteReminder(id)));
		}
		// A weighted empty view pushes cancel and save to the end, with delete, when present, at
		// the start.
		actions.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
		actions.addView(ActionButtonFactory.linkButton(context, context.getString(android.R.string.cancel), v -> cancelReminderEdit()));
		actions.addView(TextViewFactory.button(context, context.getString(R.string.ap_notes_save), v -> saveReminder()));
		form.addView(actions);

		if (text.length() == 0) {
			text.requestFocus();
		}
	}

	public void showHabits() {
		var context = getContext();
		host.setEnabled(false);
		content.removeAllViews();
		var scroll = new ScrollView(context);
		var column = column(context);
		column.setPadding(dp(16), dp(4), dp(16), dp(96));
		scroll.addView(column);
		content.addView(scroll);

		var habits = (ArrayList<Habit>) items;
		// Summary line first: how many habits have today's epoch day marked, out of all habits.
		if (habits.isEmpty()) {
			column.addView(ActionButtonFactory.emptyState(context, 7, 0xFF43A047,
					context.getString(R.string.ap_habits_empty), context.getString(R.string.ap_habits_empty_hint)));
		} else {
			var today = LocalDate.now().toEpochDay();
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
				// column2 is the card's position in its row, always 0 on narrow screens; a new row
				// starts whenever it is 0.
				var column2 = i % (wide ? 2 : 1);
				if (column2 == 0) {
					row = new LinearLayout(context);
					column.addView(row);
				}
				var cardParams = new LinearLayout.LayoutParams(0, -2, 1);
				// Cards keep a 6dp gap between them but none at the outer edges: on a wide row the
				// first card has margin on its right only and the second on its left only.
				cardParams.setMargins(column2 == 0 ? 0 : dp(6), dp(6), column2 == (wide ? 1 : 0) ? 0 : dp(6), dp(6));

				var habit = habits.get(i);
				var card = column(context);
				card.setPadding(dp(16), dp(12), dp(8), dp(14));
				card.setBackground(ActionButtonFactory.roundedBackground(dp(20), context.getColor(R.color.tg_sheet_group)));

				var today2 = LocalDate.now().toEpochDay();
				var headRow = TextViewFactory.row(context, Gravity.CENTER_VERTICAL);
				var info = column(context);
				var name = TextViewFactory.text(context, 17, R.color.tg_text_primary, true);
				name.setText(habit.name);
				info.addView(name);
				var stats = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);

				// The current streak counts back from today, or from yesterday if today is not marked yet.
				var streakDay = LocalDate.now().toEpochDay();
				// Counts consecutive marked days backwards: with days 10, 11 and 12 marked and
				// today 13 unmarked, counting starts at 12 and gives a streak of 3; if yesterday
				// is also unmarked the streak is 0.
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
				// Walks the sorted days once, extending the run while each day follows the
				// previous one: days 3, 4 and 7 give runs 1, 2, 1 and a best of 2.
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
				// A habit with a reminder also shows its time of day in the status line.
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
						context.getString(R.string.ap_habits_options), new ActionClickListener3(this, habit, (byte) 26)));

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
				// Seven columns from six days ago to today, with today's weekday letter in bold.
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
				// Counts marked days in the 30 days ending today, both ends included.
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
			// Only an odd count on a wide screen leaves a row with one card.
			if (habits.size() % (wide ? 2 : 1) != 0 && row != null) {
				// A placeholder keeps the last card of an incomplete row at half width.
				row.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
			}
		}
		// The add button is attached to content after the list, so it is drawn over the scrolling
		// column.
		ActionButtonFactory.addFab(content, context.getString(R.string.ap_habits_new), v -> editHabit(null));
	}

	public void showReminders() {
		var context = getContext();
		host.setEnabled(false);
		content.removeAllViews();
		var scroll = new ScrollView(context);
		var column = column(context);
		column.setPadding(dp(16), dp(4), dp(16), dp(96));
		scroll.addView(column);
		content.addView(scroll);

		var now = System.currentTimeMillis();
		var upcoming = new ArrayList<Reminder>();
		var done = new ArrayList<Reminder>();
		for (var reminder : (ArrayList<Reminder>) items) {
			// A reminder is done only when nextAt returns -1, a one-off whose time has passed;
			// repeating reminders are always upcoming.
			if (reminder.nextAt(now) < 0) {
				done.add(reminder);
			} else {
				upcoming.add(reminder);
			}
		}
		// Upcoming reminders are ordered by their next firing, done ones by their time, most
		// recent first.
		upcoming.sort((a, b) -> Long.compare(a.nextAt(now), b.nextAt(now)));
		done.sort((a, b) -> Long.compare(b.at, a.at));

		var reminders = (ArrayList<Reminder>) items;
		// The empty state appears only when there are no reminders at all; with only done
		// reminders, the upcoming section shows its "none" note.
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
				var head = TextViewFactory.row(context, Gravity.CENTER_VERTICAL);
				head.addView(TextViewFactory.header(context, context.getString(R.string.ap_reminders_done)),
						new LinearLayout.LayoutParams(0, -2, 1));
				head.addView(ActionButtonFactory.linkButton(context, context.getString(R.string.ap_reminders_clear_done),
						new ClickDispatcher(this, done, (byte) 12)));
				column.addView(head);
				for (var reminder : done) {
					column.addView(reminderRow(reminder, reminder.at, true));
				}
			}
		}
		ActionButtonFactory.addFab(content, context.getString(R.string.ap_reminders_new), v -> editReminder(null, false));
	}

	/**
	 * Today and tomorrow are named; other days use the formatted date, followed by the time:
	 * "Today, 09:00" style output.
	 */
	public String formatTime(long millis) {
		var context = getContext();
		var when = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
		var today = LocalDate.now();
		var date = when.toLocalDate().equals(today)
				? context.getString(R.string.ap_todo_today)
				: when.toLocalDate().equals(today.plusDays(1))
				? context.getString(R.string.ap_todo_tomorrow)
				: ActionButtonFactory.formatDate(when.toLocalDate());
		return new StringBuilder(date).append(", ").append(ActionButtonFactory.formatTime(context, when.toLocalTime())).toString();
	}

	/** Back while an editor or sub-page is shown runs onBack instead of leaving the tool. */
	public static OnBackPressedCallback backCallback(Runnable onBack) {
		// Starts disabled; the show methods switch it on while an editor or sub-page is showing.
		return new OnBackPressedCallback(false) {
			@Override
			public void handleOnBackPressed() {
				onBack.run();
			}
		};
	}

	public static LinearLayout column(Context context) {
		var column = UiKit.column(context);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		return column;
	}

	/** An ISO date ("2025-03-01"); null when empty or invalid. */
	public static LocalDate parseDate(String text) {
		try {
			// Null, empty and unparsable text all give null, which callers treat as "no date".
			return text == null || text.isEmpty() ? null : LocalDate.parse(text);
		} catch (java.time.format.DateTimeParseException e) {
			return null;
		}
	}

	/** The field's text is kept in prefs under key while the user types. */
	public void keepDraft(android.widget.EditText field, String key) {
		// Writes on every text change, which lets a rebuilt page restore the field from the same
		// key.
		FormViews.addTextWatcher(field, () -> prefs.edit().putString(key, field.getText().toString()).apply());
	}

	// ---- reminders

	/** A reminder of the list: text at a time, repeated 0 once, 1 daily, 2 weekly. */
	public static final class Reminder {
		public long id;
		public String text = "";
		public long at;
		public int repeat;

		/**
		 * Milliseconds between firings: one day for daily, seven days for weekly, 0 for once.
		 */
		public long period() {
			return repeat == 1 ? 86_400_000L : repeat == 2 ? 7 * 86_400_000L : 0L;
		}

		/** The next firing at or after now; -1 for a one-off reminder whose time has passed. */
		public long nextAt(long now) {
			// A future time is returned as is. For a past repeating reminder, the elapsed time is
			// rounded down to whole periods and one more period is added: a daily reminder whose
			// time was 2.5 days ago gives at + 3 days, half a day from now.
			if (at >= now) return at;
			if (period() == 0) return -1;
			return at + ((now - at) / period() + 1) * period();
		}
	}

	/** Opens the editor for reminder, or for a new one (null) an hour from now. */
	public void editReminder(Reminder reminder, boolean done) {
		// A new reminder, or one reopened from done, is proposed at the start of the next hour: at
		// 14:37 this is 15:00.
		var next = LocalDateTime.now().plusHours(1).withMinute(0).withSecond(0).withNano(0)
				.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		// Writing "edit" marks the editor as open, which the constructor and onShow check.
		prefs.edit().putLong("edit", reminder == null ? 0 : reminder.id)
				.putString("d_text", reminder == null ? "" : reminder.text)
				// A done reminder is reopened for a new time.
				.putLong("d_at", reminder == null || done ? next : reminder.at)
				.putInt("d_repeat", reminder == null ? 0 : reminder.repeat).apply();
		showReminderEditor();
	}

	/**
	 * Saving reads the drafts from prefs, not the views; an empty or blank text only shows a toast
	 * and keeps the editor open.
	 */
	public void saveReminder() {
		var text = prefs.getString("d_text", "").trim();
		if (text.isEmpty()) {
			FormViews.toast(getContext(), R.string.ap_reminders_text_hint);
			return;
		}
		var id = prefs.getLong("edit", 0);
		Reminder reminder = null;
		for (var r : (ArrayList<Reminder>) items) {
			// The draft id is looked up in the list; 0 or an id no longer present creates a new
			// reminder whose id is the current time in milliseconds.
			if (r.id == id) reminder = r;
		}
		if (reminder == null) {
			reminder = new Reminder();
			reminder.id = System.currentTimeMillis();
			((ArrayList<Reminder>) items).add(reminder);
		}
		reminder.text = text;
		reminder.at = prefs.getLong("d_at", System.currentTimeMillis());
		reminder.repeat = prefs.getInt("d_repeat", 0);
		saveReminders();
		var saved = reminder;
		var context = (ToolActivity) getContext();
		// Any schedule under this reminder's key is cancelled first, so an edit replaces the old
		// time and a reminder that will not fire again leaves nothing scheduled.
		AppReminders.cancel(context, "reminder:" + saved.id + ":");
		// Only reminders that will still fire are scheduled, after the notification permission
		// request runs its callback; a one-off in the past is saved but not scheduled.
		if (saved.nextAt(System.currentTimeMillis()) >= 0) {
			context.requestNotificationPermission(() -> AppReminders.schedule(context, "reminder:" + saved.id + ":", saved.at,
					saved.period(), context.getString(R.string.tool_reminders), saved.text, IconKind.REMINDERS));
		}
		// Closing the editor also clears the drafts and shows the list with the saved reminder.
		cancelReminderEdit();
	}

	public void deleteReminder(long id) {
		((ArrayList<Reminder>) items).removeIf(r -> r.id == id);
		AppReminders.cancel(getContext(), "reminder:" + id + ":");
		saveReminders();
		if (prefs.contains("edit")) cancelReminderEdit();
		else showReminders();
	}

	// ---- habits

	/** A habit with the epoch days it was done on and its reminder (minute of day, -1 none). */
	public static final class Habit {
		public long id;
		public String name = "";
		public int colour;
		public int remind = -1;
		/**
		 * Marked days as epoch days; the TreeSet keeps them sorted, which the best-run count and
		 * the 30-day subSet in showHabits rely on.
		 */
		public final TreeSet<Long> days = new TreeSet<>();
	}

	/** Opens the editor for habit, or for a new one (null). */
	public void editHabit(Habit habit) {
		prefs.edit().putLong("edit", habit == null ? 0 : habit.id)
				.putString("d_name", habit == null ? "" : habit.name)
				.putInt("d_colour", habit == null ? ActionButtonFactory.COLOURS[((ArrayList<Habit>) items).size() % 10] : habit.colour)
				.putInt("d_remind", habit == null ? -1 : habit.remind).apply();
		showHabitEditor();
	}

	/**
	 * Same draft-to-item flow as saveReminder: a blank name only shows a toast; id 0 or an unknown
	 * id creates a habit with the current time in milliseconds as id.
	 */
	public void saveHabit() {
		var name = prefs.getString("d_name", "").trim();
		if (name.isEmpty()) {
			FormViews.toast(getContext(), R.string.ap_habits_name_hint);
			return;
		}
		var id = prefs.getLong("edit", 0);
		Habit habit = null;
		for (var h : (ArrayList<Habit>) items) {
			if (h.id == id) habit = h;
		}
		if (habit == null) {
			habit = new Habit();
			habit.id = System.currentTimeMillis();
			((ArrayList<Habit>) items).add(habit);
		}
		habit.name = name;
		habit.colour = prefs.getInt("d_colour", ActionButtonFactory.COLOURS[8]);
		habit.remind = prefs.getInt("d_remind", -1);
		saveHabits();
		var saved = habit;
		var context = (ToolActivity) getContext();
		// The old schedule is cancelled before a daily one is set from the chosen minute of day,
		// so editing the time replaces it and turning the reminder off removes it.
		AppReminders.cancel(context, "habit:" + saved.id + ":");
		if (saved.remind >= 0) {
			context.requestNotificationPermission(() -> AppReminders.schedule(context, "habit:" + saved.id + ":",
					AppGroups.nextAt(saved.remind, System.currentTimeMillis()), 86_400_000L, saved.name,
					context.getString(R.string.ap_habits_mark_today), IconKind.HABITS));
		}
		// Leaving through cancelHabitEdit clears the drafts and shows the list with the saved
		// habit.
		cancelHabitEdit();
	}

	/** The last 12 weeks as small squares, a column per week, filled on the done days. */
	public static final class HabitHeatmapView extends View {
		public final Habit habit;
		public final long today;
		public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public HabitHeatmapView(Context context, Habit habit, long today) {
			super(context);
			this.habit = habit;
			this.today = today;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			var weeks = 12;
			// Square cells sized to fit both 12 columns across and 7 rows down; a 240 × 44 pixel
			// view gives min(20, 6.29) = 6.29 pixels per cell, with a 15% gap on each side.
			var cell = Math.min(getWidth() / (float) weeks, getHeight() / 7f);
			var gap = cell * 0.15f;
			// Today's weekday ends the last column.
			var todayRow = LocalDate.ofEpochDay(today).getDayOfWeek().getValue() - 1;
			for (var w = 0; w < weeks; w++) {
				for (var r = 0; r < 7; r++) {
					// Each cell steps back whole weeks by column and days by row from today: with
					// today on a Wednesday, column 11 row 0 is today − 2, and column 10 row 2 is
					// today − 7.
					var day = today - (long) (weeks - 1 - w) * 7 - (todayRow - r);
					// Cells after today in the last column, Thursday to Sunday in the Wednesday
					// example, are left blank.
					if (day > today) continue;
					paint.setColor(habit.days.contains(day) ? habit.colour
							: androidx.core.graphics.ColorUtils.setAlphaComponent(habit.colour, 0x22));
					canvas.drawRect(w * cell + gap, r * cell + gap, (w + 1) * cell - gap, (r + 1) * cell - gap, paint);
				}
			}
		}
	}

	// ---- savings

	public void pickGoalDate(LocalDate date) {
		// With no date set, the picker opens six months ahead.
		var start = date == null ? LocalDate.now().plusMonths(6) : date;
		new android.app.DatePickerDialog(getContext(), (p, y, m, d) -> {
			// The chosen date is stored as an ISO string, the form parseDate reads back, and the
			// editor is rebuilt to show it with its clear button.
			prefs.edit().putString("ed_date", LocalDate.of(y, m + 1, d).toString()).apply();
			showSavings();
		}, start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth()).show();
	}

	/** The goal's ⋮: edit, currency, delete (DialogActionHandler's goal rows). */
	public void showGoalMenu(JSONObject goal) {
		var context = getContext();
		String[] labels = {context.getString(R.string.ap_notes_edit),
				context.getString(R.string.ap_money_currency) + ": " + FormViews.currency(prefs).getCurrencyCode(),
				context.getString(R.string.ap_notes_delete)};
		new android.app.AlertDialog.Builder(context).setTitle(goal.optString("name"))
				.setItems(labels, new DialogActionHandler(this, goal, context, (byte) 10)).show();
	}

	public void deleteLogEntry(JSONArray log, JSONObject entry) {
		for (var i = 0; i < log.length(); i++) {
			// Matches by object identity, not by content, so only the tapped entry is removed even
			// if another has the same amount, note and date.
			if (log.optJSONObject(i) == entry) {
				log.remove(i);
				break;
			}
		}
		saveGoals();
		showSavings();
	}
}
