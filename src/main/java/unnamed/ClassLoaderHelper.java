package unnamed;

import android.content.SharedPreferences;

/** R8's shared helper for a one-value preference write (DispatchWrapper.putText stores the reminder text with it). */
public final class ClassLoaderHelper {
    private ClassLoaderHelper() {
    }

    public static void put(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
