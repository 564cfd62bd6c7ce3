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
     * Static, so the last shown date outlives this page instance; refresh() rewrites both fields
     * each time the month or day changes.
     */
    public static long cacheTime;
    public static int[] cachedDate; // {year, month, day}

    public final ScrollContainer container;
    public DataResult converter;

    public int year;
    public int month;
    public int day;

    public WeekCalendarView grid;
    public TextView monthTitle;
    public TextView rangeLabel;
    public TextView selectedLabel;

    public HijriCalendarPage(ToolActivity host) {
        super(host);
        container = AppGroups.createScrollContainer(this);
        converter = new DataResult(host);
        // Computed even when the cached date is used, because the converter call is made
        // unconditionally.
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
        buildLayout();
    }

    public final void buildLayout() {
        Context host = getContext();
        ViewGroup root = container;
        root.removeAllViews();
        converter = new DataResult(host);
        LocalDate today = LocalDate.now();

        LinearLayout todayBlock = TextViewFactory.createCard(host);
        todayBlock.setGravity(Gravity.CENTER_HORIZONTAL);
        todayBlock.setPadding(dp(16), dp(14), dp(16), dp(14));
        TextView todayHijri = TextViewFactory.createLabel(host, 24, R.color.tg_text_primary, true);
        todayHijri.setGravity(Gravity.CENTER);
        todayHijri.setText(converter.formatHijri(host, converter.toHijri(today)));
        todayBlock.addView(todayHijri);
        TextView todayGreg = TextViewFactory.createLabel(host, 14, R.color.tg_text_secondary, false);
        todayGreg.setGravity(Gravity.CENTER);
        todayGreg.setText(today.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                .withLocale(Locale.getDefault())));
        todayBlock.addView(todayGreg);
        // on large screens the calendar goes to a left column and everything else to a right one
        ViewGroup leftCol;
        if (DeviceUtils.isLargeScreen(host)) {
            LinearLayout twoColumns = new LinearLayout(host);
            leftCol = LayoutFactory.linear(host, LinearLayout.VERTICAL);
            LinearLayout rightCol = LayoutFactory.linear(host, LinearLayout.VERTICAL);
            LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            leftLp.setMarginEnd(dp(12));
            twoColumns.addView(leftCol, leftLp);

            twoColumns.addView(rightCol, new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            root.addView(twoColumns);
            // From here on root is the right column. So the today block, key dates, converter and
            // adjustment land there, and only the month card goes to leftCol. On small screens
            // both names refer to the container.
            root = rightCol;
        } else {
            leftCol = root;
        }
        root.addView(todayBlock);

        LinearLayout monthNav = TextViewFactory.createCard(host);
        monthNav.setPadding(dp(8), dp(6), dp(8), dp(10));
        LinearLayout arrows = LayoutFactory.row(host, Gravity.CENTER_VERTICAL);
        TextView prevArrow = createNavButton("‹", -1, R.string.ap_hijri_prev);
        arrows.addView(prevArrow,
                new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout titleBox = new LinearLayout(host);
        titleBox.setOrientation(LinearLayout.VERTICAL);
        titleBox.setGravity(Gravity.CENTER);
        monthTitle = TextViewFactory.createLabel(host, 17, R.color.tg_text_primary, true);
        monthTitle.setGravity(Gravity.CENTER);
        rangeLabel = TextViewFactory.createLabel(host, 12, R.color.tg_text_secondary, false);
        rangeLabel.setGravity(Gravity.CENTER);
        titleBox.addView(monthTitle);
        titleBox.addView(rangeLabel);
        arrows.addView(titleBox,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView nextArrow = createNavButton("›", 1, R.string.ap_hijri_next);
        arrows.addView(nextArrow,
                new LinearLayout.LayoutParams(dp(48), dp(48)));
        monthNav.addView(arrows);

        grid = new WeekCalendarView(this, host);
        monthNav.addView(grid);

        selectedLabel = TextViewFactory.createLabel(host, 14, R.color.tg_text_primary, false);
        selectedLabel.setGravity(Gravity.CENTER);
        selectedLabel.setPadding(dp(8), dp(8), dp(8), 0);
        monthNav.addView(selectedLabel);
        monthNav.addView(AppGroups.wrapInRow(host, AppGroups.createButton(host,
                host.getString(R.string.ap_hijri_today),
                new HijriActionListener(this, (byte) 0))));
        leftCol.addView(monthNav);

        root.addView(TextViewFactory.createHeader(host, getContext().getString(R.string.ap_hijri_key_dates)));
        // up to six upcoming key dates from this Hijri year and the next
        LinearLayout keysBody = TextViewFactory.createCard(host);
        Context keysCtx = getContext();
        int shown = 0;
        int[] todayHij = converter.toHijri(today);
        // This Hijri year and the next are scanned, and scanning stops once six entries are shown.
        // Dates already past (diff < 0) are skipped, so late in a year entries come from the next
        // one.
        for (int hYear = todayHij[0]; hYear <= todayHij[0] + 1 && shown < 6; hYear++) {
            for (int row = 0; row < 6 && shown < 6; row++) {
                // KEY_DATES and KEY_DATE_NAMES are read in parallel by row; only their first six
                // rows are used.
                int[] key = DataResult.KEY_DATES[row];
                LocalDate greg = converter.toGregorian(hYear, key[0], key[1]);
                long diff = ChronoUnit.DAYS.between(today, greg);
                if (diff < 0) continue;
                LinearLayout cell = LayoutFactory.linear(keysCtx, LinearLayout.VERTICAL);
                cell.setPadding(0, dp(8), 0, dp(8));
                LinearLayout head = new LinearLayout(keysCtx);
                TextView nameView = TextViewFactory.createLabel(keysCtx, 15, R.color.tg_text_primary, true);
                nameView.setText(DataResult.KEY_DATE_NAMES[row]);
                head.addView(nameView, new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                TextView when = TextViewFactory.createLabel(keysCtx, 14, R.color.tg_accent, true);
                // A diff of 0 shows the "today" text. Otherwise diff is both the plural selector
                // and the shown number, and it fits an int because it stays within about two
                // years.
                when.setText(diff == 0
                        ? keysCtx.getString(R.string.ap_hijri_is_today)
                        : keysCtx.getResources().getQuantityString(
                        R.plurals.ap_hijri_in_days, (int) diff, (int) diff));
                head.addView(when);
                cell.addView(head);
                TextView sub = TextViewFactory.createLabel(keysCtx, 13, R.color.tg_text_secondary, false);
                Locale loc = Locale.getDefault();
                sub.setText(greg.format(DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(loc, "dMMMyyyy"), loc)) + " · "
                        + keysCtx.getString(R.string.ap_hijri_date, key[1], converter.monthName(key[0]), hYear));
                cell.addView(sub);
                cell.setOnClickListener(new ItemClickListener(this, hYear, key, (byte) 5));
                keysBody.addView(cell);
                shown++;
            }
        }
        root.addView(keysBody);

        root.addView(TextViewFactory.createHeader(host, getContext().getString(R.string.ap_hijri_convert)));
        LinearLayout convBody = TextViewFactory.createCard(host);
        TextView g2h = AppGroups.addActionRow(convBody,
                host.getString(R.string.ap_hijri_from_greg), new HijriActionListener(this, (byte) 1));
        g2h.setText(R.string.ap_hijri_pick);
        TextView h2g = AppGroups.addActionRow(convBody,
                host.getString(R.string.ap_hijri_from_hijri), new HijriActionListener(this, (byte) 2));
        h2g.setText(R.string.ap_hijri_pick);
        root.addView(convBody);

        root.addView(TextViewFactory.createHeader(host, getContext().getString(R.string.ap_hijri_adjust)));
        LinearLayout adjBody = TextViewFactory.createCard(host);
        LinearLayout adjustRow = LayoutFactory.row(host, Gravity.CENTER_VERTICAL);
        adjustRow.setMinimumHeight(dp(52));
        TextView adjLabel = TextViewFactory.createLabel(host, 15, R.color.tg_text_primary, false);
        adjLabel.setText(R.string.ap_hijri_adjust_days);
        adjustRow.addView(adjLabel, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView minus = createAdjustButton(-1, "−");
        adjustRow.addView(minus, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView adjValue = TextViewFactory.createLabel(host, 17, R.color.tg_text_primary, true);
        adjValue.setGravity(Gravity.CENTER);
        adjValue.setMinWidth(dp(56));
        // Zero is shown without a sign; other values get an explicit one, e.g. +1 or -2.
        adjValue.setText(converter.dayAdjustment == 0 ? DataResult.formatNumber(0)
                : String.format(Locale.getDefault(), "%+d", converter.dayAdjustment));
        adjustRow.addView(adjValue);
        TextView plus = createAdjustButton(1, "+");
        adjustRow.addView(plus, new LinearLayout.LayoutParams(dp(48), dp(48)));
        adjBody.addView(adjustRow);
        root.addView(adjBody);

        root.addView(TextViewFactory.createNote(host,
                host.getString(R.string.ap_hijri_note)));

        refresh();
    }

    public final TextView createAdjustButton(int delta, String text) {
        Context host = getContext();
        TextView btn = TextViewFactory.createLabel(host, 22, R.color.tg_accent, true);
        btn.setText(text);
        btn.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(host.getColor(R.color.tg_sheet_cell));
        btn.setBackground(bg);
        btn.setOnClickListener(new StepClickListener(this, delta, (byte) 0));
        return btn;
    }

    public final void refresh() {
        // Cached before day is clamped below, so it may hold a day past the month end. The next
        // refresh clamps it again.
        cachedDate = new int[]{year, month, day};
        cacheTime = System.currentTimeMillis();

        Context host = getContext();
        Calendar calendar = (IslamicCalendar) converter.calendar;
        // clear() drops leftover fields from earlier use, so only the year, month, day 1 and noon
        // set here decide the result. ICU's set counts months from 0, and month is passed as it
        // stands.
        calendar.clear();
        calendar.set(year, month, 1, 12, 0);
        // A Hijri month has 29 or 30 days. Day is clamped into 1..days; e.g. a selected 30 becomes
        // 29 in a 29-day month.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(1, Math.min(day, days));

        LocalDate first = converter.toGregorian(year, month, 1);
        // E.g. a 30-day month starting on 1 March ends on first + 29 = 30 March.
        LocalDate last = first.plusDays(days - 1);

        monthTitle.setText(host.getString(R.string.ap_hijri_month_title, converter.monthName(month), DataResult.formatNumber(year)));
        DateTimeFormatter rangeFmt = DateTimeFormatter.ofPattern("LLL yyyy", Locale.getDefault());
        DateTimeFormatter rangeDayFmt = DateTimeFormatter.ofPattern("d LLL", Locale.getDefault());
        // A span of at most 30 days cannot reach the same month of another year, so comparing
        // months alone tells whether the range stays in one Gregorian month.
        String range = (first.getMonth() == last.getMonth())
                ? first.format(rangeFmt)
                : first.format(rangeDayFmt) + " – " + last.format(rangeDayFmt) + " " + last.getYear();
        rangeLabel.setText(range);

        int[] todayHij = converter.toHijri(LocalDate.now());
        // -1 marks that today is not in the shown month.
        int todayDay = (todayHij[0] == year && todayHij[1] == month) ? todayHij[2] : -1;
        grid.monthStart = first;
        grid.dayCount = days;
        grid.todayDay = todayDay;
        grid.selectedDay = day;
        // getValue() is 1 (Monday) to 7 (Sunday); adding 7 keeps the value non-negative before %
        // 7. E.g. a Wednesday start (3) with firstDayOfWeek 1 gives 2 blanks, and a Sunday start
        // (7) with firstDayOfWeek 7 gives 0.
        grid.leadingBlanks = (first.getDayOfWeek().getValue() - grid.firstDayOfWeek + 7) % 7;
        // dayLabels must hold at least days entries, i.e. 30.
        for (int i = 0; i < days; i++) {
            LocalDate cellDate = first.plusDays(i);
            // the first cell and each Gregorian month start also show the month name
            grid.dayLabels[i] = cellDate.getDayOfMonth() != 1 && i != 0
                    ? DataResult.formatNumber(cellDate.getDayOfMonth())
                    : cellDate.format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()));
        }
        // The grid fields were set directly, so both a new measure and a redraw are requested.
        grid.requestLayout();
        grid.invalidate();
        updateSelectedLabel();
    }

    public final void updateSelectedLabel() {
        Context host = getContext();
        LocalDate greg = converter.toGregorian(year, month, day);
        String gregStr = greg.format(DateTimeFormatter
                .ofLocalizedDate(FormatStyle.FULL)
                .withLocale(Locale.getDefault()));
        // resolve key-date name if present
        String note = null;
        // Matches the same six key dates as the list above; the first match wins.
        for (int i = 0; i < 6; i++) {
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
        TextView btn = TextViewFactory.createLabel(host, 26, R.color.tg_accent, true);
        btn.setText(label);
        btn.setGravity(Gravity.CENTER);
        btn.setContentDescription(host.getString(descriptionRes));
        TypedValue ripple = new TypedValue();
        // Passing true resolves attribute references, so resourceId points at the borderless
        // ripple drawable itself.
        host.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, ripple, true);
        btn.setBackgroundResource(ripple.resourceId);
        // Tag 1 makes the shared StepClickListener move by month; the adjust buttons use tag 0
        // with the same delta values.
        btn.setOnClickListener(new StepClickListener(this, direction, (byte) 1));
        return btn;
    }

    public final void showPickerDialog(String title, String body, int[] hijriOut) {
        DialogBuilder builder = DialogFactory.create(getContext());
        DialogParams params = (DialogParams) builder.params;
        params.message = body;
        params.title = title;
        builder.setPositiveButton(android.R.string.ok, null);
        // The neutral button passes hijriOut on, tagged 4, so the chosen date can be opened in the
        // calendar.
        builder.setNeutralButton(R.string.ap_hijri_show, new DialogClickListener(this, hijriOut, (byte) 4));
        builder.show();
    }
}
