/*
 * Robolectric tests for the calculators page opened from its tile. The date calculator is driven
 * through real DatePickerDialogs, and its day count, weeks, weekday and offset views are read
 * back. The instalment calculator is driven through its EditTexts in layout order, and the page's
 * gathered text is checked for the formatted totals.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.CalcToolView;
import unnamed.IconKind;

/** Calculators: days between two chosen dates, and interest split into instalments. */
@RunWith(RobolectricTestRunner.class)
public class CalcsToolTest {

    /**
     * Clicks the row holding the date view, sets the picker and confirms; the picker's months
     * start at 0, hence month − 1.
     */
    static void pick(TextView date, int year, int month, int day) {
        ((android.view.View) date.getParent()).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void daysBetweenChosenDatesAndAStartPlusDays() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.CALCS);
        CalcToolView page = (CalcToolView) activity.page;
        pick(page.dateUpdater.startDateView, 2024, 1, 1);
        pick(page.dateUpdater.endDateView, 2024, 3, 15);
        // 1 Jan to 15 Mar 2024: 31 days of January, plus 29 of February (a leap year), plus 14 =
        // 74.
        assertEquals("74", page.dateUpdater.totalDaysView.getText().toString());
        // 74 days are 10 weeks and 4 days; quantity 10 selects the plural form.
        assertEquals(activity.getResources().getQuantityString(R.plurals.tl_calcs_weeks_days, 10, 10L, 4L),
                page.dateUpdater.weeksView.getText().toString());
        // 1 January 2024 was a Monday.
        assertEquals("Monday", page.dateUpdater.startDayView.getText().toString());
        page.dateUpdater.offsetInput.setText("-1");
        // An offset of −1 from the start gives 31 December 2023, a Sunday.
        assertEquals(true, page.dateUpdater.offsetResultView.getText().toString().endsWith(" · Sunday"));
        // An end before the start counts down and says so.
        pick(page.dateUpdater.endDateView, 2023, 12, 25);
        // 25 December 2023 is 7 days before the start, so the count is −7.
        assertEquals("-7", page.dateUpdater.totalDaysView.getText().toString());
        assertEquals(true, page.dateUpdater.durationView.getText().toString().startsWith("Before: "));
    }

    @Test
    public void interestSplitIntoRoundedInstalments() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.CALCS);
        // find collects the page's EditTexts in view order, which puts the day-offset field first.
        List<EditText> fields = MultiToolTest.find(activity.page, EditText.class, new ArrayList<>());
        // the days to add, then amount, rate, instalments
        fields.get(1).setText("1000");
        fields.get(2).setText("5");
        fields.get(3).setText("12");
        String shown = Tools15aClockWarrantyTest.texts(activity.page);
        // 1000 at 5 % adds 50, so the total is 1,050.00, or 87.50 per instalment over 12.
        assertEquals(shown, true, shown.contains("Total to pay\n1,050.00\nEach instalment\n87.50\n"));
        // Each instalment rounded to 88.00 gives 12 × 88 = 1,056.00.
        assertEquals(shown, true, shown.contains(activity.getString(R.string.tl_calcs_rounded_value, "88.00", "1,056.00")));
        fields.get(2).setText("-1");
        shown = Tools15aClockWarrantyTest.texts(activity.page);
        // A negative rate shows en dashes for the interest and the total instead of numbers.
        assertEquals(shown, true, shown.contains("Interest\n\u2013\nTotal to pay\n\u2013\n"));
    }
}
