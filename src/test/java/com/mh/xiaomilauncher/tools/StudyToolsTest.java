/*
 * Exercises the numbers page (bases, fractions, prime factors), its static parsers and the typing
 * drill. The number tests set text on the page's inputs and read the linked fields or the rows it
 * builds. The typing tests shift `started` back a minute, so the timing has a real duration, then
 * check the counts, the saved best and the half-second stats refresh.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

import unnamed.InputFocusController;
import unnamed.NumbersToolPage;

/** The study tools: numbers, typing. */
@RunWith(RobolectricTestRunner.class)
public class StudyToolsTest {

    static ToolActivity open(String tool) {
        return Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", tool)).setup().get();
    }

    @Test
    public void numbersConvertBasesAndAddFractions() {
        NumbersToolPage page = (NumbersToolPage) open("NUMBERS").page;
        // Input index 3 takes hex. Setting "ff" must update binary (index 0) to 11111111 and
        // decimal (index 2) to 255.
        page.baseInputs[3].setText("ff");
        assertEquals("11111111", page.baseInputs[0].getText().toString());
        assertEquals("255", page.baseInputs[2].getText().toString());
        page.fracA.setText("3/4");
        // "1 1/2" is a mixed number: 3/4 + 3/2 = 3/4 + 6/4 = 9/4, already in lowest terms.
        page.fracB.setText("1 1/2");
        // row 1 of the fraction rows: the simplest form of 3/4 + 3/2
        android.widget.LinearLayout row = (android.widget.LinearLayout) page.fracRows.getChildAt(1);
        assertEquals("9/4", ((android.widget.TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void primesTabFactorsTheNumber() throws Exception {
        ToolActivity activity = open("NUMBERS");
        NumbersToolPage page = (NumbersToolPage) activity.page;
        MultiToolTest.click(page, activity.getString(com.mh.apps.m.launcher.R.string.tl_numbers_tab_primes));
        page.primeInput.setText("3600");
        // Two quick inputs. Only the second, 360, must be the one shown once the rows appear.
        page.primeInput.setText("360");
        com.mh.xiaomilauncher.HomeTest.await(() -> page.primeRows.getChildCount() > 0);
        String shown = Tools15aClockWarrantyTest.texts(page.primeRows);
        // Passes the shown text as the failure message, so a mismatch prints what was rendered.
        assertEquals(shown, true, shown.contains("360 = 2\u00b3 \u00d7 3\u00b2 \u00d7 5\n") && shown.contains("\n24\n") && shown.contains("\n359\n"));
    }

    @Test
    public void numberParsingRules() {
        // The sign may come before the hex prefix, so -0x1F is -31. A sign after the prefix makes
        // the result null.
        assertEquals(BigInteger.valueOf(-31), NumbersToolPage.parseInteger(new SpannableStringBuilder("-0x1F")));
        assertNull(NumbersToolPage.parseInteger(new SpannableStringBuilder("0x-5")));
        BigInteger[] f = NumbersToolPage.parseFraction(new SpannableStringBuilder("-1 1/2"));
        // -1 1/2 becomes -3/2 and is formatted with the Unicode minus sign (U+2212), not a hyphen.
        assertEquals("\u22123/2", NumbersToolPage.formatFraction(f));
        assertEquals("1/2", NumbersToolPage.formatFraction(NumbersToolPage.parseFraction(new SpannableStringBuilder(".5"))));
    }

    @Test
    public void typingADrillCountsErrorsAndRecordsTheBest() {
        ToolActivity activity = open("TYPING");
        InputFocusController page = (InputFocusController) activity.page;
        page.startLesson(0);
        String target = page.target;
        // one wrong first key, corrected, then the rest
        char wrong = target.charAt(0) == 'a' ? 's' : 'a';
        // Typing a wrong key and then clearing it counts as one key and one error before the real
        // text is typed.
        page.inputField.setText(String.valueOf(wrong));
        page.inputField.setText("");
        // Moving the start back a minute makes the elapsed time long enough for a words-per-minute
        // figure.
        page.started -= 60_000L;
        page.inputField.setText(target);
        // Every key counts, including the mistaken one, so the total is the target length + 1.
        assertEquals(target.length() + 1, page.keys);
        assertEquals(1, page.errors);
        assertEquals(true, page.finished > 0);
        assertEquals(true, page.prefs.getBoolean("newBest", false));
        // The saved best for lesson 0 equals the words per minute at the finish time.
        assertEquals(page.wordsPerMinute(page.finished), page.prefs.getInt("best0", 0));
        // back returns to the lesson picker
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(-1, page.lesson);
    }

    /** TaskRunnable3 26: while a drill shows, its live numbers are refreshed every half second. */
    @Test
    public void typingDrillStatsTick() {
        ToolActivity activity = open("TYPING");
        InputFocusController page = (InputFocusController) activity.page;
        page.startLesson(0);
        // The first ten characters are typed without finishing, so the drill stays live while time
        // passes.
        page.inputField.setText(page.target.substring(0, 10));
        String before = page.statsView.getText().toString();
        page.started -= 60_000L;
        // Half a second of looper time must run at least one refresh, and the shifted start
        // changes the shown stats.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(false, before.equals(page.statsView.getText().toString()));
    }
}
