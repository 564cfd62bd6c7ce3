package unnamed;

import android.app.Activity;

/** Reads the activity's own preferences file (Activity.getPreferences, named after its class). */
public final class ActivityPrefs {
    public static boolean getBoolean(Activity activity, String key, boolean defValue) {
        return activity.getPreferences(0).getBoolean(key, defValue);
    }
}
