package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.MatchResult;

/**
 * Formats one match of TextFormatUtils.datePattern for a time: quoted text as itself ('' is a
 * quote), a run of one pattern letter as that field (y year, M/L month, d day, E weekday, H/k hour
 * of day 0-23/1-24, h/K hour 1-12/0-11, m minute, s second, a AM/PM). Months and weekdays of three
 * letters are short names and of four or more long names.
 */
public final class DateFieldFormatter implements Function<MatchResult, String> {
    public final Calendar calendar;
    public final Locale locale;
    public final int hourOfDay;
    public final int hour12;

    public DateFieldFormatter(Calendar calendar, Locale locale, int hourOfDay, int hour12) {
        this.calendar = calendar;
        this.locale = locale;
        this.hourOfDay = hourOfDay;
        this.hour12 = hour12;
    }

    @Override
    public String apply(MatchResult match) {
        String quoted = match.group(1);
        if (quoted != null) return quoted.isEmpty() ? "'" : quoted;
        String run = match.group();
        int count = run.length();
        String width = count >= 4 ? "long" : "short";
        switch (run.charAt(0)) {
            case 'y': {
                int year = calendar.get(Calendar.YEAR);
                return count == 2 ? NumberUtils.padZeros(year % 100, 2) : String.valueOf(year);
            }
            case 'M':
            case 'L':
                return count >= 3 ? TextFormatUtils.formatLocalizedDate(calendar, "month", width, locale)
                        : TextFormatUtils.formatNumber(calendar.get(Calendar.MONTH) + 1, count);
            case 'd':
                return TextFormatUtils.formatNumber(calendar.get(Calendar.DAY_OF_MONTH), count);
            case 'E':
                return TextFormatUtils.formatLocalizedDate(calendar, "weekday", width, locale);
            case 'H':
                return TextFormatUtils.formatNumber(hourOfDay, count);
            case 'k':
                return TextFormatUtils.formatNumber(hourOfDay == 0 ? 24 : hourOfDay, count);
            case 'h':
                return TextFormatUtils.formatNumber(hour12, count);
            case 'K':
                return TextFormatUtils.formatNumber(hourOfDay % 12, count);
            case 'm':
                return TextFormatUtils.formatNumber(calendar.get(Calendar.MINUTE), count);
            case 's':
                return TextFormatUtils.formatNumber(calendar.get(Calendar.SECOND), count);
            default:
                return DateFormatSymbols.getInstance(locale).getAmPmStrings()[hourOfDay < 12 ? 0 : 1];
        }
    }
}
