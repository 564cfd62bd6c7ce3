package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DiceState;
import unnamed.IconKind;

/** Dice from the tile: a tap on the table throws, and the total is the sum of the faces. */
@RunWith(RobolectricTestRunner.class)
public class Tools15bDiceTest {

    @Test
    public void tapThrowsTheDiceAndShowsTheirTotal() {
        DiceState dice = (DiceState) Tools15bQrTest.openFromTile(IconKind.DICE).page;
        dice.random.setSeed(7);
        dice.canvasView.performClick();
        int total = 0;
        for (int face : dice.faces) {
            assertTrue(face >= 1 && face <= 6);
            total += face;
        }
        assertEquals(2, dice.faces.length);
        assertEquals(dice.getContext().getString(R.string.tl_dice_total, total), dice.resultView.getText().toString());
    }
}
