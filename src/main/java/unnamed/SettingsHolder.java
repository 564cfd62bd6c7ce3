package unnamed;

/**
 * The depth editor's pending choice (DepthSettingsActivity.settingsHolder): TaggedDispatcher.onChoiceSelected 8 keeps
 * the picked candidate in selected. Which depth setting it is no file shows, and nothing reads it yet.
 */
public final class SettingsHolder {
    public String selected;
}
