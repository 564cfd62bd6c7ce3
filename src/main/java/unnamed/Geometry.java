package unnamed;

/** Layout arithmetic of the tool views. */
public final class Geometry {
    private Geometry() {
    }

    /** The offset that centres count × size in space: (space − count × size) / divisor. */
    public static float centerOffset(float count, float size, float space, float divisor) {
        return (space - count * size) / divisor;
    }

    /** One step of a data class's hashCode: (acc + value) * multiplier. */
    public static int combine(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    /** Kind 4 is a folder. */
    public static boolean isFolderKind(int kind) {
        return kind == 4;
    }

    /** Kind 2 is a widget on the home grid (it may span several cells or have a free frame). */
    public static boolean isWidget(int kind) {
        return kind == 2;
    }

    /** value × factor, rounded, and never below min. */
    public static int spread(int value, float factor, int min) {
        return Math.max(min, Math.round(value * factor));
    }

    /** A short message (duration 1 long, 0 short) for the screen that holds anchor. */
    public static void showToast(android.content.Context context, int text, android.view.View anchor, int duration) {
        android.widget.Toast.makeText(context, text, duration).show();
    }

    /** Stores one boolean in prefs at once (apply). */
    public static void putBoolean(android.content.SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** size × scale, rounded, and never below min (a tile's pixels for a length at a zoom). */
    public static int scaledSize(float size, float scale, int min) {
        return Math.max(min, Math.round(size * scale));
    }

    /** A menu's anchor is an item view on screen: attached and laid out. */
    public static boolean isValid(android.view.View anchor) {
        return anchor != null && anchor.isAttachedToWindow() && anchor.isLaidOut();
    }

    /** A widget's placement 0 shows it on its page; any other value keeps it off the page. */
    public static boolean isShown(int placement) {
        return placement == 0;
    }

    /** Logs an unexpected error under tag: the message begun in text, then the error's own. */
    public static void logError(Exception e, StringBuilder text, String tag) {
        android.util.Log.e(tag, text.append(e.getMessage()).toString(), e);
    }

    // homeP: a flag of the app's preferences (PrefsHelper), as the first commit's cases read them
    // ("launcherShowsWallpaper", "isCustomiseIconPlaced", "notification_ask_declined", ...).
    public static boolean getBoolean(android.content.Context context, String key, boolean defValue) {
        return PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean(key, defValue);
    }
}
