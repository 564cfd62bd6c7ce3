package com.mh.xiaomilauncher.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mh.xiaomilauncher.util.Prefs;

/**
 * Ends an ad-free period won or bought with coins: startAlarm sets an alarm N days ahead, and when
 * it fires the ads are switched on again.
 */
public class AdsAlarmReceiver extends BroadcastReceiver {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Sets the alarm that turns the ads back on after {@code days} days. With {@code disableAds} the
     * ads are switched off now as well; otherwise the caller switches them off itself.
     */
    public static void startAlarm(Context context, long days, boolean disableAds) {
        if (disableAds) {
            Prefs.setIsAdEnabled(context, false);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AdsAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A new alarm replaces a running one, so the latest ad-free period counts from now.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + days * DAY_MILLIS, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Prefs.setIsAdEnabled(context, true);
    }
}
