package unnamed;

import java.util.Locale;

/** Short formatted texts of the tool views. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /** The rounds completed after the prefix: prefix + " ×" + count. */
    public static String format(int count, String prefix) {
        return String.format(Locale.getDefault(), "%s \u00d7%d", prefix, count);
    }
}
