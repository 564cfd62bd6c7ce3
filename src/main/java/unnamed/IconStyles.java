package unnamed;

/**
 * Re-exposes a fixed set of style constants from StyleTokens under IconStyles, from TINY to HUGE
 * plus NONE. The static block runs once on class load.
 */
public abstract class IconStyles {

    public static final StyleValue MEDIUM = StyleTokens.MEDIUM;

    public static final StyleValue FULL = StyleTokens.FULL;

    public static final StyleValue HUGE = StyleTokens.HUGE;

    public static final StyleValue LARGE = StyleTokens.LARGE;

    public static final StyleValue EXTRA_LARGE = StyleTokens.EXTRA_LARGE;

    public static final StyleValue EXTRA_SMALL = StyleTokens.EXTRA_SMALL;

    public static final StyleValue SMALL = StyleTokens.SMALL;

    public static final StyleValue TINY = StyleTokens.TINY;

    public static final BaseStyle NONE = StyleTokens.NONE;

    static {
        // Checks a percentage of 100 against [0, 100]. Since 100 is inside the range, loading
        // continues without the error being raised.
        if (100.0F < 0.0F || 100.0F > 100.0F) {
            ArgumentErrors.raise("The percent should be in the range of [0, 100]");
        }
    }
}
