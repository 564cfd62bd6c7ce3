package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** How prayer times are computed, and which prayers notify (prefs "app_prayer"). */
public final class PrayerSettings {
    /** Index into PrayerTimes.METHOD_NAMES. */
    public int calcMethod;
    /** Asr shadow factor: 1 Shafi'i, 2 Hanafi. */
    public int asrMethod = 1;
    /** 0 none, 1 middle of the night, 2 one seventh, 3 angle based. */
    public int highLatitudeRule = 1;
    /** Minutes added to each of the six times. */
    public final Object adjustments = new int[6];
    public final Object notifyEnabled = new boolean[6];

    public static PrayerSettings load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_prayer", 0);
        PrayerSettings settings = new PrayerSettings();
        settings.calcMethod = Math.max(0, Math.min(PrayerTimes.METHOD_NAMES.length - 1, prefs.getInt("method", 0)));
        settings.asrMethod = prefs.getInt("asr", 1) == 2 ? 2 : 1;
        settings.highLatitudeRule = Math.max(0, Math.min(3, prefs.getInt("high_lat", 1)));
        for (int i = 0; i < 6; i++) {
            ((int[]) settings.adjustments)[i] = prefs.getInt("adjust" + i, 0);
            ((boolean[]) settings.notifyEnabled)[i] = prefs.getBoolean("notify" + i, false);
        }
        return settings;
    }

    public void save(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("app_prayer", 0).edit()
                .putInt("method", calcMethod).putInt("asr", asrMethod).putInt("high_lat", highLatitudeRule);
        for (int i = 0; i < 6; i++) {
            editor.putInt("adjust" + i, ((int[]) adjustments)[i]).putBoolean("notify" + i, ((boolean[]) notifyEnabled)[i]);
        }
        editor.apply();
    }
}
