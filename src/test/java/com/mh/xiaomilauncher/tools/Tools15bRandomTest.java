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
        for (int i = 0; i < 3; i++) {
            coin.coinView.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(3, coin.heads + coin.tails);
        String side = coin.getContext().getString(coin.heads > 0 && coin.resultView.getText().toString()
                .equals(coin.getContext().getString(R.string.tl_random_heads)) ? R.string.tl_random_heads : R.string.tl_random_tails);
        assertEquals(side, coin.resultView.getText().toString());
        assertEquals(coin.getContext().getString(R.string.tl_random_coin_tally, coin.heads, coin.tails), coin.tallyView.getText().toString());
    }
}
