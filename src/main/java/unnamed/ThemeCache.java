package unnamed;

/** The last theme read from theme_prefs with its time and path; SwitchClickListener's theme reset clears it. */
public final class ThemeCache {
    public static Object cachedTheme;
    public static long cacheTime;
    public static String cachedPath;
}
