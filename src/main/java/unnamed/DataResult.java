package unnamed;

import android.content.Context;
import android.icu.text.DateFormatSymbols;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.icu.util.TimeZone;

import com.mh.apps.m.launcher.R;

import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.Locale;

/**
 * Hijri (Umm al-Qura) to Gregorian conversion with the user's day adjustment (prefs "app_hijri",
 * key "adjust"). Hijri months count from 0, as in ICU.
 */
public final class DataResult {
    /** Key dates {month, day}: new year, Ashura, Ramadan, Eid al-Fitr, Arafah, Eid al-Adha. */
    public static final int[][] KEY_DATES = {{0, 1}, {0, 10}, {8, 1}, {9, 1}, {11, 9}, {11, 10}};
    public static final int[] KEY_DATE_NAMES = {R.string.ap_hijri_new_year, R.string.ap_hijri_ashura,
            R.string.ap_hijri_ramadan, R.string.ap_hijri_eid_fitr, R.string.ap_hijri_arafah, R.string.ap_hijri_eid_adha};
    /** The days the month grid marks. */
    public static final int[][] eventDays = KEY_DATES;

    public final Object calendar;
    /** Days added to the computed Hijri date, to follow the local moon sighting. */
    public final int dayAdjustment;

    public DataResult(Context context) {
        IslamicCalendar islamic = new IslamicCalendar(TimeZone.GMT_ZONE, android.icu.util.ULocale.getDefault());
        islamic.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        calendar = islamic;
        dayAdjustment = context.getSharedPreferences("app_hijri", 0).getInt("adjust", 0);
    }

    /** {year, month (0-based), day} of a Gregorian date. */
    public int[] toHijri(LocalDate date) {
        Calendar islamic = (Calendar) calendar;
        islamic.clear();
        islamic.setTimeInMillis(date.plusDays(dayAdjustment).atTime(12, 0).toEpochSecond(java.time.ZoneOffset.UTC) * 1000L);
        return new int[]{islamic.get(Calendar.YEAR), islamic.get(Calendar.MONTH), islamic.get(Calendar.DAY_OF_MONTH)};
    }

    /** The Gregorian date of a Hijri date (month 0-based). */
    public LocalDate toGregorian(int year, int month, int day) {
        Calendar islamic = (Calendar) calendar;
        islamic.clear();
        islamic.set(year, month, day, 12, 0);
        long epochDay = Math.floorDiv(islamic.getTimeInMillis(), 86_400_000L);
        return LocalDate.ofEpochDay(epochDay).minusDays(dayAdjustment);
    }

    public String monthName(int month) {
        return new DateFormatSymbols((Calendar) calendar, Locale.getDefault()).getMonths()[month];
    }

    public String formatHijri(Context context, int[] hijri) {
        return context.getString(R.string.ap_hijri_date, formatNumber(hijri[2]), monthName(hijri[1]), hijri[0]);
    }

    public static String formatNumber(int value) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(value);
    }

    public static String formatDay(int day) {
        return formatNumber(day);
    }
}
