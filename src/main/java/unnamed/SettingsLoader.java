package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Fills the home-screen settings' standalone section (HomeScreenSettingsActivity makes one in onCreate and loads
 * it there and in onResume). Members only as called.
 */
public final class SettingsLoader {
    public final Activity activity;
    public final LinearLayout section;

    public SettingsLoader(Activity activity, LinearLayout section) {
        this.activity = activity;
        this.section = section;
    }

    public void load() {
        // no file shows what the standalone section is loaded with
    }
}
