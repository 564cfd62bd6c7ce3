package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IconKind;
import unnamed.TasbihCounter;

/** The tasbih counter from its tile: taps count, and the count is kept for the next visit. */
@RunWith(RobolectricTestRunner.class)
public class Tools15bTasbihTest {

    @Test
    public void tapsAreCountedAndKept() {
        TasbihCounter tasbih = (TasbihCounter) Tools15bQrTest.openFromTile(IconKind.TASBIH).page;
        for (int i = 0; i < 34; i++) tasbih.counterView.performClick();
        assertEquals(34, tasbih.count);
        TasbihCounter again = (TasbihCounter) Tools15bQrTest.openFromTile(IconKind.TASBIH).page;
        assertEquals(34, again.count);
        assertEquals(33, again.target);
    }
}
