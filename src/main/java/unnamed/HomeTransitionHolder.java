/*
 * Reads the saved home page transition once from the "launcher_widgets_ui" preferences and holds
 * it as state, using the default when nothing is stored or the name matches no entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the home page transition stored in the launcher's preferences.
 */
public final class HomeTransitionHolder {

    public static volatile HomeTransitionHolder instance;

    public static final TaskCommand fallbackSink =
            new TaskCommand((byte) 1);

    public final StateHolder state;

    public HomeTransitionHolder(Context context) {
        SharedPreferences prefs =
                context.getApplicationContext().getSharedPreferences("launcher_widgets_ui", Context.MODE_PRIVATE);
        String stored = prefs.getString("home_page_transition", null);
        HomeTransition.Companion.getClass();
        HomeTransition value = null;
        // Matches the stored string against each entry's enum name, so a renamed or removed
        // constant falls back to the default.
        for (Object m : HomeTransition.ENTRIES) {
            if (ObjectUtils.equal(((HomeTransition) m).name(), stored)) { value = (HomeTransition) m; break; }
        }
        state = StateFactory.create(Holders.wrap(value == null ? HomeTransition.DEFAULT : value));
    }
}
