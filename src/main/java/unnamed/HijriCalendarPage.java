/*
 * Builds and refreshes a scrollable Hijri calendar page: a card with today's Hijri and Gregorian
 * dates, a month grid with arrows to change month, up to six upcoming key dates,
 * Gregorian-to-Hijri and Hijri-to-Gregorian conversion dialogs, and a day adjustment control. The
 * selected year, month and day fields are the shared state. Navigation, key-date taps, picker
 * results and the today button change them and then call refresh, which recomputes the grid and
 * labels. buildLayout rebuilds every view and must run before refresh, because refresh writes into
 * the grid and labels it creates. The static cache lets a new page reopen on the last shown date.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

/** Tool page with a Hijri month calendar, upcoming key dates, date conversion and a day adjustment. */
public final class HijriCalendarPage extends ToolPage {

    /**
     * Static, so shared by every instance of the page; refresh sets both cache fields on each
     * call, and the constructor reads them.
     */
    public static long cacheTime;
    public static int[] cachedDate; // {year, month, day}

    public final ScrollContainer container;
    /**
     * Source of every conversion, month name and of the dayAdjustment value. buildLayout replaces
     * it each time it runs.
     */
    public DataResult converter;

    /**
     * Hijri year, 0-based month (0..11, as moveMonth wraps) and day of the shown date. refresh
     * clamps day to the month's length.
     */
    public int year;
    public int month;
    public int day;

    public WeekCalendarView grid;
    public TextView monthTitle;
    public TextView rangeLabel;
    public TextView selectedLabel;

    public HijriCalendarPage(ToolActivity host) {
        super(host);
        container = AppGroups.scrollRoot(this);
        converter = new DataResult(host);
        // Hijri {year, month, day} for today's Gregorian date, used when the cache is empty or
        // stale.
        int[] today = converter.toHijri(LocalDate.now());
        // reuse the last shown date if it was stored less than ten minutes ago
        if (cachedDate != null && (System.currentTimeMillis() - cacheTime) < 600_000) {
            year = cachedDate[0];
            month = cachedDate[1];
            day = cachedDate[2];
        } else {
            year = today[0];
            month = today[1];
            day = today[2];
        }
        // buildLayout ends by calling refresh, so the grid and labels are filled before the
        // constructor returns.
        buildLayout();
    }

    public final void buildLayout() {
        Context host = getContext();
        ViewGroup root = container;
        // Clears earlier views so the method can run again, as adjustDays does, without adding
        // duplicates.
        root.removeAllViews();
        converter = new DataResult(host);
        LocalDate today = LocalDate.now();

        LinearLayout todayBlock = TextViewFactory.card(host);
        todayBlock.setGravity(Gravity.CENTER_HORIZONTAL);
        todayBlock.setPadding(dp(16), dp(14), dp(16), dp(14));
        TextView todayHijri = TextViewFactory.text(host, 24, R.color.tg_text_primary, true);
        todayHijri.setGravity(Gravity.CENTER);
        todayHijri.setText(converter.formatHijri(host, converter.toHijri(today)));
        todayBlock.addView(todayHijri);
        TextView todayGreg = TextViewFactory.text(host, 14, R.color.tg_text_secondary, false);
        todayGreg.setGravity(Gravity.CENTER);
        todayGreg.setText(today.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                .withLocale(Locale.getDefault())));
        todayBlock.addView(todayGreg);
        // on large screens the calendar goes to a left column and everything else to a right one
        ViewGroup leftCol;
        // smallestScreenWidthDp does not change with rotation, so a device either always gets two
        // equal-weight columns or never does.
        if (host.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            LinearLayout twoColumns = new LinearLayout(host);
            leftCol = Easing.linearLayout(host, LinearLayout.VERTICAL);
            LinearLayout rightCol = Easing.linearLayout(host, LinearLayout.VERTICAL);
            LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            leftLp.setMarginEnd(dp(12));
            twoColumns.addView(leftCol, leftLp);

            twoColumns.addView(rightCol, new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            root.addView(twoColumns);
            // From here root means the right column: the today card, key dates, conversion and
            // adjustment go there, while leftCol receives only the month card.
            root = rightCol;
        } else {
            // On narrow screens both names refer to the scroll root, so all cards stack in one
            // column in the order they are added.
            leftCol = root;
        }
        root.addView(todayBlock);

        LinearLayout monthNav = TextViewFactory.card(host);
        monthNav.setPadding(dp(8), dp(6), dp(8), dp(10));
        LinearLayout arrows = TextViewFactory.row(host, Gravity.CENTER_VERTICAL);
        // The arrows move one month back (-1) or forward (+1) through moveMonth. The string
        // resource is used as the accessibility description.
        TextView prevArrow = createNavButton("‹", -1, R.string.ap_hijri_prev);
        arrows.addView(prevArrow,
                new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout titleBox = new LinearLayout(host);
        titleBox.setOrientation(LinearLayout.VERTICAL);
        titleBox.setGravity(Gravity.CENTER);
        monthTitle = TextViewFactory.text(host, 17, R.color.tg_text_primary, true);
        monthTitle.setGravity(Gravity.CENTER);
        rangeLabel = TextViewFactory.text(host, 12, R.color.tg_text_secondary, false);
        rangeLabel.setGravity(Gravity.CENTER);
        titleBox.addView(monthTitle);
        titleBox.addView(rangeLabel);
        arrows.addView(titleBox,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView nextArrow = createNavButton("›", 1, R.string.ap_hijri_next);
        arrows.addView(nextArrow,
                new LinearLayout.LayoutParams(dp(48), dp(48)));
        monthNav.addView(arrows);

        // The grid gets its contents from refresh, which sets its fields and subtitles.
        grid = new WeekCalendarView(this, host);
        monthNav.addView(grid);

        selectedLabel = TextViewFactory.text(host, 14, R.color.tg_text_primary, false);
        selectedLabel.setGravity(Gravity.CENTER);
        selectedLabel.setPadding(dp(8), dp(8), dp(8), 0);
        monthNav.addView(selectedLabel);
        monthNav.addView(AppGroups.wrapInRow(host, TextViewFactory.button(host,
                host.getString(R.string.ap_hijri_today),
                v -> showToday())));
        leftCol.addView(monthNav);

        root.addView(TextViewFactory.header(host, getContext().getString(R.string.ap_hijri_key_dates)));
        // up to six upcoming key dates from this Hijri year and the next
        LinearLayout keysBody = TextViewFactory.card(host);
        Context keysCtx = getContext();
        int shown = 0;
        int[] todayHij = converter.toHijri(today);
        // Walks this Hijri year and then the next. Rows are taken in KEY_DATES order, and dates
        // already past are skipped. The count stops at six across both years. For example, if four
        // of this year's dates are past, two come from this year and four from the next.
        for (int hYear = todayHij[0]; hYear <= todayHij[0] + 1 && shown < 6; hYear++) {
            for (int row = 0; row < 6 && shown < 6; row++) {
                int[] key = DataResult.KEY_DATES[row];
                LocalDate greg = converter.toGregorian(hYear, key[0], key[1]);
                // Zero when the key date is today (shown with the "today" text), positive for
                // future dates. A negative value means the date has passed, and that row is
                // skipped.
                long diff = ChronoUnit.DAYS.between(today, greg);
                if (diff < 0) continue;
                LinearLayout cell = Easing.linearLayout(keysCtx, LinearLayout.VERTICAL);
                cell.setPadding(0, dp(8), 0, dp(8));
                LinearLayout head = new LinearLayout(keysCtx);
                TextView nameView = TextViewFactory.text(keysCtx, 15, R.color.tg_text_primary, true);
                nameView.setText(DataResult.KEY_DATE_NAMES[row]);
                head.addView(nameView, new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                TextView when = TextViewFactory.text(keysCtx, 14, R.color.tg_accent, true);
                when.setText(diff == 0
                        ? keysCtx.getString(R.string.ap_hijri_is_today)
                        : keysCtx.getResources().getQuantityString(
                        R.plurals.ap_hijri_in_days, (int) diff, (int) diff));
                head.addView(when);
                cell.addView(head);
                TextView sub = TextViewFactory.text(keysCtx, 13, R.color.tg_text_secondary, false);
                Locale loc = Locale.getDefault();
                // The Gregorian date in the locale's best pattern for day, abbreviated month and
                // year, followed by the Hijri day, month name and year.
                sub.setText(greg.format(DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(loc, "dMMMyyyy"), loc)) + " · "
                        + keysCtx.getString(R.string.ap_hijri_date, key[1], converter.monthName(key[0]), hYear));
                cell.addView(sub);
                // A final copy of the loop year for the lambda, since hYear keeps changing. The
                // tap opens that key date's month.
                final int keyYear = hYear;
                cell.setOnClickListener(v -> showDate(new int[]{keyYear, key[0], key[1]}));
                keysBody.addView(cell);
                shown++;
            }
        }
        root.addView(keysBody);

        root.addView(TextViewFactory.header(host, getContext().getString(R.string.ap_hijri_convert)));
        LinearLayout convBody = TextViewFactory.card(host);
        TextView g2h = AppGroups.addActionRow(convBody,
                host.getString(R.string.ap_hijri_from_greg), v -> pickGregorian());
        g2h.setText(R.string.ap_hijri_pick);
        TextView h2g = AppGroups.addActionRow(convBody,
                host.getString(R.string.ap_hijri_from_hijri), v -> pickHijri());
        h2g.setText(R.string.ap_hijri_pick);
        root.addView(convBody);

        root.addView(TextViewFactory.header(host, getContext().getString(R.string.ap_hijri_adjust)));
        LinearLayout adjBody = TextViewFactory.card(host);
        LinearLayout adjustRow = TextViewFactory.row(host, Gravity.CENTER_VERTICAL);
        adjustRow.setMinimumHeight(dp(52));
        TextView adjLabel = TextViewFactory.text(host, 15, R.color.tg_text_primary, false);
        adjLabel.setText(R.string.ap_hijri_adjust_days);
        adjustRow.addView(adjLabel, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView minus = createAdjustButton(-1, "−");
        adjustRow.addView(minus, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView adjValue = TextViewFactory.text(host, 17, R.color.tg_text_primary, true);
        adjValue.setGravity(Gravity.CENTER);
        adjValue.setMinWidth(dp(56));
        // Zero is shown through formatNumber. Other values get an explicit sign, so 1 shows as
        // "+1" and -2 as "-2".
        adjValue.setText(converter.dayAdjustment == 0 ? DataResult.formatNumber(0)
                : String.format(Locale.getDefault(), "%+d", converter.dayAdjustment));
        adjustRow.addView(adjValue);
        TextView plus = createAdjustButton(1, "+");
        adjustRow.addView(plus, new LinearLayout.LayoutParams(dp(48), dp(48)));
        adjBody.addView(adjustRow);
        root.addView(adjBody);

        root.addView(TextViewFactory.note(host,
                host.getString(R.string.ap_hijri_note)));

        // Fills the grid and labels for the year, month and day already set. This also applies
        // after adjustDays rebuilds the page with the new adjustment.
        refresh();
    }

    /**
     * A round button for the adjustment row. delta is -1 or +1 and goes to adjustDays.
     */
    public final TextView createAdjustButton(int delta, String text) {
        Context host = getContext();
        TextView btn = TextViewFactory.text(host, 22, R.color.tg_accent, true);
        btn.setText(text);
        btn.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(host.getColor(R.color.tg_sheet_cell));
        btn.setBackground(bg);
        btn.setOnClickListener(v -> adjustDays(delta));
        return btn;
    }

    public final void refresh() {
        // Saves the shown date with a timestamp on every refresh, so a page built within ten
        // minutes reopens here.
        cachedDate = new int[]{year, month, day};
        cacheTime = System.currentTimeMillis();

        Context host = getContext();
        Calendar calendar = (IslamicCalendar) converter.calendar;
        // Clears all fields, then sets noon on day 1 of the shown month, so the month length comes
        // only from year and month.
        calendar.clear();
        calendar.set(year, month, 1, 12, 0);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the selected day inside the month. For example, day 30 moved into a 29-day month
        // becomes 29.
        day = Math.max(1, Math.min(day, days));

        LocalDate first = converter.toGregorian(year, month, 1);
        // The month's Gregorian span: days - 1 days after the first day.
        LocalDate last = first.plusDays(days - 1);

        monthTitle.setText(host.getString(R.string.ap_hijri_month_title, converter.monthName(month), DataResult.formatNumber(year)));
        DateTimeFormatter rangeFmt = DateTimeFormatter.ofPattern("LLL yyyy", Locale.getDefault());
        DateTimeFormatter rangeDayFmt = DateTimeFormatter.ofPattern("d LLL", Locale.getDefault());
        // If the month begins and ends in the same Gregorian month, the label shows just that
        // month and year. Otherwise it shows both ends as day and month, then the last day's year.
        String range = (first.getMonth() == last.getMonth())
                ? first.format(rangeFmt)
                : first.format(rangeDayFmt) + " – " + last.format(rangeDayFmt) + " " + last.getYear();
        rangeLabel.setText(range);

        int[] todayHij = converter.toHijri(LocalDate.now());
        // -1 when today falls outside the shown month, so no cell is marked as today.
        int todayDay = (todayHij[0] == year && todayHij[1] == month) ? todayHij[2] : -1;
        grid.selectedDate = first;
        grid.daysInMonth = days;
        grid.selectedDay = todayDay;
        // The selected day is marked as pressed, and the first-day field receives the month's
        // first Gregorian date.
        grid.pressedDay = day;
        // Number of blank cells before day 1. The +7 keeps the value non-negative before the
        // modulo. For example, with weekStart 1 and a first day on Wednesday (value 3), the offset
        // is (3 - 1 + 7) % 7 = 2.
        grid.firstDayOffset = (first.getDayOfWeek().getValue() - grid.weekStart + 7) % 7;
        for (int i = 0; i < days; i++) {
            LocalDate cellDate = first.plusDays(i);
            // the first cell and each Gregorian month start also show the month name
            grid.subtitles[i] = cellDate.getDayOfMonth() != 1 && i != 0
                    ? DataResult.formatNumber(cellDate.getDayOfMonth())
                    : cellDate.format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()));
        }
        // Row count can change with the offset and month length, so the grid is laid out again as
        // well as redrawn.
        grid.requestLayout();
        grid.invalidate();
        updateSelectedLabel();
    }

    /**
     * Shows the selected day's full Gregorian date, with a key-date name above it when the day
     * matches one.
     */
    public final void updateSelectedLabel() {
        Context host = getContext();
        LocalDate greg = converter.toGregorian(year, month, day);
        String gregStr = greg.format(DateTimeFormatter
                .ofLocalizedDate(FormatStyle.FULL)
                .withLocale(Locale.getDefault()));
        // resolve key-date name if present
        String note = null;
        for (int i = 0; i < 6; i++) {
            // Matches on Hijri month and day only, in any year. The first of the six rows that
            // matches supplies the name.
            if (DataResult.KEY_DATES[i][0] == month && DataResult.KEY_DATES[i][1] == day) {
                note = host.getString(DataResult.KEY_DATE_NAMES[i]);
                break;
            }
        }
        String text = (note != null) ? note + "\n" + gregStr : gregStr;
        selectedLabel.setText(text);
    }

    public final TextView createNavButton(String label, int direction, int descriptionRes) {
        Context host = getContext();
        TextView btn = TextViewFactory.text(host, 26, R.color.tg_accent, true);
        btn.setText(label);
        btn.setGravity(Gravity.CENTER);
        btn.setContentDescription(host.getString(descriptionRes));
        TypedValue ripple = new TypedValue();
        // Resolves the theme's borderless ripple drawable to use as the arrow's background.
        host.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, ripple, true);
        btn.setBackgroundResource(ripple.resourceId);
        btn.setOnClickListener(v -> moveMonth(direction));
        return btn;
    }

    /**
     * Shows a conversion result. OK only closes the dialog, while the neutral button opens
     * hijriOut in the calendar.
     */
    public final void showPickerDialog(String title, String body, int[] hijriOut) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setMessage(body);
        builder.setTitle(title);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNeutralButton(R.string.ap_hijri_show, (dialog, which) -> showDate(hijriOut));
        builder.show();
    }

    /** Opens the month of a Hijri date {year, month, day} with that day selected. */
    public final void showDate(int[] hijri) {
        year = hijri[0];
        month = hijri[1];
        day = hijri[2];
        refresh();
    }

    public final void showToday() {
        showDate(converter.toHijri(LocalDate.now()));
    }

    /** One month back or forward; the year changes past the first or last month. */
    public final void moveMonth(int direction) {
        // Wraps across year ends: month 11 plus 1 becomes month 0 of the next year, and month 0
        // minus 1 becomes month 11 of the previous year.
        month += direction;
        if (month < 0) {
            month = 11;
            year--;
        } else if (month > 11) {
            month = 0;
            year++;
        }
        refresh();
    }

    /** Changes the day adjustment (-3..3) and rebuilds the page with it. */
    public final void adjustDays(int delta) {
        // Clamps the new value to -3..3, so pressing + at 3 saves 3 again. The value is saved
        // under "adjust" in "app_hijri", then buildLayout recreates the converter and every view.
        int value = Math.max(-3, Math.min(3, converter.dayAdjustment + delta));
        getContext().getSharedPreferences("app_hijri", 0).edit().putInt("adjust", value).apply();
        buildLayout();
    }

    /** Converts a Gregorian date chosen in a date picker. */
    public final void pickGregorian() {
        LocalDate now = LocalDate.now();
        new android.app.DatePickerDialog(getContext(), (picker, y, m, d) -> {
            // DatePickerDialog months are 0-based while LocalDate months are 1-based, hence m + 1.
            // For the same reason the initial month below is getMonthValue() - 1.
            LocalDate date = LocalDate.of(y, m + 1, d);
            int[] hijri = converter.toHijri(date);
            showPickerDialog(getContext().getString(R.string.ap_hijri_from_greg),
                    converter.formatHijri(getContext(), hijri), hijri);
        }, now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth()).show();
    }

    /** Converts a Hijri date chosen with day, month and year wheels. */
    public final void pickHijri() {
        Context host = getContext();
        LinearLayout wheels = TextViewFactory.row(host, Gravity.CENTER);
        android.widget.NumberPicker dayWheel = new android.widget.NumberPicker(host);
        dayWheel.setMinValue(1);
        // Allows day 30 for every month. The chosen values go to toGregorian as they are.
        dayWheel.setMaxValue(30);
        dayWheel.setValue(day);
        android.widget.NumberPicker monthWheel = new android.widget.NumberPicker(host);
        String[] names = new String[12];
        for (int i = 0; i < 12; i++) names[i] = converter.monthName(i);
        monthWheel.setMinValue(0);
        monthWheel.setMaxValue(11);
        // Wheel values 0..11 match the page's 0-based months, and the wheel displays each month's
        // name.
        monthWheel.setDisplayedValues(names);
        monthWheel.setValue(month);
        android.widget.NumberPicker yearWheel = new android.widget.NumberPicker(host);
        yearWheel.setMinValue(1300);
        yearWheel.setMaxValue(1600);
        yearWheel.setValue(year);
        wheels.addView(dayWheel);
        wheels.addView(monthWheel);
        wheels.addView(yearWheel);
        new android.app.AlertDialog.Builder(host)
                .setTitle(R.string.ap_hijri_from_hijri)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Ordered {year, month, day} like the other Hijri arrays, so showDate can open
                    // it.
                    int[] hijri = {yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue()};
                    LocalDate greg = converter.toGregorian(hijri[0], hijri[1], hijri[2]);
                    showPickerDialog(host.getString(R.string.ap_hijri_from_hijri), greg.format(DateTimeFormatter
                            .ofLocalizedDate(FormatStyle.FULL).withLocale(Locale.getDefault())), hijri);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
