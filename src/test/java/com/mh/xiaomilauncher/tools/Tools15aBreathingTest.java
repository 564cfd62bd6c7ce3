/*
 * Tests the breathing page: the four custom inputs are checked and parsed into phaseSeconds when
 * start is clicked, the phase text then follows the main looper clock, and the static phaseAt maps
 * elapsed milliseconds to a phase index and its seconds left.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.BreathingView;
import unnamed.IconKind;

/** Breathing: a custom pattern is checked, then the phases follow the clock until stopped. */
@RunWith(RobolectricTestRunner.class)
public class Tools15aBreathingTest {

    @Test
    public void customPatternRunsThroughItsPhases() {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.BREATHING);
        BreathingView page = (BreathingView) activity.page;
        MultiToolTest.click(page, activity.getString(R.string.tl_breathing_custom));
        // No in-breath: refused
        String[] bad = {"0", "2", "5", ""};
        // An in-breath of 0 makes the pattern invalid, so start is refused and the error is shown.
        for (int i = 0; i < 4; i++) page.customInputs[i].setText(bad[i]);
        page.startButton.performClick();
        assertFalse(page.running);
        assertEquals(View.VISIBLE, page.errorText.getVisibility());

        String[] good = {"3", "25", "4", "x"};
        for (int i = 0; i < 4; i++) page.customInputs[i].setText(good[i]);
        page.startButton.performClick();
        assertTrue(page.running);
        // 25 is clamped to 20 s, a non-number counts as 0
        assertArrayEquals(new int[]{3, 20, 4, 0}, page.phaseSeconds);
        // At 4100 ms the 3 s in-breath is over and the hold is 1.1 s in, leaving 18.9 s, shown as
        // 19, so seconds left are rounded up.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.tl_breathing_hold) + "\n19", page.phaseText.getText().toString());
        // A second click stops the run and restores the start label.
        page.startButton.performClick();
        assertFalse(page.running);
        assertEquals(activity.getString(R.string.tl_breathing_start), page.startButton.getText().toString());
    }

    @Test
    public void phaseAndSecondsLeftFollowTheCycle() {
        int[] pattern = {4, 7, 8, 0};
        assertArrayEquals(new int[]{0, 4}, BreathingView.phaseAt(pattern, 0));
        assertArrayEquals(new int[]{1, 7}, BreathingView.phaseAt(pattern, 4000));
        // The cycle is 4 + 7 + 8 = 19 s; phase 2 starts at 11 s, so 18.5 s is 7.5 s into 8,
        // leaving 0.5 s, reported as 1.
        assertArrayEquals(new int[]{2, 1}, BreathingView.phaseAt(pattern, 18_500));
        // the 19 s cycle starts again; the zero-length last hold is skipped
        assertArrayEquals(new int[]{0, 4}, BreathingView.phaseAt(pattern, 19_000));
    }
}
