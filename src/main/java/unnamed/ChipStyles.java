package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/** Looks of the tool widgets. */
public final class ChipStyles {
    private ChipStyles() {
    }

    /** Glow behind bright text: on in the dark theme. */
    public static boolean isShadowEnabled(Context context) {
        return isDarkTheme(context);
    }

    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
