/*
 * Returns the context's default SharedPreferences file, which is where PrefToggleListener writes
 * its switch states.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default preferences file. */
public final class PrefsHelper {
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
