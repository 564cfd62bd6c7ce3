package unnamed;

/**
 * The settings screen's reload (TaggedHolder's refreshSettings). The first commit calls this role SettingsCallback,
 * a name the build gives the gesture record (unnamed.SettingsCallback), so it goes by this name.
 */
public interface SettingsReloadCallback {
    void refreshSettings();
}
