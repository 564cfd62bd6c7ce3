package unnamed;

import android.content.SharedPreferences;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The house ads' counters in the "house_ads" preferences, as ActionRunnable2 2 keeps them: "day" (today's date) and
 * its "count", "last_interstitial", and "recent", the shown times joined by commas.
 */
public final class HouseAds {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private HouseAds() {
    }

    /** Today as the "day" key stores it (ISO date, e.g. 2026-12-16). */
    public static String today() {
        return LocalDate.now().toString();
    }

    /** The times in "recent" (comma-separated millis); a part that is no number is skipped. */
    public static ArrayList<Long> recentTimestamps(SharedPreferences prefs) {
        ArrayList<Long> times = new ArrayList<>();
        for (String part : prefs.getString("recent", "").split(",")) {
            try {
                if (!part.isEmpty()) times.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        return times;
    }
}
