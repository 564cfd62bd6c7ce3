/*
 * Tests the statistics tool through its tile and its parsing and summary rules directly. Typed
 * text is parsed after a short delay into numbers; a StatsSummary is built from them and shown as
 * label and value rows. A token that is not a number fills the message instead and hides the rows.
 * The row helper finds a value by its label string.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import unnamed.IconKind;
import unnamed.ParsedInput;
import unnamed.StatsSummary;
import unnamed.StatsToolPage;

/** Statistics from its tile, and the parsing and quartile rules under it. */
@RunWith(RobolectricTestRunner.class)
public class Tools15bStatsTest {

    /**
     * Scans the rows for one whose first text equals the label and returns its second text, or
     * null when no row has that label.
     */
    static String row(StatsToolPage page, int labelRes) {
        String label = page.getContext().getString(labelRes);
        for (int i = 0; i < page.rowsLayout.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) page.rowsLayout.getChildAt(i);
            if (((TextView) row.getChildAt(0)).getText().toString().equals(label))
                return ((TextView) row.getChildAt(1)).getText().toString();
        }
        return null;
    }

    @Test
    public void typedNumbersAreSummedUp() throws Exception {
        StatsToolPage page = (StatsToolPage) Tools15bQrTest.openFromTile(IconKind.STATS).page;
        page.input.setText("1, 2, 2, 3, 4, 100");
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The summary may arrive after the delay, so the test polls until rows exist.
        HomeTest.await(() -> page.rowsLayout.getChildCount() > 0);
        assertEquals(View.VISIBLE, page.rowsLayout.getVisibility());
        assertEquals("6", row(page, R.string.tl_stats_count));
        assertEquals("112", row(page, R.string.tl_stats_sum));
        // Sorted 1, 2, 2, 3, 4, 100 has an even count, so the median is (2 + 3) / 2 = 2.5.
        assertEquals("2.5", row(page, R.string.tl_stats_median));
        // The lower half 1, 2, 2 has median 2, and the upper half 3, 4, 100 has median 4.
        assertEquals("2", row(page, R.string.tl_stats_q1));
        assertEquals("4", row(page, R.string.tl_stats_q3));
        // With quartiles 2 and 4, only 100 is listed as an outlier.
        assertEquals("100", row(page, R.string.tl_stats_outliers));
        // 2 occurs twice and every other value once, so the mode row names "2" with the count 2.
        assertEquals(page.getContext().getString(R.string.tl_stats_mode_times, "2", 2), row(page, R.string.tl_stats_mode));
    }

    @Test
    public void badNumberIsNamed() throws Exception {
        StatsToolPage page = (StatsToolPage) Tools15bQrTest.openFromTile(IconKind.STATS).page;
        page.input.setText("4 5 six 7");
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The first token that is not a number is named in the message.
        HomeTest.await(() -> page.messageView.getText().toString().equals(page.getContext().getString(R.string.tl_stats_bad, "six")));
        assertEquals(View.GONE, page.rowsLayout.getVisibility());
    }

    @Test
    public void semicolonsKeepDecimalCommas() {
        // With semicolons as separators a comma is a decimal mark, and the minus sign before 3
        // gives -3.
        assertArrayEquals(new double[]{1.5, 2.5, -3}, ParsedInput.parse("1,5; 2,5\n\u22123").values, 0);
        // Without semicolons a comma separates numbers, so "1,5" is 1 and 5, while "2.5" keeps its
        // point.
        assertArrayEquals(new double[]{1, 5, 2.5}, ParsedInput.parse(" 1,5 2.5 ").values, 0);
    }

    @Test
    public void quartilesLeaveTheMedianOutOfOddHalves() {
        // Sorted 1, 3, 5, 7, 9: the median 5 is left out of both halves, so Q1 is the mean of 1
        // and 3, that is 2, and Q3 is the mean of 7 and 9, that is 8.
        StatsSummary s = StatsSummary.of(new double[]{7, 1, 3, 5, 9});
        assertEquals(5, s.median, 0);
        assertEquals(2, s.firstQuartile, 0);
        assertEquals(8, s.thirdQuartile, 0);
        // Every value occurs once, so there is no mode.
        assertTrue(s.modes.isEmpty());
        // The mean is 5 and the squared deviations 16, 4, 0, 4, 16 sum to 40; 40 / 5 gives 8 and
        // 40 / 4 gives 10.
        assertEquals(8, s.populationVariance, 1e-9);
        assertEquals(10, s.sampleVariance, 1e-9);
        // An empty array gives no summary.
        assertNull(StatsSummary.of(new double[0]));
        // 2 and 4 tie at two each, so both are modes, listed in ascending order.
        assertEquals(Arrays.asList(2.0, 4.0), StatsSummary.of(new double[]{2, 4, 2, 4, 9}).modes);
    }
}
