package unnamed;

/** A page of the settings screen (SwitchRow.owner; its host is the screen). No file shows the page. */
public abstract class SettingsPage {
    public Object host;
}
