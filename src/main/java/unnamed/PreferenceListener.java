package unnamed;

import android.content.SharedPreferences;

/**
 * The change listener PreferenceRegistry.registerPreferences puts on one preferences file (name);
 * a change is handed on to each of the registry's observers.
 */
public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceRegistry registry;
    public final String name;

    public PreferenceListener(PreferenceRegistry registry, String name) {
        this.registry = registry;
        this.name = name;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        for (Object observer : this.registry.observers) {
            ((SharedPreferences.OnSharedPreferenceChangeListener) observer).onSharedPreferenceChanged(preferences, key);
        }
    }
}
