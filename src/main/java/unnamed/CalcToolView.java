/*
 * Builds one scrolling column holding two calculators: a dates card with an add-days field and a
 * results card, then a simple-interest section with three inputs and a card of results. The start
 * and end dates live in one-element arrays shared with DateDifferenceUpdater, so pickDate writes
 * element 0 and reruns that updater, which holds the same arrays. Edits to the offset field and
 * the three interest fields reach their updater through ResistorModel.watcher, and both updaters
 * run once at the end of the constructor. Static helpers parse a field, put a dash in views and
 * format a number to two decimals.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;

/**
 * Calculators: the days between two dates with a start date plus a number of days
 * (DateDifferenceUpdater), and simple interest split into instalments (CalcUpdateTask 2).
 */
public final class CalcToolView extends ToolPage {
    /**
     * One-element arrays give the picker lambdas and DateDifferenceUpdater a shared slot, and both
     * dates start at today's date.
     */
    public final LocalDate[] startDates = {LocalDate.now()};
    public final LocalDate[] endDates = {LocalDate.now()};
    public final DateDifferenceUpdater dateUpdater;
    public final CalcUpdateTask interestUpdater;
    /** What SwitchRunnable kind 26 runs for the page (a Runnable; no file shows who sets it). */
    public Object callback;

    public CalcToolView(ToolActivity activity) {
        super(activity);
        // Sixteen dp of padding on both sides and at the bottom, and none on top.
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));

        column.addView(TextViewFactory.header(activity, activity.getString(R.string.tl_calcs_dates)));
        LinearLayout dates = TextViewFactory.card(activity);
        TextView startView = TextViewFactory.addRow(dates, activity.getString(R.string.tl_calcs_start));
        TextView endView = TextViewFactory.addRow(dates, activity.getString(R.string.tl_calcs_end));
        column.addView(dates);
        EditText offsetInput = ActionButtonFactory.input(activity, activity.getString(R.string.tl_calcs_add_days), false);
        column.addView(offsetInput);
        LinearLayout results = TextViewFactory.card(activity);
        TextView duration = TextViewFactory.addRow(results, activity.getString(R.string.tl_calcs_duration));
        TextView totalDays = TextViewFactory.addRow(results, activity.getString(R.string.tl_calcs_total_days));
        TextView weeks = TextViewFactory.addRow(results, activity.getString(R.string.tl_calcs_weeks));
        TextView startDay = TextViewFactory.addRow(results, activity.getString(R.string.tl_calcs_start_day));
        TextView endDay = TextViewFactory.addRow(results, activity.getString(R.string.tl_calcs_end_day));
        TextView offsetResult = TextViewFactory.addRow(results, activity.getString(R.string.tl_calcs_add_result));
        column.addView(results);
        DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
        // Must be assigned before the watcher below is built, since that call receives the updater
        // object itself rather than reading the field later.
        dateUpdater = new DateDifferenceUpdater(startView, formatter, startDates, endView, endDates, activity,
                duration, totalDays, weeks, startDay, endDay, offsetInput, offsetResult);
        // a tap on the row (label or date) chooses its date
        ((android.view.View) startView.getParent()).setOnClickListener(v -> pickDate(startDates));
        ((android.view.View) endView.getParent()).setOnClickListener(v -> pickDate(endDates));
        // The offset field gets a watcher built from the date updater, so typing a day count
        // reaches the same calculation the date pickers rerun.
        offsetInput.addTextChangedListener(ResistorModel.watcher(dateUpdater));

        column.addView(TextViewFactory.header(activity, activity.getString(R.string.tl_calcs_interest)));
        EditText principal = ActionButtonFactory.input(activity, activity.getString(R.string.tl_calcs_principal), false);
        EditText rate = ActionButtonFactory.input(activity, activity.getString(R.string.tl_calcs_rate), false);
        EditText periods = ActionButtonFactory.input(activity, activity.getString(R.string.tl_calcs_periods), false);
        column.addView(principal);
        column.addView(rate);
        column.addView(periods);
        LinearLayout interestRows = TextViewFactory.card(activity);
        TextView interest = TextViewFactory.addRow(interestRows, activity.getString(R.string.tl_calcs_total_interest));
        TextView total = TextViewFactory.addRow(interestRows, activity.getString(R.string.tl_calcs_total));
        TextView perPeriod = TextViewFactory.addRow(interestRows, activity.getString(R.string.tl_calcs_per_period));
        TextView interestPerPeriod = TextViewFactory.addRow(interestRows, activity.getString(R.string.tl_calcs_interest_per_period));
        // An empty note under the interest card, handed to CalcUpdateTask as its rounded view.
        TextView rounded = TextViewFactory.note(activity, "");
        column.addView(interestRows);
        column.addView(rounded);
        interestUpdater = new CalcUpdateTask(principal, rate, periods, interest, total, perPeriod, interestPerPeriod, rounded, activity);
        // All three interest fields share one updater, so an edit to any of them reaches the same
        // calculation.
        for (EditText field : new EditText[]{principal, rate, periods}) field.addTextChangedListener(ResistorModel.watcher(interestUpdater));

        // The column sits in a ScrollView so both sections scroll together when they are taller
        // than the page.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        // Fills both result cards once before the user has entered anything.
        dateUpdater.run();
        interestUpdater.run();
    }

    /** Lets the user choose the date held in holder[0], then recomputes. */
    public void pickDate(LocalDate[] holder) {
        // The dialog opens on the date currently held.
        LocalDate date = holder[0];
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            // DatePickerDialog counts months from 0 and LocalDate from 1: March arrives as month 2
            // and is stored as month 3.
            holder[0] = LocalDate.of(year, month + 1, day);
            dateUpdater.run();
        }, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth()).show();
    }

    /** The number in field; NaN when it is blank or no number. */
    public static double parseInput(EditText field) {
        // Delegates to UiKit.parseNumber on the field's current text.
        return UiKit.parseNumber(field.getText().toString());
    }

    /** Shows a dash in every view. */
    public static void clearValues(TextView... views) {
        // Each view gets an en dash.
        for (TextView view : views) view.setText("\u2013");
    }

    /** value with two decimals and grouping: 1050 gives "1,050.00". */
    public static String formatTwoDecimals(double value) {
        // Uses the default locale, so separators follow it: under a German locale 1050 gives
        // "1.050,00".
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        // Minimum and maximum are both 2, so 3 shows as "3.00" and any further digits are rounded
        // away.
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }

    // pendN: a tab of a two-tab row (ActionRunnable2 8), drawn as the tools' choice chip, and its share of the row.
    public TextView makeTabButton(String label, boolean selected, TabSelectTask listener) {
        return UiKit.chip(getContext(), label, selected, listener);
    }

    /**
     * Layout params from UiKit.weightParams, the share of the row each tab takes.
     */
    public LinearLayout.LayoutParams makeButtonParams() {
        return UiKit.weightParams();
    }
}
