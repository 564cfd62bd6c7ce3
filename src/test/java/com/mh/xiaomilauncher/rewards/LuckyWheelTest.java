/*
 * Spins the lucky wheel in LuckyWheelActivity and checks the coins kept in Prefs, the coin label
 * and the spin button's text. The first spin of a day is free and stores the spin date. A second
 * spin that day needs a rewarded ad, controlled by the static RewardedAd.testFill. With no fill
 * the spin is refused with a toast, and with fill the button returns to Spin and a new spin adds
 * coins. A spin date from an earlier day makes the spin free again.
 */
package com.mh.xiaomilauncher.rewards;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.reward.LuckyWheelActivity;
import com.mh.xiaomilauncher.util.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: spin the lucky wheel once a day; the coins won are granted; a second spin that day is refused. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    /**
     * The application context reaches the same Prefs the activity uses.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * testFill is static, so it is reset to keep later tests from seeing an ad fill.
     */
    @After
    public void tearDown() {
        RewardedAd.testFill = false;
    }

    private LuckyWheelActivity open() {
        return Robolectric.buildActivity(LuckyWheelActivity.class,
                new Intent(context, LuckyWheelActivity.class)).setup().get();
    }

    @Test
    public void spinGrantsCoinsOnceADay() {
        LuckyWheelActivity activity = open();
        activity.findViewById(R.id.ll_spin).performClick();
        // Ten seconds of looper time let the spin animation run out and the win be granted.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        int won = Prefs.getCoins(context);
        // The amount won must match one of the wheel's labels, so coins come only from a label on
        // the wheel.
        assertTrue(Arrays.asList(context.getResources().getStringArray(R.array.wheel_text)).contains(String.valueOf(won)));
        assertEquals(String.valueOf(won), ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());
        // After the day's free spin the button offers watching an ad instead.
        assertEquals(activity.getString(R.string.watch_ad), ((TextView) activity.findViewById(R.id.tv_spin)).getText().toString());

        // Second press the same day: the rewarded ad has no fill, so no spin and no coins.
        activity.findViewById(R.id.ll_spin).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The coin count is unchanged, so the refused press granted nothing.
        assertEquals(won, Prefs.getCoins(context));
        assertEquals("The rewarded ad isn't available yet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spinOfAnEarlierDayAllowsANewSpin() {
        // A date far in the past counts as an earlier day, so the spin is free.
        Prefs.setWheelSpinDate(context, "2000-01-01");
        open().findViewById(R.id.ll_spin).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(Prefs.getCoins(context) > 0);
    }

    @Test
    public void watchedRewardedAdGivesOneMoreSpin() {
        LuckyWheelActivity activity = open();
        activity.findViewById(R.id.ll_spin).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        int first = Prefs.getCoins(context);

        // Turned on only after the free spin, so this press goes down the ad path.
        RewardedAd.testFill = true;
        activity.findViewById(R.id.ll_spin).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Watching the ad resets the button to Spin, which the next press uses.
        assertEquals(activity.getString(R.string.spin), ((TextView) activity.findViewById(R.id.tv_spin)).getText().toString());
        activity.findViewById(R.id.ll_spin).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // A second win adds to the first, so the total grows.
        assertTrue(Prefs.getCoins(context) > first);
        // Prefs keeps a spin date after the extra spin.
        assertFalse(Prefs.getWheelSpinDate(context).isEmpty());
    }
}
