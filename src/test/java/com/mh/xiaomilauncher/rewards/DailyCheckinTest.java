/*
 * Claims DailyCheckinActivity's daily rewards by clicking rows of its list and checks the coins in
 * Prefs and on screen. The checks are 10 coins on day one, a refusal the same day, 30 in total
 * after the next day, and a restart at day one after a missed day or a full streak. The state
 * lives in Prefs under checkin_last_day, an epoch day, and checkin_streak. nextDay moves the last
 * claim back one day instead of changing the clock, and the activity is opened again after prefs
 * change.
 */
package com.mh.xiaomilauncher.rewards;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import com.mh.xiaomilauncher.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** Job: claim the daily check-in, day by day. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckinTest {

    /**
     * The application context shares the Prefs the activity reads and writes.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Built to the resumed state, so its list and coin label are ready for clicks.
     */
    private DailyCheckinActivity open() {
        return Robolectric.buildActivity(DailyCheckinActivity.class,
                new Intent(context, DailyCheckinActivity.class)).setup().get();
    }

    private static void tapDay(DailyCheckinActivity activity, int day) {
        RecyclerView list = activity.findViewById(R.id.rv_rewards);
        // Without a measure and a layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // day is the 0-based adapter position, so 0 is the first reward row.
        list.findViewHolderForAdapterPosition(day).itemView.performClick();
        // The claimed day's badge animates for 500 ms before the claim ends (BackgroundTask2 2).
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Moves the last claim one day back, as if a day had passed. */
    private void nextDay() {
        // 0 is returned when no claim has been made yet; subtracting one makes the stored day
        // yesterday, so today reads as the next day.
        long last = Prefs.of(context).getLong("checkin_last_day", 0);
        Prefs.of(context).edit().putLong("checkin_last_day", last - 1).apply();
    }

    @Test
    public void claimDayByDay() {
        DailyCheckinActivity activity = open();
        tapDay(activity, 0);
        // The first claim grants 10 coins, and the label shows the same count.
        assertEquals(10, Prefs.getCoins(context));
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_coins)).getText().toString());

        // Same day again: refused.
        tapDay(activity, 0);
        assertEquals(10, Prefs.getCoins(context));
        assertEquals("You already claimed today's bonus. Come back tomorrow!", ShadowToast.getTextOfLatestToast());

        nextDay();
        activity = open();
        tapDay(activity, 1);
        // 30 − 10 = 20, so the second day's row grants 20 coins.
        assertEquals(30, Prefs.getCoins(context));
    }

    @Test
    public void missedDayStartsAgainAtDayOne() {
        // The last claim two days ago means yesterday was missed, even with a streak of 3 stored.
        Prefs.of(context).edit().putLong("checkin_last_day", LocalDate.now().toEpochDay() - 2)
                .putInt("checkin_streak", 3).apply();
        DailyCheckinActivity activity = open();
        // Row 3 would continue the old streak; it grants nothing because the streak starts again.
        tapDay(activity, 3);
        assertEquals(0, Prefs.getCoins(context));
        // Only the first row pays after the reset: 10 coins.
        tapDay(activity, 0);
        assertEquals(10, Prefs.getCoins(context));
    }

    @Test
    public void fullStreakStartsAgainAtDayOne() {
        // Yesterday's claim keeps the streak unbroken, but a streak of DAY_COUNT is complete, so
        // the next claim starts over at row 0.
        Prefs.of(context).edit().putLong("checkin_last_day", LocalDate.now().toEpochDay() - 1)
                .putInt("checkin_streak", DailyCheckinActivity.DAY_COUNT).apply();
        tapDay(open(), 0);
        assertEquals(10, Prefs.getCoins(context));
    }
}
