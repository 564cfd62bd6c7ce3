package unnamed;

import android.content.Context;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.AppReminders;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * Sun position and prayer times (the usual astronomical method). Times are epoch milliseconds,
 * -1 when the sun never reaches the needed angle that day.
 */
public final class PrayerTimes {
    /** Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha. */
    public static final int[] PRAYER_NAMES = {R.string.ap_prayer_fajr, R.string.ap_prayer_sunrise, R.string.ap_prayer_dhuhr,
            R.string.ap_prayer_asr, R.string.ap_prayer_maghrib, R.string.ap_prayer_isha};
    public static final int[] METHOD_NAMES = {R.string.ap_prayer_m_mwl, R.string.ap_prayer_m_isna, R.string.ap_prayer_m_egypt,
            R.string.ap_prayer_m_makkah, R.string.ap_prayer_m_karachi};
    /** Per method: Fajr angle, Isha angle (or minutes after Maghrib when negative). */
    public static final double[][] METHOD_ANGLES = {{18, 17}, {15, 15}, {19.5, 17.5}, {18.5, -90}, {18, 18}};

    private PrayerTimes() {
    }

    public static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year--;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** {declination in degrees, equation of time in hours} at Julian day jd. */
    public static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * sin(g) + 0.020 * sin(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double ra = Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15.0;
        double declination = Math.toDegrees(Math.asin(sin(e) * sin(l)));
        double equation = q / 15.0 - normalizeHours(ra);
        return new double[]{declination, equation - 24 * Math.round(equation / 24)};
    }

    public static double normalizeHours(double hours) {
        return hours - 24 * Math.floor(hours / 24);
    }

    /** UTC hours of solar noon on date at longitude lon. */
    public static double noonHours(LocalDate date, double lon) {
        double jd = julianDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        return normalizeHours(12.0 - sunPosition(jd - lon / 360.0 + 0.5)[1]) - lon / 15.0;
    }

    /**
     * When the sun is angle degrees below the horizon (0.833 for sunrise and sunset, negative
     * angles are above it) before noon (rising) or after it; -1 when it never gets there.
     */
    public static long sunTime(LocalDate date, double lat, double lon, double angle, boolean rising) {
        double noon = noonHours(date, lon);
        double jd = julianDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        double declination = sunPosition(jd - lon / 360.0 + noon / 24.0)[0];
        double cosT = (-sin(angle) - sin(declination) * sin(lat)) / (cos(declination) * cos(lat));
        if (cosT < -1 || cosT > 1) return -1;
        double t = Math.toDegrees(Math.acos(cosT)) / 15.0;
        return toMillis(date, rising ? noon - t : noon + t);
    }

    /** When an object's shadow is factor times its length plus its noon shadow (Asr). */
    public static long asrTime(LocalDate date, double lat, double lon, int factor) {
        double noon = noonHours(date, lon);
        double jd = julianDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        double declination = sunPosition(jd - lon / 360.0 + noon / 24.0)[0];
        double altitude = Math.toDegrees(Math.atan(1.0 / (factor + Math.tan(Math.toRadians(Math.abs(lat - declination))))));
        return sunTime(date, lat, lon, -altitude, false);
    }

    /** The sun's elevation in degrees at time t. */
    public static double sunElevation(double lat, double lon, long t) {
        double jd = t / 86400000.0 + 2440587.5;
        double[] position = sunPosition(jd);
        double hours = normalizeHours(t / 3600000.0);
        double hourAngle = (hours + position[1] - 12.0) * 15.0 + lon;
        return Math.toDegrees(Math.asin(sin(lat) * sin(position[0]) + cos(lat) * cos(position[0]) * cos(hourAngle)));
    }

    /** The six times of date: Fajr, sunrise, Dhuhr, Asr, Maghrib and Isha, with the user's minutes added. */
    public static long[] compute(LocalDate date, double lat, double lon, PrayerSettings settings) {
        double[] angles = METHOD_ANGLES[settings.calcMethod];
        long sunrise = sunTime(date, lat, lon, 0.833, true);
        long sunset = sunTime(date, lat, lon, 0.833, false);
        long[] times = new long[6];
        times[0] = sunTime(date, lat, lon, angles[0], true);
        times[1] = sunrise;
        times[2] = toMillis(date, noonHours(date, lon));
        times[3] = asrTime(date, lat, lon, settings.asrMethod);
        times[4] = sunset;
        times[5] = angles[1] < 0 ? (sunset < 0 ? -1 : sunset + (long) (-angles[1] * 60_000L)) : sunTime(date, lat, lon, angles[1], false);
        if (settings.highLatitudeRule != 0 && sunrise > 0 && sunset > 0) {
            // The night runs from sunset to the next sunrise; Fajr and Isha stay within a part of it.
            long night = sunTime(date.plusDays(1), lat, lon, 0.833, true) - sunset;
            double fajrPart = portion(settings.highLatitudeRule, angles[0]);
            double ishaPart = angles[1] < 0 ? 0 : portion(settings.highLatitudeRule, angles[1]);
            long earliestFajr = sunrise - (long) (night * fajrPart);
            if (times[0] < 0 || times[0] < earliestFajr) times[0] = earliestFajr;
            long latestIsha = sunset + (long) (night * ishaPart);
            if (ishaPart > 0 && (times[5] < 0 || times[5] > latestIsha)) times[5] = latestIsha;
        }
        for (int i = 0; i < 6; i++) {
            if (times[i] >= 0) times[i] += ((int[]) settings.adjustments)[i] * 60_000L;
        }
        return times;
    }

    private static double portion(int rule, double angle) {
        return rule == 1 ? 0.5 : rule == 2 ? 1.0 / 7 : angle / 60.0;
    }

    public static LocalTime toLocalTime(long t) {
        return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalTime();
    }

    public static int minuteOfDay(long t) {
        LocalTime time = toLocalTime(t);
        return time.getHour() * 60 + time.getMinute();
    }

    /** Schedules a notification for the next time of each prayer that has them on (keys "prayer:"). */
    public static void reschedule(Context context) {
        AppReminders.cancel(context, "prayer:");
        PrayerPlace place = CompatUtils.loadPrayerPlace(context);
        if (place == null) return;
        PrayerSettings settings = PrayerSettings.load(context);
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        long[] todayTimes = compute(today, place.latitude, place.longitude, settings);
        long[] tomorrowTimes = compute(today.plusDays(1), place.latitude, place.longitude, settings);
        for (int i = 0; i < 6; i++) {
            if (!((boolean[]) settings.notifyEnabled)[i]) continue;
            long at = todayTimes[i] > now ? todayTimes[i] : tomorrowTimes[i];
            if (at < 0) continue;
            String name = context.getString(PRAYER_NAMES[i]);
            AppReminders.schedule(context, "prayer:" + i, at, 0L, name,
                    context.getString(R.string.ap_prayer_next, name, AppGroups.formatTime(context, toLocalTime(at))), IconKind.PRAYER);
        }
    }

    private static long toMillis(LocalDate date, double utcHours) {
        return date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() + Math.round(utcHours * 3_600_000.0);
    }

    private static double fixAngle(double degrees) {
        return degrees - 360.0 * Math.floor(degrees / 360.0);
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double cos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }
}
