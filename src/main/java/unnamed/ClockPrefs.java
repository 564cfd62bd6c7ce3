/*
 * Reads the clock widget's look from its private preferences into a new ClockFace on every call.
 * The key "face" fills style, and "color_0" to "color_2" fill the three colours. Any missing key
 * reads as 0, which means unset.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The clock widget's settings, in "clock_widget_prefs" (ClockSettingsTask clears them for a reset). */
public final class ClockPrefs {
    private ClockPrefs() {
    }

    public static SharedPreferences getPreferences(Context context) {
        // Going through the application context makes every caller's context open the same
        // preferences file.
        return context.getApplicationContext().getSharedPreferences("clock_widget_prefs", Context.MODE_PRIVATE);
    }

    public static ClockFace getClockFace(Context context) {
        SharedPreferences prefs = getPreferences(context);
        ClockFace face = new ClockFace();
        face.style = prefs.getInt("face", 0);
        face.primaryColor = prefs.getInt("color_0", 0);
        face.secondaryColor = prefs.getInt("color_1", 0);
        face.tertiaryColor = prefs.getInt("color_2", 0);
        return face;
    }
}
