package unnamed;

import android.content.Context;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

import org.json.JSONObject;

/** Dates of the warranty tracker's items: "bought" (yyyy-MM-dd) plus "months" of cover. */
public final class DateParser {
    public static final String PREFS = "app_warranty";

    private DateParser() {
    }

    /** Keeps the highest item id used, so a new item never takes an id (and reminder keys) of an old one. */
    public static void saveId(Context context, long id) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        if (id > prefs.getLong("last_id", 0L)) prefs.edit().putLong("last_id", id).apply();
    }

    /** The day the cover ends, or null when the purchase date is missing or malformed. */
    public static LocalDate parseDate(JSONObject item) {
        try {
            return LocalDate.parse(item.optString("bought").trim()).plusMonths(item.optInt("months"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
