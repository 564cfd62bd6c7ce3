package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/** The home's current look (ThemeState): the appearance setting and the system's night mode. */
public final class ThemeManager {
    private ThemeManager() {
    }

    public static ThemeState currentTheme(Context context) {
        boolean systemDark = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        return new ThemeState(NightModeUtil.getAppearance(context), systemDark, false, 0, 0);
    }
}
