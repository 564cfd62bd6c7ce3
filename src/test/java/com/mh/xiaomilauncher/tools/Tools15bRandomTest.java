/*
 * Taps the coin on the Random tool three times with a seeded generator and compares the heads and
 * tails counts, the shown side and the tally against a second Random built from the same seed.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.CoinFlip;
import unnamed.IconKind;

/** Random from its tile: the flipped coin lands, shows its side and counts it in the tally. */
@RunWith(RobolectricTestRunner.class)
public class Tools15bRandomTest {

    @Test
    public void flippedCoinLandsAndIsTallied() {
        CoinFlip coin = (CoinFlip) Tools15bQrTest.openFromTile(IconKind.RANDOM).page;
        // Both generators start from seed 5, and each flip is taken as one nextBoolean call, with
        // true counted as heads, so the copy predicts every result.
        coin.random.setSeed(5);
        java.util.Random same = new java.util.Random(5);
        int heads = 0;
        boolean last = false;
        for (int i = 0; i < 3; i++) {
            last = same.nextBoolean();
            if (last) heads++;
            coin.coinView.performClick();
            // One second of looper time lets each flip land before the next tap.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(heads, coin.heads);
        assertEquals(3 - heads, coin.tails);
        // The result text shows the side of the last flip only.
        assertEquals(coin.getContext().getString(last ? R.string.tl_random_heads : R.string.tl_random_tails), coin.resultView.getText().toString());
        assertEquals(coin.getContext().getString(R.string.tl_random_coin_tally, heads, 3 - heads), coin.tallyView.getText().toString());
    }
}
