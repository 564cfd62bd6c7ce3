package unnamed;

import android.content.SharedPreferences;

/** Reads stored preference values within bounds. */
public final class PrefValues {
    /** The stored int (defValue when missing) clamped to min..max. */
    public static int getIntInRange(SharedPreferences prefs, String key, int defValue, int max, int min) {
        return Math.max(min, Math.min(max, prefs.getInt(key, defValue)));
    }
}
