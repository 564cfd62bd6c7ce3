package unnamed;

import android.content.Context;

/**
 * The large-text panel the application starts (AppStartupTask's default kind). No file shows
 * what it starts, so start is a plain declared member.
 */
public final class LargeTextPanel {
    private LargeTextPanel() {
    }

    public static void start(Context context) {
    }
}
