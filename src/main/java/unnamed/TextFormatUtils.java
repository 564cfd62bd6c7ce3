/*
 * Static helpers that format dates and numbers and interpret loosely typed values, such as a
 * truthiness test and a numeric index clamp. Month and weekday names use cached ICU
 * SimpleDateFormat objects in formatCache, shared by all threads under a lock. Pattern formatting
 * rewrites each field token through DateFieldFormatter.
 */
package unnamed;

import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public abstract class TextFormatUtils {
    public static final HashMap formatCache = new HashMap();
    public static final RegexReplacer datePattern = new RegexReplacer("'([^']*)'|([yMLdEHkhKmsa])\\2*");
    public static final String operatorChars = "()+-*/%<>=!&|?";

    /**
     * A position past the end gives NaN instead of an exception.
     */
    public static final double getNumberAt(int n, ArrayList arrayList) {
        double value;
        if (n < arrayList.size()) {
            value = NumberUtils.toDouble(arrayList.get(n));
        } else {
            value = Double.NaN;
        }
        return value;
    }

    public static final String formatLocalizedDate(Calendar calendar, String str, String str2, Locale locale) {
        calendar.getClass();
        locale.getClass();
        // month gives a standalone month name and any other kind a standalone weekday; long picks
        // the full form (LLLL or cccc), and anything else picks the short one.
        String str3 = str.equals("month") ? str2.equals("long") ? "LLLL" : "LLL" : str2.equals("long") ? "cccc" : "ccc";
        StringBuilder sb = new StringBuilder();
        sb.append(locale.toLanguageTag());
        sb.append('|');
        sb.append(str3);
        sb.append('|');
        sb.append(calendar.getTimeZone().getID());
        // Example key: en-US|LLLL|UTC. Including the zone keeps formatters for different zones
        // apart.
        String key = sb.toString();
        HashMap hashMap = formatCache;
        // Formatting also stays inside the lock, because one SimpleDateFormat instance is shared
        // and is not safe for concurrent use.
        synchronized (hashMap) {
            Object obj = hashMap.get(key);
            if (obj == null) {
                obj = new SimpleDateFormat(str3, locale);
                ((SimpleDateFormat) obj).setTimeZone(TimeZone.getTimeZone(calendar.getTimeZone().getID()));
                hashMap.put(key, obj);
            }
            String format = ((SimpleDateFormat) obj).format(new Date(calendar.getTimeInMillis()));
            format.getClass();
            return format;
        }
    }

    public static final String formatDatePattern(String str, Calendar calendar, Locale locale) {
        str.getClass();
        int i = calendar.get(11);
        // 12-hour value: hour 0 gives 12, 13 gives 1, and 12 stays 12.
        int i2 = i % 12;
        if (i2 == 0) {
            i2 = 12;
        }
        DateFieldFormatter fieldFormatter = new DateFieldFormatter(calendar, locale, i, i2);
        return datePattern.replace(str, fieldFormatter);
    }

    public static final boolean isTruthy(Object obj) {
        // Only Double is checked for zero, so another Number such as an Integer 0 counts as truthy
        // because it is non-null.
        if (obj instanceof Double) {
            return (((Number) obj).doubleValue() == 0.0d || Double.isNaN(((Number) obj).doubleValue())) ? false : true;
        }
        if (obj instanceof String) {
            return (obj.equals("") || obj.equals("false") || obj.equals("null")) ? false : true;
        }
        return obj != null;
    }

    public static final String formatNumber(int i, int i2) {
        if (i2 >= 2) {
            return NumberUtils.padZeros(i, 2);
        }
        return String.valueOf(i);
    }

    public static final int clampToIndex(double number, int max) {
        if (Double.isNaN(number)) {
            return 0;
        }
        if (number == Double.NEGATIVE_INFINITY) {
            return 0;
        }
        if (number == Double.POSITIVE_INFINITY) {
            return max;
        }
        // Truncates toward zero, then counts negative values back from max: with max 10, -3 gives
        // 7, -15 gives 0 and 12 gives 10.
        int truncated = (int) (number < 0.0 ? Math.ceil(number) : Math.floor(number));
        return truncated < 0 ? Math.max(truncated + max, 0) : Math.min(truncated, max);
    }

}
