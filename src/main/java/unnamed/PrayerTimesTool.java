/*
 * Builds a scrollable page for one saved place: a date header with previous and next buttons, a
 * next-prayer countdown, six time rows with notification bells, and rows for the calculation
 * settings. buildLayout creates the views and keeps references in the label fields and row arrays;
 * refreshTimes computes today's, tomorrow's and the shown day's times and fills them, then
 * updateCountdown picks the next prayer and highlights the current row. onShow posts a ticker to
 * the main-thread handler and onHide removes it. Every settings change saves, reschedules
 * notifications on a background thread and rebuilds the layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;
import java.util.TimeZone;

/** Tool showing daily prayer times with a countdown to the next prayer. */
public final class PrayerTimesTool extends ToolPage {

	/**
	 * Static, so the last navigated offset outlives this instance; changeDay writes it together
	 * with its time.
	 */
	public static int savedDayOffset;
	public static long savedDayOffsetTime;

	public final ScrollContainer container;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final TaskRunnable3 ticker = new TaskRunnable3(this, (byte) 3);
	/**
	 * Both arrays are indexed by prayer 0..5 in PrayerTimes.PRAYER_NAMES order and filled by
	 * buildLayout.
	 */
	public final TextView[] timeViews = new TextView[6];
	public final LinearLayout[] rowLayouts = new LinearLayout[6];
	public PrayerSettings prayerSettings;
	/**
	 * Times are epoch milliseconds, compared against System.currentTimeMillis(); a negative entry
	 * means no time and shows as empty. shownTimes is the same array as todayTimes when dayOffset
	 * is 0.
	 */
	public long[] shownTimes;
	public long[] todayTimes;
	public long[] tomorrowTimes;
	/**
	 * The date todayTimes and tomorrowTimes were computed for; updateCountdown recomputes once the
	 * current date differs.
	 */
	public LocalDate computedDay;
	/**
	 * Days from today that the header shows; 0 is today, negative values are past days.
	 */
	public int dayOffset;
	/**
	 * Null until a layout with a place is built; refreshTimes and updateCountdown return early
	 * while they are null.
	 */
	public TextView dateLabel, hijriLabel, nextPrayerLabel, countdownLabel;

	//region Lifecycle
	public PrayerTimesTool(ToolActivity host) {
		super(host);
		this.container = AppGroups.scrollRoot(this);
		// Reuse the saved day offset if it was stored less than ten minutes ago
		if (System.currentTimeMillis() - savedDayOffsetTime < 600000L)
			dayOffset = savedDayOffset;
		buildLayout();
	}

	@Override
	public final void onShow() {
		// Rebuilds only when a place exists but the last build had none, which leaves dateLabel
		// null.
		if (CompatUtils.loadPrayerPlace(getContext()) != null && dateLabel == null)
			buildLayout();
		refreshTimes();
		// The ticker stays posted only while shown; onHide removes it.
		handler.post(ticker);
	}

	@Override
	public final void onHide() {
		handler.removeCallbacks(ticker);
	}
	//endregion

	//region Layout
	public final void buildLayout() {
		Context ctx = getContext();
		ScrollContainer root = container;
		// buildLayout runs again after place and settings changes, so old views are cleared first.
		root.removeAllViews();
		prayerSettings = PrayerSettings.load(ctx);
		// The place row is given buildLayout as its callback.
		root.addView(CompatUtils.buildPrayerPlaceRow(this, this::buildLayout));
		PrayerPlace place = CompatUtils.loadPrayerPlace(ctx);
		// Without a place only the place row and a centered note are shown, and no new labels are
		// created.
		if (place == null) {
			TextView empty = TextViewFactory.note(ctx, ctx.getString(R.string.ap_prayer_empty));
			empty.setGravity(Gravity.CENTER);
			empty.setPadding(dp(16), dp(32), dp(16), dp(32));
			root.addView(empty);
			return;
		}

		// Date navigation header
		LinearLayout hero = TextViewFactory.card(ctx);
		hero.setGravity(Gravity.CENTER_HORIZONTAL);
		hero.setPadding(dp(8), dp(10), dp(8), dp(14));
		LinearLayout nav = TextViewFactory.row(ctx, Gravity.CENTER_VERTICAL);
		TextView prevBtn = createNavButton(-1, "");
		nav.addView(prevBtn, new LinearLayout.LayoutParams(dp(48), dp(48)));
		LinearLayout dates = new LinearLayout(ctx);
		dates.setOrientation(LinearLayout.VERTICAL);
		dates.setGravity(Gravity.CENTER);
		dateLabel = TextViewFactory.text(ctx, 16, R.color.tg_text_primary, true);
		dateLabel.setGravity(Gravity.CENTER);
		hijriLabel = TextViewFactory.text(ctx, 13, R.color.tg_text_secondary, false);
		hijriLabel.setGravity(Gravity.CENTER);
		dates.addView(dateLabel);
		dates.addView(hijriLabel);
		// Adding -dayOffset returns to today: an offset of 3 becomes 0.
		dates.setOnClickListener(v -> changeDay(-dayOffset));
		Easing.addWeighted(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, nav, dates);
		TextView nextBtn = createNavButton(+1, "");
		nav.addView(nextBtn, new LinearLayout.LayoutParams(dp(48), dp(48)));
		hero.addView(nav, new LinearLayout.LayoutParams(-1, -2));
		nextPrayerLabel = TextViewFactory.text(ctx, 15, R.color.tg_text_secondary, false);
		nextPrayerLabel.setGravity(Gravity.CENTER);
		nextPrayerLabel.setPadding(0, dp(12), 0, 0);
		hero.addView(nextPrayerLabel);
		countdownLabel = TextViewFactory.text(ctx, 40, R.color.tg_text_primary, true);
		countdownLabel.setGravity(Gravity.CENTER);
		countdownLabel.setFontFeatureSettings("");
		hero.addView(countdownLabel);

		// Times card
		LinearLayout card = TextViewFactory.card(ctx);
		card.setPadding(dp(8), dp(6), dp(8), dp(6));
		for (int i = 0; i < 6; i++) {
			Context rc = getContext();
			LinearLayout row = TextViewFactory.row(rc, Gravity.CENTER_VERTICAL);
			row.setMinimumHeight(dp(52));
			row.setPadding(dp(12), 0, dp(4), 0);
			TextView nameView = TextViewFactory.text(rc, 17, R.color.tg_text_primary, i != 1);
			nameView.setText(PrayerTimes.PRAYER_NAMES[i]);
			row.addView(nameView, new LinearLayout.LayoutParams(0, -2, 1f));
			TextView time = TextViewFactory.text(rc, 17, R.color.tg_text_primary, true);
			time.setFontFeatureSettings("");
			row.addView(time);
			timeViews[i] = time;
			CheckSlashIconView bell = new CheckSlashIconView(rc, ((boolean[]) prayerSettings.notifyEnabled)[i]);
			bell.setContentDescription(rc.getString(R.string.ap_prayer_notify_for, rc.getString(PrayerTimes.PRAYER_NAMES[i])));
			// Copied to a final local so each bell's listener keeps its own index.
			final int prayer = i;
			bell.setOnClickListener(v -> toggleNotify(prayer, bell));
			LinearLayout.LayoutParams bellLp = new LinearLayout.LayoutParams(dp(48), dp(48));
			bellLp.setMarginStart(dp(6));
			row.addView(bell, bellLp);
			rowLayouts[i] = row;
			card.addView(row);
		}
		// Wide screens: header and times card side by side
		if (ctx.getResources().getConfiguration().screenWidthDp >= 600) {
			LinearLayout split = new LinearLayout(ctx);
			LinearLayout.LayoutParams heroLp = new LinearLayout.LayoutParams(0, -2, 1f);
			heroLp.setMarginEnd(dp(12));
			split.addView(hero, heroLp);
			Easing.addWeighted(0, -2, 1f, split, card);
			root.addView(split);
		} else {
			root.addView(hero);
			root.addView(card);
		}
		// The device zone offset in hours is compared with longitude / 15, one hour per 15
		// degrees; longitude 45 gives 3, so with a UTC+0 phone the difference 3 exceeds 2 and the
		// time zone note is added.
		double zoneHours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000d;
		if (Math.abs(place.longitude / 15d - zoneHours) > 2)
			root.addView(TextViewFactory.note(ctx, ctx.getString(R.string.ap_prayer_phone_zone)));

		// Calculation settings
		root.addView(TextViewFactory.header(ctx, ctx.getString(R.string.ap_prayer_settings)));
		LinearLayout methodRow = TextViewFactory.card(ctx);
		TextView method = AppGroups.addActionRow(methodRow, ctx.getString(R.string.ap_prayer_method), v -> pickMethod());
		// calcMethod indexes METHOD_NAMES directly.
		method.setText(PrayerTimes.METHOD_NAMES[prayerSettings.calcMethod]);
		method.setMaxWidth(dp(200));
		TextView asr = AppGroups.addActionRow(methodRow, ctx.getString(R.string.ap_prayer_asr_method), v -> pickAsr());
		// asrMethod is stored as 1 or 2; only 2 shows the Hanafi label.
		asr.setText(prayerSettings.asrMethod == 2 ? R.string.ap_prayer_hanafi : R.string.ap_prayer_shafii);
		TextView high = AppGroups.addActionRow(methodRow, ctx.getString(R.string.ap_prayer_high_lat), v -> pickHighLatitude());
		high.setText(highlightLabels[prayerSettings.highLatitudeRule]);
		high.setMaxWidth(dp(200));
		TextView adjust = AppGroups.addActionRow(methodRow, ctx.getString(R.string.ap_prayer_adjust), v -> pickAdjustments());
		int count = 0;
		// Counts prayers with a nonzero offset: {0, 2, 0, -1, 0, 0} gives 2 and the plural label,
		// and all zeros give the none label.
		for (int v : (int[]) prayerSettings.adjustments) count += v != 0 ? 1 : 0;
		adjust.setText(count == 0 ? ctx.getString(R.string.ap_prayer_adjust_none) : ctx.getResources().getQuantityString(R.plurals.ap_prayer_adjust_count, count, count));
		root.addView(methodRow);
		root.addView(TextViewFactory.note(ctx, ctx.getString(R.string.ap_prayer_note)));
		// Fills the newly created labels and time views.
		refreshTimes();
	}

	/**
	 * dir is the step passed to changeDay; its sign picks the previous or next day description.
	 */
	public final TextView createNavButton(int dir, String text) {
		TextView b = TextViewFactory.text(getContext(), 26, R.color.tg_accent, true);
		b.setText(text);
		b.setGravity(Gravity.CENTER);
		b.setContentDescription(getContext().getString(dir < 0 ? R.string.ap_prayer_prev_day : R.string.ap_prayer_next_day));
		TypedValue tv = new TypedValue();
		// Borderless ripple resolved from the theme as the button background.
		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, tv, true);
		b.setBackgroundResource(tv.resourceId);
		b.setOnClickListener(v -> changeDay(dir));
		return b;
	}

	/**
	 * Text button on an oval filled with the sheet cell color.
	 */
	public static TextView createCircleButton(ContextThemeWrapper ctx, String symbol, View.OnClickListener click) {
		TextView t = TextViewFactory.text(ctx, 22, R.color.tg_accent, true);
		t.setText(symbol);
		t.setGravity(Gravity.CENTER);
		GradientDrawable circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		circle.setColor(ctx.getColor(R.color.tg_sheet_cell));
		t.setBackground(circle);
		t.setOnClickListener(click);
		return t;
	}
	//endregion

	//region Times
	public final String formatOffsetMinutes(int min) {
		// Only positive values get a "+": 5 gives "+5", -5 stays "-5" and 0 stays "0".
		return getContext().getString(R.string.ap_prayer_minutes, (min > 0 ? "+" : "") + min);
	}

	public final void saveAndRebuild() {
		// Settings are saved before rescheduling starts, and only the application context is
		// captured by the thread.
		prayerSettings.save(getContext());
		Context appContext = getContext().getApplicationContext();
		new Thread(() -> PrayerTimes.reschedule(appContext)).start();
		buildLayout();
	}

	public final void onNotifyToggled(int index, CheckSlashIconView bell, boolean on) {
		((boolean[]) prayerSettings.notifyEnabled)[index] = on;
		prayerSettings.save(getContext());
		bell.accent = on;
		bell.setSelected(on);
		bell.invalidate();
		Context appContext = getContext().getApplicationContext();
		new Thread(() -> PrayerTimes.reschedule(appContext)).start();
		// A confirmation toast shows only when turning notifications on.
		if (on)
			Toast.makeText(getContext(), getContext().getString(R.string.ap_prayer_notify_on,
					getContext().getString(PrayerTimes.PRAYER_NAMES[index])), Toast.LENGTH_SHORT).show();
	}

	public final void refreshTimes() {
		PrayerPlace place = CompatUtils.loadPrayerPlace(getContext());
		if (place == null || dateLabel == null) return;
		Context ctx = getContext();
		// Today and tomorrow are always computed since the countdown uses them whatever day is
		// shown; the shown day reuses todayTimes at offset 0.
		LocalDate date = LocalDate.now();
		LocalDate shownDate = date.plusDays(dayOffset);
		computedDay = date;
		todayTimes = PrayerTimes.compute(date, place.latitude, place.longitude, prayerSettings);
		tomorrowTimes = PrayerTimes.compute(date.plusDays(1), place.latitude, place.longitude, prayerSettings);
		shownTimes = dayOffset == 0 ? todayTimes
				: PrayerTimes.compute(shownDate, place.latitude, place.longitude, prayerSettings);
		String dateText = shownDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
				.withLocale(Locale.getDefault()));
		// Only today's date is wrapped in the "today" string.
		dateLabel.setText(dayOffset == 0 ? ctx.getString(R.string.ap_prayer_today, dateText) : dateText);
		DataResult hijri = new DataResult(ctx);
		hijriLabel.setText(hijri.formatHijri(ctx, hijri.toHijri(shownDate)));
		for (int i = 0; i < 6; i++) {
			long t = shownTimes[i];
			timeViews[i].setText(t < 0 ? "" : AppGroups.formatTime(ctx, PrayerTimes.toLocalTime(t)));
		}
		updateCountdown();
	}

	public final void updateCountdown() {
		if (shownTimes == null || countdownLabel == null) return;
		// The day changed since the times were computed
		if (!LocalDate.now().equals(computedDay)) {
			refreshTimes();
			return;
		}
		Context ctx = getContext();
		long now = System.currentTimeMillis();
		int next = -1;
		long nextAt = 0;
		// Takes the first index in array order, skipping 1, whose time is still ahead.
		for (int i = 0; i < 6; i++)
			if (i != 1 && todayTimes[i] > now) {
				next = i;
				nextAt = todayTimes[i];
				break;
			}
		// After all of today's times have passed, the countdown targets tomorrow's index 0.
		if (next < 0 && tomorrowTimes[0] > now) {
			next = 0;
			nextAt = tomorrowTimes[0];
		}
		if (next < 0) {
			nextPrayerLabel.setText("");
			countdownLabel.setText("");
		} else {
			nextPrayerLabel.setText(ctx.getString(R.string.ap_prayer_next,
					ctx.getString(PrayerTimes.PRAYER_NAMES[next]), AppGroups.formatTime(ctx, PrayerTimes.toLocalTime(nextAt))));
			// Rounded up to whole seconds, so 1500 ms left gives 2 and exactly 1000 gives 1; 3725
			// s splits into 1 h, 2 min, 5 s.
			long left = (nextAt - now + 999) / 1000;
			countdownLabel.setText(String.format(Locale.getDefault(), "",
					left / 3600, (left / 60) % 60, left % 60));
		}
		// Highlight the current prayer period when today is shown
		int current = -1;
		// The current period is the last index whose positive time has passed, only when today is
		// shown; index 1 is cleared so no row is highlighted during its period.
		if (dayOffset == 0) {
			for (int i = 0; i < 6; i++)
				if (todayTimes[i] > 0 && todayTimes[i] <= now) current = i;
			if (current == 1) current = -1;
		}
		for (int i = 0; i < 6; i++)
			if (i == current) {
				GradientDrawable bg = new GradientDrawable();
				bg.setCornerRadius(dp(14));
				bg.setColor(ctx.getColor(R.color.tg_sheet_cell));
				// A background is set only when missing, so repeated ticks keep the existing
				// drawable; every other row is cleared.
				if (rowLayouts[i].getBackground() == null) rowLayouts[i].setBackground(bg);
			} else rowLayouts[i].setBackground(null);
	}
	//endregion

	public static final int[] highlightLabels = {
			R.string.ap_prayer_hl_none, R.string.ap_prayer_hl_middle,
			R.string.ap_prayer_hl_seventh, R.string.ap_prayer_hl_angle
	};

	//region Actions
	/** Shows the times delta days later (a negative delta goes back). */
	public final void changeDay(int delta) {
		// Offsets accumulate: two next taps from today give 2.
		dayOffset += delta;
		savedDayOffset = dayOffset;
		savedDayOffsetTime = System.currentTimeMillis();
		refreshTimes();
	}

	/** Turns the notification of a prayer on (after the permission) or off. */
	public final void toggleNotify(int index, CheckSlashIconView bell) {
		boolean on = !((boolean[]) prayerSettings.notifyEnabled)[index];
		// Turning on happens in the callback passed to the host's permission request; turning off
		// applies at once.
		if (on) ((ToolActivity) getContext()).requestNotificationPermission(() -> onNotifyToggled(index, bell, true));
		else onNotifyToggled(index, bell, false);
	}

	public final void pickMethod() {
		String[] names = new String[PrayerTimes.METHOD_NAMES.length];
		for (int i = 0; i < names.length; i++) names[i] = getContext().getString(PrayerTimes.METHOD_NAMES[i]);
		// The list position is stored directly as calcMethod.
		choose(R.string.ap_prayer_method, names, prayerSettings.calcMethod, which -> prayerSettings.calcMethod = which);
	}

	public final void pickAsr() {
		String[] names = {getContext().getString(R.string.ap_prayer_shafii), getContext().getString(R.string.ap_prayer_hanafi)};
		// List positions 0 and 1 map to stored values 1 and 2, so picking Hanafi stores 2.
		choose(R.string.ap_prayer_asr_method, names, prayerSettings.asrMethod - 1, which -> prayerSettings.asrMethod = which + 1);
	}

	public final void pickHighLatitude() {
		String[] names = new String[highlightLabels.length];
		for (int i = 0; i < names.length; i++) names[i] = getContext().getString(highlightLabels[i]);
		choose(R.string.ap_prayer_high_lat, names, prayerSettings.highLatitudeRule, which -> prayerSettings.highLatitudeRule = which);
	}

	/**
	 * Selecting an item applies it, closes the dialog, then saves and rebuilds; closing without a
	 * choice changes nothing.
	 */
	private void choose(int title, String[] names, int checked, java.util.function.IntConsumer apply) {
		new android.app.AlertDialog.Builder(getContext()).setTitle(title)
				.setSingleChoiceItems(names, checked, (dialog, which) -> {
					apply.accept(which);
					dialog.dismiss();
					saveAndRebuild();
				}).show();
	}

	/** Minutes added to each time, -30..30. */
	public final void pickAdjustments() {
		Context ctx = getContext();
		LinearLayout rows = TextViewFactory.container(ctx);
		rows.setPadding(dp(20), dp(8), dp(20), 0);
		android.widget.NumberPicker[] pickers = new android.widget.NumberPicker[6];
		// 61 labels cover -30..30; picker value v stands for v - 30 minutes.
		String[] values = new String[61];
		for (int v = -30; v <= 30; v++) values[v + 30] = formatOffsetMinutes(v);
		for (int i = 0; i < 6; i++) {
			LinearLayout row = TextViewFactory.row(ctx, Gravity.CENTER_VERTICAL);
			TextView name = TextViewFactory.text(ctx, 15, R.color.tg_text_primary, false);
			name.setText(PrayerTimes.PRAYER_NAMES[i]);
			row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
			pickers[i] = new android.widget.NumberPicker(ctx);
			pickers[i].setMinValue(0);
			pickers[i].setMaxValue(60);
			pickers[i].setDisplayedValues(values);
			// Stored values are clamped into range first: 45 shows as +30 (picker 60) and -7 as
			// picker 23.
			pickers[i].setValue(Math.max(-30, Math.min(30, ((int[]) prayerSettings.adjustments)[i])) + 30);
			row.addView(pickers[i]);
			rows.addView(row);
		}
		android.widget.ScrollView scroll = new android.widget.ScrollView(ctx);
		scroll.addView(rows);
		new android.app.AlertDialog.Builder(ctx).setTitle(R.string.ap_prayer_adjust).setView(scroll)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					// OK writes all six offsets back; Cancel leaves the settings untouched.
					for (int i = 0; i < 6; i++) ((int[]) prayerSettings.adjustments)[i] = pickers[i].getValue() - 30;
					saveAndRebuild();
				})
				.setNegativeButton(android.R.string.cancel, null).show();
	}
	//endregion
}
