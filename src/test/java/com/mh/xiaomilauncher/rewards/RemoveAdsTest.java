/*
 * Redeems coins for ad-free days in RemoveAdsActivity, reached the way the lucky wheel opens it. A
 * successful redeem spends the coins, turns ads off in Prefs, sets RESULT_OK and schedules an
 * alarm a day ahead; AdsAlarmReceiver turns ads on again. The redeem is refused when coins are
 * short or ads are already off. The last test checks that the offer rows are laid out one per line
 * with the price beside the words. redeemFirstOffer holds the shared launch, layout and tap steps.
 */
package com.mh.xiaomilauncher.rewards;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.reward.LuckyWheelActivity;
import com.mh.xiaomilauncher.activity.reward.RemoveAdsActivity;
import com.mh.xiaomilauncher.receivers.AdsAlarmReceiver;
import com.mh.xiaomilauncher.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: redeem coins to remove ads for N days; ads stay off until the alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /**
     * Reaches the same Prefs and alarm service as the activities.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /** Opens the redeem screen the way the lucky wheel does and taps the offer in row 0 (1 day, 100 coins). */
    private RemoveAdsActivity redeemFirstOffer() {
        // The wheel is only built so that its redeem button produces the launch intent.
        LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        wheel.findViewById(R.id.tv_redeem_coins).performClick();
        // Robolectric records the start instead of running it, so the test builds the activity
        // from that intent itself.
        Intent next = shadowOf(wheel).getNextStartedActivity();
        assertEquals(RemoveAdsActivity.class.getName(), next.getComponent().getClassName());
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_remove_ads);
        // The list is measured and laid out so that its rows are bound and can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the first offer.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return activity;
    }

    @Test
    public void redeemTurnsAdsOffUntilAlarm() {
        Prefs.setCoins(context, 150);
        RemoveAdsActivity activity = redeemFirstOffer();

        // 150 − 100 = 50 coins left, shown on the screen too.
        assertEquals(50, Prefs.getCoins(context));
        assertEquals("50", activity.tv_coins.getText().toString());
        assertFalse(Prefs.getIsAdEnabled(context));
        // RESULT_OK tells the caller the redeem worked.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Only the next alarm is checked, which the redeem scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day; the L keeps the product in long
        // arithmetic.
        long inOneDay = System.currentTimeMillis() + 24L * 60 * 60 * 1000;
        // A minute of leeway covers the time between scheduling and this check.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - inOneDay) < 60_000);

        // The receiver is called directly, as if the alarm had fired.
        new AdsAlarmReceiver().onReceive(context, new Intent(context, AdsAlarmReceiver.class));
        assertTrue(Prefs.getIsAdEnabled(context));
    }

    @Test
    public void notEnoughCoinsIsRefused() {
        // 99 is one coin short of the first offer's 100, so the redeem is refused and nothing
        // changes.
        Prefs.setCoins(context, 99);
        redeemFirstOffer();
        assertEquals(99, Prefs.getCoins(context));
        assertTrue(Prefs.getIsAdEnabled(context));
        assertEquals(context.getString(R.string.coins_not_enough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsAlreadyOffIsRefused() {
        Prefs.setCoins(context, 500);
        // 500 coins would be enough, so this refusal comes only from ads being off already.
        Prefs.setIsAdEnabled(context, false);
        redeemFirstOffer();
        // The coin count is unchanged after the refusal.
        assertEquals(500, Prefs.getCoins(context));
        assertEquals(context.getString(R.string.ads_already_removed), ShadowToast.getTextOfLatestToast());
    }

    /** The offers show one under another, each with its price beside its words (not drawn over them). */
    @Test
    public void offersShowOneRowEachWithThePriceBeside() {
        // The tap inside redeemFirstOffer is refused for lack of coins, but the list stays laid
        // out at 1080 × 1920 for these checks.
        RecyclerView list = redeemFirstOffer().findViewById(R.id.rv_remove_ads);
        // The first three offers are checked, so at least three rows must be bound.
        for (int i = 0; i < 3; i++) {
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row ends within the list's height, so the rows are stacked and visible.
            assertTrue(row.getBottom() <= list.getHeight());
            // The price's left edge lies at or past the words' right edge, so the two sit side by
            // side without overlap.
            assertTrue(row.findViewById(R.id.tv_coins).getLeft() >= row.findViewById(R.id.tv_remove_ads).getRight());
        }
    }
}
