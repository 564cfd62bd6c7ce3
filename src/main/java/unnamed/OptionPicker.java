package unnamed;

/**
 * A friend challenge's fixed setup for the game being built: the seed that every player's random
 * sequence starts from, and the settings string the challenger played with. GameActivity parks it in
 * current while it builds the game view, which takes it as lockInfo.
 */
public final class OptionPicker {
    public static OptionPicker current;
    public final long seed;
    public final String settings;

    public OptionPicker(long seed, String settings) {
        this.seed = seed;
        this.settings = settings;
    }

    /** The index of the challenge's settings among options, or fallback when none matches. */
    public int pickOption(int fallback, String[] options) {
        if (this.settings != null) {
            for (int i = 0; i < options.length; i++) {
                if (options[i].equals(this.settings.trim())) {
                    return i;
                }
            }
        }
        return fallback;
    }
}
