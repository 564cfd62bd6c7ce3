/*
 * Recomputes the results of a two-date calculator and writes them into its views each time it
 * runs. The results are both dates, their difference as years, months and days, the signed total
 * of days, weeks plus leftover days, both weekdays, and the date a typed number of days after the
 * start. The dates are read from element 0 of the two arrays on every run, so the same instance
 * can run again after that element is replaced.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.text.NumberFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

public final class DateDifferenceUpdater implements Runnable {
    public final TextView startDateView;
    public final DateTimeFormatter dateFormatter;
    public final LocalDate[] startDates;
    public final TextView endDateView;
    public final LocalDate[] endDates;
    public final Context context;
    public final TextView durationView;
    public final TextView totalDaysView;
    public final TextView weeksView;
    public final TextView startDayView;
    public final TextView endDayView;
    public final EditText offsetInput;
    public final TextView offsetResultView;

    public DateDifferenceUpdater(TextView startDateView, DateTimeFormatter dateFormatter, LocalDate[] startDates, TextView endDateView, LocalDate[] endDates, Context context, TextView durationView, TextView totalDaysView, TextView weeksView, TextView startDayView, TextView endDayView, EditText offsetInput, TextView offsetResultView) {
        this.startDateView = startDateView;
        this.dateFormatter = dateFormatter;
        this.startDates = startDates;
        this.endDateView = endDateView;
        this.endDates = endDates;
        this.context = context;
        this.durationView = durationView;
        this.totalDaysView = totalDaysView;
        this.weeksView = weeksView;
        this.startDayView = startDayView;
        this.endDayView = endDayView;
        this.offsetInput = offsetInput;
        this.offsetResultView = offsetResultView;
    }

    @Override
    public final void run() {
        LocalDate startDate = startDates[0];
        this.startDateView.setText(dateFormatter.format(startDate));
        LocalDate endDate = endDates[0];
        this.endDateView.setText(dateFormatter.format(endDate));
        // Period.between with the end first would give negative parts, so the dates are swapped to
        // keep every part non-negative for the plural lookups, and tl_calcs_before then wraps the
        // text. Example: an end 10 days before the start gives 0 years, 0 months, 10 days, marked
        // as before.
        boolean swapped = endDate.isBefore(startDate);
        Period period = swapped ? Period.between(endDate, startDate) : Period.between(startDate, endDate);
        String ymd = context.getResources().getQuantityString(R.plurals.tl_calcs_years, period.getYears(), period.getYears()) + ", " + context.getResources().getQuantityString(R.plurals.tl_calcs_months, period.getMonths(), period.getMonths()) + ", " + context.getResources().getQuantityString(R.plurals.tl_calcs_days, period.getDays(), period.getDays());
        if (swapped) {
            ymd = context.getString(R.string.tl_calcs_before, ymd);
        }
        this.durationView.setText(ymd);
        long total = ChronoUnit.DAYS.between(startDate, endDate);
        this.totalDaysView.setText(NumberFormat.getIntegerInstance().format(total));
        // Unlike the period text, total stays signed, but weeks and leftover days come from its
        // magnitude: a total of -23 shows -23, 3 weeks and 2 days.
        long weeks = Math.abs(total) / 7L;
        long days = Math.abs(total) % 7L;
        // The plural quantity must be an int, so weeks is capped at 100000 before the cast; the
        // uncapped weeks value is still passed as the format argument.
        this.weeksView.setText(context.getResources().getQuantityString(R.plurals.tl_calcs_weeks_days, (int) Math.min(weeks, 100000L), weeks, days));
        this.startDayView.setText(startDate.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()));
        this.endDayView.setText(endDate.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()));
        double offset = CalcToolView.parseInput(offsetInput);
        // NaN from parseInput, or a magnitude above 3650000 days, shows a dash instead of a date.
        if (Double.isNaN(offset) || Math.abs(offset) > 3650000.0D) {
            offsetResultView.setText("–");
            return;
        }
        try {
            // The cast truncates toward zero (2.9 becomes 2, -2.9 becomes -2); plusDays throws
            // DateTimeException past the LocalDate range, which is shown as a dash.
            LocalDate result = startDate.plusDays((long) offset);
            this.offsetResultView.setText(dateFormatter.format(result) + " · " + result.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()));
        } catch (DateTimeException exception) {
            this.offsetResultView.setText("–");
        }
    }
}
