package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mh.xiaomilauncher.activity.reward.LuckyWheelActivity;
import com.mh.xiaomilauncher.util.Prefs;

import java.time.LocalDate;

/**
 * The rewards: opens the daily spin wheel, and keeps the daily check-in state. Check-in days run in
 * a streak of DailyCheckinActivity.DAY_COUNT days: one claim a day, and a missed day starts the
 * streak again at day 1. The state is kept in the preferences on this device.
 */
public final class RewardsManager {

    /** Coins granted on check-in day 1 to 7. */
    public static final int[] CHECKIN_COINS = {10, 20, 30, 40, 50, 75, 100};

    private RewardsManager() {
    }

    public static void openSpinWheel(Activity activity) {
        activity.startActivity(new Intent(activity, LuckyWheelActivity.class));
    }

    private static long today() {
        return LocalDate.now().toEpochDay();
    }

    /** True when today's check-in has not been claimed yet. */
    public static boolean canClaimToday(Context context) {
        return Prefs.of(context).getLong("checkin_last_day", Long.MIN_VALUE) != today();
    }

    /**
     * The streak day (0-based) that today's claim is or was for: the day after yesterday's, or day 0
     * after a gap or a full streak.
     */
    public static int currentDay(Context context) {
        SharedPreferences prefs = Prefs.of(context);
        long last = prefs.getLong("checkin_last_day", Long.MIN_VALUE);
        int claimed = prefs.getInt("checkin_streak", 0);
        if (last == today()) return claimed - 1;
        if (last == today() - 1 && claimed < CHECKIN_COINS.length) return claimed;
        return 0;
    }

    /** Claims today's check-in: adds the day's coins and returns them, or 0 if already claimed. */
    public static int claim(Context context) {
        if (!canClaimToday(context)) return 0;
        int day = currentDay(context);
        int coins = CHECKIN_COINS[day];
        Prefs.setCoins(context, coins);
        Prefs.of(context).edit().putLong("checkin_last_day", today()).putInt("checkin_streak", day + 1).apply();
        return coins;
    }

    // pendN: the rewards request's target and time, as TaskRunnable 23 reads them.
    public static RewardsTarget currentTarget;
    public static long lastRequestTime;

    public static RewardsTarget getCurrentTarget() {
        return currentTarget;
    }
}
