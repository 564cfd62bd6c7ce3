package unnamed;

import android.content.SharedPreferences;

/**
 * A settings row that stores an int under a key (ActionClickListener4 8 writes the chosen value,
 * then refresh() reads the preferences again; what it redraws shows in no file).
 */
public abstract class IntSetting {
    public SharedPreferences preferences;

    public abstract void refresh();
}
