package unnamed;

/**
 * The type of ThemeFragment.themeHelper. No file names a member of it beyond that field, so it has none.
 */
public final class ThemeHelper {
}
